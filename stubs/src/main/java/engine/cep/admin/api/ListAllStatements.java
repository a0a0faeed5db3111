/* Stand-in for the CEP engine administration API (engine.cep.admin.api, not served). */
package engine.cep.admin.api;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "listAllStatements")
public class ListAllStatements {
}
