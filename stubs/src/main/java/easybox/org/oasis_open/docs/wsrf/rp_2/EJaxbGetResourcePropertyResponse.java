/* Stand-in for the easybox WS-ResourceProperties JAXB model (not served). */
package easybox.org.oasis_open.docs.wsrf.rp_2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

/** The value of the resource property asked for. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "GetResourcePropertyResponse")
public class EJaxbGetResourcePropertyResponse {

    @XmlAnyElement
    protected List<Object> any;

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return any;
    }
}
