/* Stand-in for the EasierGov events API (not served): the request to publish the topic namespace found at a URL. */
package com.petalslink.events_api._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.petalslink.com/events-api/1")
public class PublishTopicNamespaceFromURL {

    protected String topicNamespaceUrl;

    public String getTopicNamespaceUrl() {
        return topicNamespaceUrl;
    }

    public void setTopicNamespaceUrl(String value) {
        this.topicNamespaceUrl = value;
    }
}
