/* Stand-in for the CEP engine administration API (engine.cep.admin.api, not served). */
@XmlSchema(namespace = "http://api.admin.cep.engine/", elementFormDefault = XmlNsForm.QUALIFIED)
package engine.cep.admin.api;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
