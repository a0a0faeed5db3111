/* Stand-in for the CEP engine administration API (engine.cep.admin.api, not served). */
package engine.cep.admin.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** The namespace of an event type a rule names. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Namespace {

    protected String prefix;
    protected String namespace;
    protected String eventTypeName;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String value) {
        this.prefix = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String value) {
        this.namespace = value;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String value) {
        this.eventTypeName = value;
    }
}
