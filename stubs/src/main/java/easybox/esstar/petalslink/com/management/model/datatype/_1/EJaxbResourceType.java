/* Stand-in for the easybox ESstar management JAXB model (not served). */
package easybox.esstar.petalslink.com.management.model.datatype._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** A file to deploy: where it is, and its bytes when they travel with the request. */
@XmlAccessorType(XmlAccessType.FIELD)
public class EJaxbResourceType {

    protected String fileURI;
    protected byte[] attachment;

    public String getFileURI() {
        return fileURI;
    }

    public void setFileURI(String value) {
        this.fileURI = value;
    }

    public byte[] getAttachment() {
        return attachment;
    }

    public void setAttachment(byte[] value) {
        this.attachment = value;
    }
}
