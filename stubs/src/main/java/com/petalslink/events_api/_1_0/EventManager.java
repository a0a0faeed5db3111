/* Stand-in for the EasierGov event manager service (not served): topic namespaces, and the topic carrying an event type. */
package com.petalslink.events_api._1_0;

import com.petalslink.events_api._1.PublishTopicNamespaceFromURL;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.namespace.QName;

@WebService(targetNamespace = "http://www.petalslink.com/events-api/1.0")
public interface EventManager {

    void publishTopicNamespaceFromURL(@WebParam(name = "request") PublishTopicNamespaceFromURL request)
            throws PublishTopicNamespaceFromURLFault;

    /** @return the topic whose messageTypes list the event type, or null */
    QName getTopicOfEventType(@WebParam(name = "eventType") QName eventType);
}
