/*
 * Stands in for the cloud management SOAP service and exposes every operation of the
 * CloudManagement interface under the endpoint described by the annotation below. Only
 * addStatementWithActions does any work. It logs the incoming rule, checks its actions and
 * required subscriptions against fixed expected values with JUnit assertions, and answers with a
 * constant string. Every other operation ignores its arguments and returns null or nothing. The
 * class keeps no state between calls, so calls may arrive in any order.
 */
package com.sellefen.seacloud.server.mock;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;
import easybox.org.oasis_open.docs.wsrf.rp_2.EJaxbGetResourcePropertyResponse;

import engine.cep.admin.api.Action;
import engine.cep.admin.api.AddStatementResponseWithActions;
import engine.cep.admin.api.AddStatementWithActions;
import engine.cep.admin.api.ListAllStatements;
import engine.cep.admin.api.ListAllStatementsResponse;
import engine.cep.admin.api.SubscriptionsRequired;

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.BindResponse;
import esstar.petalslink.com.data.management.user._1.Proxify;
import esstar.petalslink.com.data.management.user._1.ProxifyResponse;

import java.util.logging.Logger;

import javax.jws.WebService;
import javax.xml.namespace.QName;

import junit.framework.Assert;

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
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * The service name, port name and namespace must match those in the referenced WSDL so that the
 * published endpoint resolves to this implementation.
 */
@WebService(serviceName = "CloudManagementService", 
portName="CloudManagementSOAPEndpoint",
targetNamespace = "http://com.petalslink.seacloud/service/management/cloud/1.0",
wsdlLocation = "wsdl/SeaCloud.wsdl",
endpointInterface = "seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement")
public class MockDiCEPEImpl implements CloudManagement {

	/**
	 * Shared by all instances, and only addStatementWithActions writes to it.
	 */
	private static final Logger LOG = Logger.getLogger(MockDiCEPEImpl.class.getName());

	public MockDiCEPEImpl() throws CloudManagementException {
		super();
	}

	public EJaxbSubscribeResponse subscribe(
			EJaxbSubscribe subscribeRequest) throws UnrecognizedPolicyRequestFault,
			InvalidTopicExpressionFault, UnacceptableInitialTerminationTimeFault, NotifyMessageNotSupportedFault,
			TopicNotSupportedFault, InvalidMessageContentExpressionFault, TopicExpressionDialectUnknownFault,
			ResourceUnknownFault, UnsupportedPolicyRequestFault, InvalidFilterFault, SubscribeCreationFailedFault,
			InvalidProducerPropertiesExpressionFault {
		return null;
	}

	/*
	 * Checks that the received rule publishes to and subscribes on the expected admin endpoint and topic.
	 */
	@Override
	public AddStatementResponseWithActions addStatementWithActions(AddStatementWithActions parameters) throws CloudManagementException {

		LOG.info("Executing operation addStatementWithActions");
		// The rule text goes to standard output as well as to the log, so it appears even when
		// INFO logging is filtered out.
		System.out.println("rule received: "+parameters.getStatement());

		// Each size check runs before the matching get(0), so an empty list fails with an
		// assertion error rather than an index exception. A failed assertion throws
		// AssertionFailedError out of the service call, not a CloudManagementException.
		Assert.assertEquals(1, parameters.getAction().size());
		Assert.assertEquals(1, parameters.getAction().get(0).getPublishDestination().size());
		// Only the first destination of the single action is compared, as an exact string, so a
		// trailing slash or a different port fails the check.
		Assert.assertEquals("http://localhost:8234/SeaCloudAdmin", parameters.getAction().get(0).getPublishDestination().get(0));

		Assert.assertNotNull(parameters.getSubscriptionsRequired());
		Assert.assertEquals(1, parameters.getSubscriptionsRequired().getEntry().size());
		Assert.assertEquals("{http://www.petalslink.org/EventCloud/}resourcesEvent", 
				parameters.getSubscriptionsRequired().getEntry().get(0).getTopic().toString());
		// The subscription must point back to the same address that the action publishes to.
		Assert.assertEquals("http://localhost:8234/SeaCloudAdmin", 
				parameters.getSubscriptionsRequired().getEntry().get(0).getEndpointAddressToSubscribe());

		AddStatementResponseWithActions res = new AddStatementResponseWithActions();
		// The reply is a fixed marker, whatever statement was sent.
		res.setResponse("cool!!!");
		return res;
	}

	@Override
	public void notify(EJaxbNotify notify) {
	}

	/**
	 * This operation and each one below it return null without reading their arguments, so callers
	 * that use the result must tolerate null.
	 */
	@Override
	public EJaxbDeployResponse deploy(EJaxbDeploy parameters)
			throws CloudManagementException {
		return null;
	}

	@Override
	public String updateStatement(String statementId, String statement)
			throws CloudManagementException {
		return null;
	}

	/**
	 * Returns null for any property name rather than raising one of the declared resource faults.
	 */
	@Override
	public EJaxbGetResourcePropertyResponse getResourceProperty(
			QName getResourcePropertyRequest)
			throws ResourceUnavailableFault, ResourceUnknownFault, InvalidResourcePropertyQNameFault {
		return null;
	}

	@Override
	public BindResponse bind(Bind parameters) throws CloudManagementException {
		return null;
	}

	@Override
	public String getStatementById(String statementId)
			throws CloudManagementException {
		return null;
	}

	@Override
	public String deleteStatement(String statementId)
			throws CloudManagementException {
		return null;
	}

	@Override
	public String addStatement(String statementId, String statement)
			throws CloudManagementException {
		return null;
	}

	@Override
	public String expose(QName serviceName, String endpointName)
			throws CloudManagementException {
		return null;
	}

	@Override
	public ListAllStatementsResponse listAllStatements(
			ListAllStatements parameters) throws CloudManagementException {
		return null;
	}

	@Override
	public ProxifyResponse proxify(Proxify parameters)
			throws CloudManagementException {
		return null;
	}

	@Override
	public AddResourcesDescriptorResponse addResourcesDescriptor(
			AddResourcesDescriptor parameters)
			throws CloudManagementException {
		return null;
	}

	/**
	 * No subscription is ever recorded by subscribe, so nothing is removed here and null comes
	 * back for any request.
	 */
	@Override
	public EJaxbUnsubscribeResponse unsubscribe(
			EJaxbUnsubscribe unsubscribeRequest)
			throws UnableToDestroySubscriptionFault, ResourceUnknownFault {
		return null;
	}
}
