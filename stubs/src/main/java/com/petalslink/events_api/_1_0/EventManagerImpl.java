/* Stand-in for the EasierGov event manager (not served): keeps the topics of the WS-Topics topic namespaces it reads. */
package com.petalslink.events_api._1_0;

import com.petalslink.events_api._1.PublishTopicNamespaceFromURL;
import com.sellefen.easycommons.research.util.dom.DOMUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EventManagerImpl implements EventManager {

    private static final String WSTOP = "http://docs.oasis-open.org/wsn/t-1";

    private final Map<QName, QName> topicOfEventType = new ConcurrentHashMap<QName, QName>();

    public void publishTopicNamespaceFromURL(PublishTopicNamespaceFromURL request) throws PublishTopicNamespaceFromURLFault {
        String url = request.getTopicNamespaceUrl();
        Element root;
        try (InputStream in = new URL(url).openStream()) {
            root = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new PublishTopicNamespaceFromURLFault("Cannot read " + url + ": " + e);
        }
        if (!WSTOP.equals(root.getNamespaceURI()) || !"TopicNamespace".equals(root.getLocalName())) {
            throw new PublishTopicNamespaceFromURLFault("Not a WS-Topics topic namespace: " + url);
        }
        Map<QName, QName> found = new HashMap<QName, QName>();
        NodeList topics = root.getElementsByTagNameNS(WSTOP, "Topic");
        for (int i = 0; i < topics.getLength(); i++) {
            Element topic = (Element) topics.item(i);
            QName name = new QName(root.getAttribute("targetNamespace"), topic.getAttribute("name"));
            for (String type : topic.getAttribute("messageTypes").trim().split("\\s+")) {
                int colon = type.indexOf(':');
                String ns = topic.lookupNamespaceURI(colon < 0 ? null : type.substring(0, colon));
                if (colon >= 0 && ns == null) {
                    throw new PublishTopicNamespaceFromURLFault("Unbound prefix in " + type + " of " + url);
                }
                if (!type.isEmpty()) {
                    found.put(new QName(ns, type.substring(colon + 1)), name);
                }
            }
        }
        topicOfEventType.putAll(found);
    }

    public QName getTopicOfEventType(QName eventType) {
        return topicOfEventType.get(eventType);
    }
}
