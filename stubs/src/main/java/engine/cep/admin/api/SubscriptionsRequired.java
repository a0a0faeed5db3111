/* Stand-in for the CEP engine administration API (engine.cep.admin.api, not served). */
package engine.cep.admin.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** The topics a rule listens on, each with the endpoint to subscribe at. */
@XmlAccessorType(XmlAccessType.FIELD)
public class SubscriptionsRequired {

    protected List<Entry> entry;

    public List<Entry> getEntry() {
        if (entry == null) {
            entry = new ArrayList<Entry>();
        }
        return entry;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "subscriptionEntry")
    public static class Entry {

        protected QName topic;
        protected String endpointAddressToSubscribe;

        public QName getTopic() {
            return topic;
        }

        public void setTopic(QName value) {
            this.topic = value;
        }

        public String getEndpointAddressToSubscribe() {
            return endpointAddressToSubscribe;
        }

        public void setEndpointAddressToSubscribe(String value) {
            this.endpointAddressToSubscribe = value;
        }
    }
}
