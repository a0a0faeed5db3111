/* Stand-in for the easybox WS-BaseNotification JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.b_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Unlike the WS-BaseNotification Subscribe, holds no InitialTerminationTime or SubscriptionPolicy.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Subscribe")
public class EJaxbSubscribe {

    @XmlElement(name = "ConsumerReference", required = true)
    protected EJaxbEndpointReferenceType consumerReference;

    @XmlElement(name = "Filter")
    protected EJaxbFilterType filter;

    public EJaxbEndpointReferenceType getConsumerReference() {
        return consumerReference;
    }

    public void setConsumerReference(EJaxbEndpointReferenceType value) {
        this.consumerReference = value;
    }

    public EJaxbFilterType getFilter() {
        return filter;
    }

    public void setFilter(EJaxbFilterType value) {
        this.filter = value;
    }
}
