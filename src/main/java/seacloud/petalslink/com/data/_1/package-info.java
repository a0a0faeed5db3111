/**
 * Maps this package's types to one XML namespace with qualified elements.
 */
@XmlSchema(namespace = "http://com.petalslink.seacloud/data/1", elementFormDefault = XmlNsForm.QUALIFIED)
package seacloud.petalslink.com.data._1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
