/* Stand-in for the easycommons library (not served): resolves a URL, relative to its base when there is one. */
package com.sellefen.easycommons.xml.resolver;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class DefaultURIResolver implements URIResolver {

    /** @return the resolved URL, or null when href is no URL */
    @Override
    public Source resolve(String href, String base) {
        try {
            return new StreamSource((base == null ? new URL(href) : new URL(new URL(base), href)).toString());
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
