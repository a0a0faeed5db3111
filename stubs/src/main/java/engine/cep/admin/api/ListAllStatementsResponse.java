/* Stand-in for the CEP engine administration API (engine.cep.admin.api, not served). */
package engine.cep.admin.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/** The statements an engine holds, each as its id and text. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "listAllStatementsResponse")
public class ListAllStatementsResponse {

    protected List<Statement> statement;

    public List<Statement> getStatement() {
        if (statement == null) {
            statement = new ArrayList<Statement>();
        }
        return statement;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Statement {

        protected String statementId;
        protected String statement;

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
    }
}
