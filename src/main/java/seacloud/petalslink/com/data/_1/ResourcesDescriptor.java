/*
 * JAXB list of resources, marshalled as repeated resource elements.
 */
package seacloud.petalslink.com.data._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** The outside resources SeaCloud works with. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resourcesDescriptor", propOrder = { "resource" })
@XmlRootElement(name = "resourcesDescriptor")
public class ResourcesDescriptor {

    protected List<Resource> resource;

    // Creates the list lazily and returns it live: callers add by mutating the result. It is
    // non-null even when the XML held no resource element.
    public List<Resource> getResource() {
        if (resource == null) {
            resource = new ArrayList<Resource>();
        }
        return resource;
    }
}
