/* Stand-in for the EasiestDEMO client (not served): resolves a document by its file name among the classpath resources. */
package org.petalslink.easiestdemo.client.util;

import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class SpecificClasspathURIResolver implements URIResolver {

    /** @return the resource named by the last segment of href, or null */
    @Override
    public Source resolve(String href, String base) {
        URL resource = Thread.currentThread().getContextClassLoader().getResource(href.substring(href.lastIndexOf('/') + 1));
        return resource == null ? null : new StreamSource(resource.toString());
    }
}
