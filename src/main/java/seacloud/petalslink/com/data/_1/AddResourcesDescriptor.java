/*
 * JAXB request body for the addResourcesDescriptor operation. Fields are marshalled directly,
 * descriptor first, then the flag.
 */
package seacloud.petalslink.com.data._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** Request: add a descriptor, replacing the resources known so far when eraseOlders is set. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "resourcesDescriptor", "eraseOlders" })
@XmlRootElement(name = "addResourcesDescriptor")
public class AddResourcesDescriptor {

    // Marked required, so a schema generated from this class demands the element.
    @XmlElement(required = true)
    protected ResourcesDescriptor resourcesDescriptor;

    // A primitive boolean, so an absent element reads as false; SeaCloudServiceTest shows false
    // joins the new resources to the old ones.
    protected boolean eraseOlders;

    public ResourcesDescriptor getResourcesDescriptor() {
        return resourcesDescriptor;
    }

    public void setResourcesDescriptor(ResourcesDescriptor value) {
        this.resourcesDescriptor = value;
    }

    public boolean isEraseOlders() {
        return eraseOlders;
    }

    public void setEraseOlders(boolean value) {
        this.eraseOlders = value;
    }
}
