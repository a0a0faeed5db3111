/* Stand-in for the easybox ESstar management JAXB model (not served). */
package easybox.esstar.petalslink.com.management.model.datatype._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "deploy")
public class EJaxbDeploy {

    protected EJaxbResourceType mainResource;

    public EJaxbResourceType getMainResource() {
        return mainResource;
    }

    public void setMainResource(EJaxbResourceType value) {
        this.mainResource = value;
    }
}
