/* Stand-in for the easybox EasyESB SOA JAXB model (not served): what a node tells of itself. */
package easybox.easyesb.petalslink.com.soa.model.datatype._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
public class EJaxbBasicNodeInformationsType {

    protected QName name;

    public QName getName() {
        return name;
    }

    public void setName(QName value) {
        this.name = value;
    }
}
