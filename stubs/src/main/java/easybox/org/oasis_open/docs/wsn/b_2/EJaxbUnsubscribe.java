/* Stand-in for the easybox WS-BaseNotification JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.b_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** Names the subscription by its reference. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Unsubscribe")
public class EJaxbUnsubscribe {

    @XmlElement(name = "SubscriptionReference")
    protected EJaxbEndpointReferenceType subscriptionReference;

    public EJaxbEndpointReferenceType getSubscriptionReference() {
        return subscriptionReference;
    }

    public void setSubscriptionReference(EJaxbEndpointReferenceType value) {
        this.subscriptionReference = value;
    }
}
