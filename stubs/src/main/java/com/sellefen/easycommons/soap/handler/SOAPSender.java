/* Stand-in for the easycommons library (not served): posts a SOAP 1.1 envelope over HTTP. */
package com.sellefen.easycommons.soap.handler;

import com.sellefen.easycommons.research.util.dom.DOMUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SOAPSender {

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    /** @return an envelope whose body holds the given document's root */
    public static Document createSOAPMessageRequest(Document payload) throws Exception {
        Document envelope = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
        Element root = envelope.createElementNS(SOAP_NS, "soapenv:Envelope");
        Element body = envelope.createElementNS(SOAP_NS, "soapenv:Body");
        envelope.appendChild(root).appendChild(body);
        body.appendChild(envelope.importNode(payload.getDocumentElement(), true));
        return envelope;
    }

    /** @return the response envelope, or null when the service answers with no content */
    public Document sendSoapRequest(Document request, String address, String soapAction) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(address).openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setConnectTimeout(10000);
        con.setReadTimeout(60000);
        con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = con.getOutputStream()) {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(request), new StreamResult(out));
        }
        int code = con.getResponseCode();
        try (InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream()) {
            if (in == null || code == HttpURLConnection.HTTP_ACCEPTED || con.getContentLength() == 0) {
                return null;
            }
            return DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(in);
        } finally {
            con.disconnect();
        }
    }
}
