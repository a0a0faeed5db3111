/* Stand-in for the easybox WS-BaseNotification JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.b_2;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "UnsubscribeResponse")
public class EJaxbUnsubscribeResponse {
}
