/* Stand-in for the easybox WS-Topics JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.t_1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public EJaxbTopicSetType createEJaxbTopicSetType() {
        return new EJaxbTopicSetType();
    }
}
