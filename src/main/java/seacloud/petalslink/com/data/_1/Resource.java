/*
 * JAXB type pairing an address string with a ResourceType. Both elements are marked required and
 * are written address first.
 */
package seacloud.petalslink.com.data._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** One outside resource: where it answers and what it is. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resource", propOrder = { "address", "type" })
public class Resource {

    @XmlElement(required = true)
    protected String address;

    @XmlElement(required = true)
    protected ResourceType type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    // SeaCloudServiceTest pairs each address with the type of server listening there, such as ESB
    // for an admin endpoint.
    public ResourceType getType() {
        return type;
    }

    public void setType(ResourceType value) {
        this.type = value;
    }
}
