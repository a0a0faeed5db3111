/* Stand-in for the easybox ESstar management JAXB model (not served). */
@XmlSchema(namespace = "http://com.petalslink.esstar/management/model/datatype/1", elementFormDefault = XmlNsForm.QUALIFIED)
package easybox.esstar.petalslink.com.management.model.datatype._1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
