/* Stand-in for the easycommons library (not served): reads faults out of SOAP 1.1 envelopes. */
package com.sellefen.easycommons.soap.handler;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SOAPHandler {

    private SOAPHandler() {
    }

    public static boolean isSoapFault(Document envelope) {
        return envelope.getElementsByTagNameNS(SOAPSender.SOAP_NS, "Fault").getLength() > 0;
    }

    /** @return the elements under the fault's detail; the fault itself when it has no detail */
    public static List<Node> getFaultDetails(Document envelope) {
        List<Node> details = new ArrayList<Node>();
        Element fault = (Element) envelope.getElementsByTagNameNS(SOAPSender.SOAP_NS, "Fault").item(0);
        NodeList detail = fault.getElementsByTagName("detail");
        NodeList children = detail.getLength() > 0 ? detail.item(0).getChildNodes() : fault.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                details.add(children.item(i));
            }
        }
        if (details.isEmpty()) {
            details.add(fault);
        }
        return details;
    }
}
