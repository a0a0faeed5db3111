/* Stand-in for the easybox WS-BaseNotification JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.b_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/** A WS-Addressing endpoint reference: its address. */
@XmlAccessorType(XmlAccessType.FIELD)
public class EJaxbEndpointReferenceType {

    @XmlElement(name = "Address", namespace = "http://www.w3.org/2005/08/addressing")
    protected EJaxbAttributedURIType address;

    public EJaxbAttributedURIType getAddress() {
        return address;
    }

    public void setAddress(EJaxbAttributedURIType value) {
        this.address = value;
    }
}
