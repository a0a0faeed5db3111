/* Stand-in for the CEP engine administration API (engine.cep.admin.api, not served). */
package engine.cep.admin.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** What a rule does when it matches: the event it publishes, its fields and where it goes. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Action {

    protected QName name;
    protected String type;
    protected Fields fields;
    protected List<String> publishDestination;

    public QName getName() {
        return name;
    }

    public void setName(QName value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public Fields getFields() {
        return fields;
    }

    public void setFields(Fields value) {
        this.fields = value;
    }

    public List<String> getPublishDestination() {
        if (publishDestination == null) {
            publishDestination = new ArrayList<String>();
        }
        return publishDestination;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Fields {

        protected List<Entry> entry;

        public List<Entry> getEntry() {
            if (entry == null) {
                entry = new ArrayList<Entry>();
            }
            return entry;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "fieldEntry")
        public static class Entry {

            protected String key;
            protected String value;

            public String getKey() {
                return key;
            }

            public void setKey(String value) {
                this.key = value;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
