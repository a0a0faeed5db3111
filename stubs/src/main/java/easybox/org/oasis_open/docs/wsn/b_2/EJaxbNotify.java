/* Stand-in for the easybox WS-BaseNotification JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.b_2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Unlike the WS-BaseNotification Notify, keeps no extension elements beyond NotificationMessage.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Notify")
public class EJaxbNotify {

    @XmlElement(name = "NotificationMessage", required = true)
    protected List<EJaxbNotificationMessageHolderType> notificationMessage;

    public List<EJaxbNotificationMessageHolderType> getNotificationMessage() {
        if (notificationMessage == null) {
            notificationMessage = new ArrayList<EJaxbNotificationMessageHolderType>();
        }
        return notificationMessage;
    }
}
