/* Stand-in for the easybox WS-BaseNotification JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.b_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;

/** One notification: its topic, producer and message. */
@XmlAccessorType(XmlAccessType.FIELD)
public class EJaxbNotificationMessageHolderType {

    @XmlElement(name = "SubscriptionReference")
    protected EJaxbEndpointReferenceType subscriptionReference;

    @XmlElement(name = "Topic")
    protected EJaxbTopicExpressionType topic;

    @XmlElement(name = "ProducerReference")
    protected EJaxbEndpointReferenceType producerReference;

    @XmlElement(name = "Message", required = true)
    protected Message message;

    public EJaxbEndpointReferenceType getSubscriptionReference() {
        return subscriptionReference;
    }

    public void setSubscriptionReference(EJaxbEndpointReferenceType value) {
        this.subscriptionReference = value;
    }

    public EJaxbTopicExpressionType getTopic() {
        return topic;
    }

    public void setTopic(EJaxbTopicExpressionType value) {
        this.topic = value;
    }

    public EJaxbEndpointReferenceType getProducerReference() {
        return producerReference;
    }

    public void setProducerReference(EJaxbEndpointReferenceType value) {
        this.producerReference = value;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message value) {
        this.message = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Message {

        @XmlAnyElement
        protected Object any;

        public Object getAny() {
            return any;
        }

        public void setAny(Object value) {
            this.any = value;
        }
    }
}
