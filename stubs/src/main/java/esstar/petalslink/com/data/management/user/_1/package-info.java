/* Stand-in for the ESstar user management API (not served): its data types. */
@XmlSchema(namespace = "http://com.petalslink.esstar/data/management/user/1", elementFormDefault = XmlNsForm.QUALIFIED)
package esstar.petalslink.com.data.management.user._1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
