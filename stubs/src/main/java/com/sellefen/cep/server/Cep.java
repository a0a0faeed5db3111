/* Stand-in for the CEP engine server (not served): a CloudManagement service at an address that keeps the statements it is given. */
package com.sellefen.cep.server;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.cxf.Server;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;
import easybox.org.oasis_open.docs.wsrf.rp_2.EJaxbGetResourcePropertyResponse;

import engine.cep.admin.api.AddStatementResponseWithActions;
import engine.cep.admin.api.AddStatementWithActions;
import engine.cep.admin.api.ListAllStatements;
import engine.cep.admin.api.ListAllStatementsResponse;

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.BindResponse;
import esstar.petalslink.com.data.management.user._1.Proxify;
import esstar.petalslink.com.data.management.user._1.ProxifyResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import seacloud.petalslink.com.data._1.AddResourcesDescriptor;
import seacloud.petalslink.com.data._1.AddResourcesDescriptorResponse;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

public class Cep implements CloudManagement {

    private final Map<String, String> statements = new LinkedHashMap<String, String>();

    private final Server server;

    public Cep(String address) {
        this.server = CXFHelper.getService(address, CloudManagement.class, this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    public synchronized String addStatement(String statementId, String statement) throws CloudManagementException {
        if (statements.containsKey(statementId)) {
            throw new CloudManagementException("Statement already exists: " + statementId);
        }
        statements.put(statementId, statement);
        return statementId;
    }

    public AddStatementResponseWithActions addStatementWithActions(AddStatementWithActions parameters) throws CloudManagementException {
        AddStatementResponseWithActions response = new AddStatementResponseWithActions();
        response.setResponse(addStatement(parameters.getStatementId(), parameters.getStatement()));
        return response;
    }

    public synchronized String getStatementById(String statementId) throws CloudManagementException {
        if (!statements.containsKey(statementId)) {
            throw new CloudManagementException("Unknown statement: " + statementId);
        }
        return statements.get(statementId);
    }

    public synchronized String updateStatement(String statementId, String statement) throws CloudManagementException {
        getStatementById(statementId);
        statements.put(statementId, statement);
        return statementId;
    }

    public synchronized String deleteStatement(String statementId) throws CloudManagementException {
        getStatementById(statementId);
        statements.remove(statementId);
        return statementId;
    }

    public synchronized ListAllStatementsResponse listAllStatements(ListAllStatements parameters) {
        ListAllStatementsResponse response = new ListAllStatementsResponse();
        for (Map.Entry<String, String> e : statements.entrySet()) {
            ListAllStatementsResponse.Statement s = new ListAllStatementsResponse.Statement();
            s.setStatementId(e.getKey());
            s.setStatement(e.getValue());
            response.getStatement().add(s);
        }
        return response;
    }

    public EJaxbSubscribeResponse subscribe(EJaxbSubscribe subscribeRequest) {
        return null;
    }

    public void notify(EJaxbNotify notify) {
    }

    public EJaxbUnsubscribeResponse unsubscribe(EJaxbUnsubscribe unsubscribeRequest) {
        return null;
    }

    public EJaxbGetResourcePropertyResponse getResourceProperty(QName getResourcePropertyRequest) {
        return null;
    }

    public EJaxbDeployResponse deploy(EJaxbDeploy parameters) throws CloudManagementException {
        throw new CloudManagementException("Not a CEP engine operation: deploy");
    }

    public BindResponse bind(Bind parameters) throws CloudManagementException {
        throw new CloudManagementException("Not a CEP engine operation: bind");
    }

    public String expose(QName serviceName, String endpointName) throws CloudManagementException {
        throw new CloudManagementException("Not a CEP engine operation: expose");
    }

    public ProxifyResponse proxify(Proxify parameters) throws CloudManagementException {
        throw new CloudManagementException("Not a CEP engine operation: proxify");
    }

    public AddResourcesDescriptorResponse addResourcesDescriptor(AddResourcesDescriptor parameters) throws CloudManagementException {
        throw new CloudManagementException("Not a CEP engine operation: addResourcesDescriptor");
    }
}
