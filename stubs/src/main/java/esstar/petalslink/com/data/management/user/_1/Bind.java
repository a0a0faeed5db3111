/* Stand-in for the ESstar user management API (not served): a service, by its WSDL, that the ESB node is to bind. */
package esstar.petalslink.com.data.management.user._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "bind")
public class Bind {

    protected String wsdl;

    public String getWsdl() {
        return wsdl;
    }

    public void setWsdl(String value) {
        this.wsdl = value;
    }
}
