/* Stand-in for the easybox WS-BaseNotification JAXB model (not served). */
@XmlSchema(namespace = "http://docs.oasis-open.org/wsn/b-2", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = {
        @XmlNs(prefix = "wsnt", namespaceURI = "http://docs.oasis-open.org/wsn/b-2"),
        @XmlNs(prefix = "wsa", namespaceURI = "http://www.w3.org/2005/08/addressing") })
package easybox.org.oasis_open.docs.wsn.b_2;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
