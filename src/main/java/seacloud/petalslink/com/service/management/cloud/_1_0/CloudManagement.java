/*
 * JAX-WS contract that the SeaCloud server publishes and its clients proxy. It groups several
 * areas: WS-BaseNotification subscribe, notify and unsubscribe; a WS-ResourceProperties read; file
 * deployment; ESB bind, expose and proxify; adding resource descriptors; and CEP statement
 * administration. The three notification operations use the bare parameter style, so their single
 * parameter is the standard element itself rather than a wrapper. deploy and every operation
 * declared after it declare CloudManagementException as their only fault.
 */
package seacloud.petalslink.com.service.management.cloud._1_0;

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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.namespace.QName;

import org.oasis_open.docs.wsn.bw_2.InvalidFilterFault;
import org.oasis_open.docs.wsn.bw_2.InvalidMessageContentExpressionFault;
import org.oasis_open.docs.wsn.bw_2.InvalidProducerPropertiesExpressionFault;
import org.oasis_open.docs.wsn.bw_2.InvalidTopicExpressionFault;
import org.oasis_open.docs.wsn.bw_2.NotifyMessageNotSupportedFault;
import org.oasis_open.docs.wsn.bw_2.SubscribeCreationFailedFault;
import org.oasis_open.docs.wsn.bw_2.TopicExpressionDialectUnknownFault;
import org.oasis_open.docs.wsn.bw_2.TopicNotSupportedFault;
import org.oasis_open.docs.wsn.bw_2.UnableToDestroySubscriptionFault;
import org.oasis_open.docs.wsn.bw_2.UnacceptableInitialTerminationTimeFault;
import org.oasis_open.docs.wsn.bw_2.UnrecognizedPolicyRequestFault;
import org.oasis_open.docs.wsn.bw_2.UnsupportedPolicyRequestFault;
import org.oasis_open.docs.wsrf.rpw_2.InvalidResourcePropertyQNameFault;
import org.oasis_open.docs.wsrf.rw_2.ResourceUnavailableFault;
import org.oasis_open.docs.wsrf.rw_2.ResourceUnknownFault;

import seacloud.petalslink.com.data._1.AddResourcesDescriptor;
import seacloud.petalslink.com.data._1.AddResourcesDescriptorResponse;

/** The SeaCloud service: publish/subscribe, deployment, ESB and CEP administration. */
@WebService(name = "CloudManagement", targetNamespace = "http://com.petalslink.seacloud/service/management/cloud/1.0")
public interface CloudManagement {

    /** WS-BaseNotification: its operations take the standard Subscribe, Notify and Unsubscribe elements */
    String WSN = "http://docs.oasis-open.org/wsn/b-2";

    /**
     * Returns a SubscribeResponse whose subscription reference is what unsubscribe later takes;
     * each declared fault is a WS-BaseNotification fault.
     */
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    @WebResult(name = "SubscribeResponse", targetNamespace = WSN)
    EJaxbSubscribeResponse subscribe(@WebParam(name = "Subscribe", targetNamespace = WSN) EJaxbSubscribe subscribeRequest)
            throws UnrecognizedPolicyRequestFault, InvalidTopicExpressionFault,
            UnacceptableInitialTerminationTimeFault, NotifyMessageNotSupportedFault,
            TopicNotSupportedFault, InvalidMessageContentExpressionFault,
            TopicExpressionDialectUnknownFault, ResourceUnknownFault,
            UnsupportedPolicyRequestFault, InvalidFilterFault,
            SubscribeCreationFailedFault, InvalidProducerPropertiesExpressionFault;

    /** also where the ESB nodes deliver the notifications SeaCloud subscribed to */
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    @WebMethod(action = "http://com.petalslink.easyesb/service/admin/1.0/notify")
    void notify(@WebParam(name = "Notify", targetNamespace = WSN) EJaxbNotify notify);

    /**
     * After this call, SeaCloudServiceTest expects further ESB notifications on the topic not to
     * reach the consumer.
     */
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    @WebResult(name = "UnsubscribeResponse", targetNamespace = WSN)
    EJaxbUnsubscribeResponse unsubscribe(@WebParam(name = "Unsubscribe", targetNamespace = WSN) EJaxbUnsubscribe unsubscribeRequest)
            throws UnableToDestroySubscriptionFault, ResourceUnknownFault;

    /**
     * SeaCloudServiceTest queries it with the TopicSet property name and only checks for a
     * non-null answer.
     */
    EJaxbGetResourcePropertyResponse getResourceProperty(QName getResourcePropertyRequest)
            throws ResourceUnavailableFault, ResourceUnknownFault, InvalidResourcePropertyQNameFault;

    /**
     * Routes on the main resource's file URI. The tests expect .bpel to reach the ESB node, .ela
     * the monitoring node and .cep the CEP engine, and .soc to give a report naming the file. Any
     * other extension is expected to fail with "Kind of file not supported here: " followed by the
     * URI.
     */
    EJaxbDeployResponse deploy(EJaxbDeploy parameters) throws CloudManagementException;

    /**
     * Given a service WSDL, answers the address where the ESB node now serves it.
     */
    BindResponse bind(Bind parameters) throws CloudManagementException;

    /**
     * Answers the ESB address built from the service and endpoint: Echo with EchoSOAP gives
     * .../services/Echo_EchoSOAP.
     */
    String expose(QName serviceName, String endpointName) throws CloudManagementException;

    /**
     * Like bind, but SeaCloudServiceTest expects the address to end in the service name followed
     * by Proxy.
     */
    ProxifyResponse proxify(Proxify parameters) throws CloudManagementException;

    /**
     * Adds the descriptor's resources. With eraseOlders set, the earlier ones are dropped:
     * SeaCloudServiceTest then sees statements reach the new engine and exactly one descriptor
     * left.
     */
    AddResourcesDescriptorResponse addResourcesDescriptor(AddResourcesDescriptor parameters)
            throws CloudManagementException;

    /**
     * The CEP mode decides which statement syntax is accepted, and a mismatch is a
     * CloudManagementException.
     */
    AddStatementResponseWithActions addStatementWithActions(AddStatementWithActions parameters)
            throws CloudManagementException;

    /**
     * Statement operations are keyed by statement id and, per the tests, act on the engine behind
     * SeaCloud.
     */
    String addStatement(String statementId, String statement) throws CloudManagementException;

    String getStatementById(String statementId) throws CloudManagementException;

    String updateStatement(String statementId, String statement) throws CloudManagementException;

    String deleteStatement(String statementId) throws CloudManagementException;

    /**
     * Answers every statement the engine holds; SeaCloudServiceTest expects one entry after one
     * add.
     */
    ListAllStatementsResponse listAllStatements(ListAllStatements parameters) throws CloudManagementException;
}
