/* Stand-in for the easybox ESstar management JAXB model (not served). */
package easybox.esstar.petalslink.com.management.model.datatype._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/** What the resource that took the deployment reports. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "deployResponse")
public class EJaxbDeployResponse {

    protected String report;

    public String getReport() {
        return report;
    }

    public void setReport(String value) {
        this.report = value;
    }
}
