/* Stand-in for the EasyEvent SOAP client (not served): calls the EasierGov event manager at an address. */
package com.sellefen.easyevent.impl.client.soap;

import com.petalslink.events_api._1.PublishTopicNamespaceFromURL;
import com.petalslink.events_api._1_0.EventManager;
import com.petalslink.events_api._1_0.PublishTopicNamespaceFromURLFault;
import com.sellefen.easycommons.research.util.cxf.CXFHelper;

import javax.xml.namespace.QName;

public class EventManagerClientImplSOAP {

    private final String address;

    public EventManagerClientImplSOAP(String address) {
        this.address = address;
    }

    public void publishTopicNamespaceFromURL(PublishTopicNamespaceFromURL request) throws PublishTopicNamespaceFromURLFault {
        CXFHelper.getClient(address, EventManager.class).publishTopicNamespaceFromURL(request);
    }

    /** @return the topic that carries the event type, or null */
    public QName getTopicOfEventType(QName eventType) {
        return CXFHelper.getClient(address, EventManager.class).getTopicOfEventType(eventType);
    }
}
