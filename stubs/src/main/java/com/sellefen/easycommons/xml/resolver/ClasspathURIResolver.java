/* Stand-in for the easycommons library (not served): resolves a classpath resource ("classpath:" prefix optional). */
package com.sellefen.easycommons.xml.resolver;

import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class ClasspathURIResolver implements URIResolver {

    /** @return the resource, or null when the classpath has none of that name */
    @Override
    public Source resolve(String href, String base) {
        URL resource = Thread.currentThread().getContextClassLoader().getResource(href.replaceFirst("^classpath:/*", ""));
        return resource == null ? null : new StreamSource(resource.toString());
    }
}
