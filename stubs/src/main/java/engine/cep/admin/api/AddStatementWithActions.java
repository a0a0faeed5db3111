/* Stand-in for the CEP engine administration API (engine.cep.admin.api, not served). */
package engine.cep.admin.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/** A rule with the actions it triggers. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "addStatementWithActions")
public class AddStatementWithActions {

    protected String statementId;
    protected String statement;
    protected List<Namespace> namespaceOfEventTypes;
    protected List<Action> action;
    protected SubscriptionsRequired subscriptionsRequired;

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String value) {
        this.statementId = value;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String value) {
        this.statement = value;
    }

    public List<Namespace> getNamespaceOfEventTypes() {
        if (namespaceOfEventTypes == null) {
            namespaceOfEventTypes = new ArrayList<Namespace>();
        }
        return namespaceOfEventTypes;
    }

    public List<Action> getAction() {
        if (action == null) {
            action = new ArrayList<Action>();
        }
        return action;
    }

    public SubscriptionsRequired getSubscriptionsRequired() {
        return subscriptionsRequired;
    }

    public void setSubscriptionsRequired(SubscriptionsRequired value) {
        this.subscriptionsRequired = value;
    }
}
