/* Stand-in for the easybox library (not served): the XML context of a framework, with the resolver its readers use. */
package com.sellefen.easybox.api;

import javax.xml.transform.URIResolver;

public class XmlContext {

    private URIResolver resolver;

    public URIResolver getURIResolver() {
        return resolver;
    }

    public void setURIResolver(URIResolver resolver) {
        this.resolver = resolver;
    }
}
