/* Stand-in for the easycommons library (not served): asks each resolver in turn; the first answer wins. */
package com.sellefen.easycommons.xml.resolver;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

public class URIMultipleResolvers implements URIResolver {

    private final URIResolver[] resolvers;

    public URIMultipleResolvers(URIResolver[] resolvers) {
        this.resolvers = resolvers;
    }

    @Override
    public Source resolve(String href, String base) throws TransformerException {
        for (URIResolver resolver : resolvers) {
            Source source = resolver.resolve(href, base);
            if (source != null) {
                return source;
            }
        }
        return null;
    }
}
