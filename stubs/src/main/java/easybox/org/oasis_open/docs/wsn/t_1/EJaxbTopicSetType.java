/* Stand-in for the easybox WS-Topics JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.t_1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

/** A set of topics, each an element of its own namespace. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TopicSet")
public class EJaxbTopicSetType {

    @XmlAnyElement
    protected List<Object> any;

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return any;
    }
}
