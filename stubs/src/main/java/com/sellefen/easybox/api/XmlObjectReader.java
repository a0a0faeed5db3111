/* Stand-in for the easybox library (not served): reads a WSDL 1.1 document (through wsdl4j) into its Definitions. */
package com.sellefen.easybox.api;

import com.sellefen.easywsdl11.api.element.Definitions;

import java.net.URL;

import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

public class XmlObjectReader {

    private final XmlContext context;

    public XmlObjectReader(XmlContext context) {
        this.context = context;
    }

    /** @return the document at the URL (first resolved by the context's resolver) as a {@code type} */
    public <T> T readDocument(URL url, Class<T> type) throws WSDLException, TransformerException {
        Source source = context.getURIResolver() == null ? null : context.getURIResolver().resolve(url.toString(), null);
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        reader.setFeature("javax.wsdl.verbose", false);
        return type.cast(new Definitions(reader.readWSDL(source == null ? url.toString() : source.getSystemId())));
    }
}
