/*
 * Sends every publish/subscribe call, and social filter deployment, to one mocked EventCloud
 * through a CloudManagement SOAP proxy. The constructor takes the first given address, failing if
 * there is none, and then calls init to build the proxy, so every later call has a client. Faults
 * raised by the proxy reach the caller unchanged. cleanup and the event cloud destroy methods keep
 * the empty defaults of PubSubModule.
 */
package com.sellefen.seacloud.pubsub;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.seacloud.model.AbstractModule;
import com.sellefen.seacloud.model.PubSubModule;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;
import easybox.org.oasis_open.docs.wsrf.rp_2.EJaxbGetResourcePropertyResponse;

import java.net.URL;
import java.util.List;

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

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * This PubSubModule implementation is based on the mocked EventCloud, which speaks CloudManagement
 * and keeps the event clouds of all topics itself.
 * 
 */
public class EventCloudPubSubModuleMocked extends AbstractModule implements PubSubModule {

	/* Mocked EventCloud endpoint */
	private String eventCloudEndpoint;
	/* Mocked EventCloud client */
	private CloudManagement eventCloudClient;

	/**
	 * Constructor
	 * 
	 * @param adminAddresses
	 *            List of external components endpoints (only the first one is used)
	 * @throws CloudManagementException
	 *             if no endpoint has been given
	 */
	public EventCloudPubSubModuleMocked(List<URL> adminAddresses)
			throws CloudManagementException {
		// The address list must be non-null, because its size is read right after.
		super(adminAddresses);

		// Only the first address is kept; any further ones are ignored.
		if (super.externalComponentAdresses.size() > 0) {
			this.eventCloudEndpoint = super.externalComponentAdresses.get(0).toString();
		} else {
			// An empty list fails here, so an instance never exists without an endpoint.
			throw new CloudManagementException("Cannot start "
					+ EventCloudPubSubModuleMocked.class.getSimpleName()
					+ " because no mocked Event Cloud endpoint has been given");
		}
		// The endpoint must be set before this call, because init builds the client from it;
		// without init every later call would hit a null client.
		init();
	}

	@Override
	public void init() {
		// Calling init again replaces the proxy with a new one for the same endpoint.
		this.eventCloudClient = CXFHelper.getClient(this.eventCloudEndpoint, CloudManagement.class);
	}

	@Override
	public EJaxbSubscribeResponse subscribe(EJaxbSubscribe subscribeRequest)
			throws SubscribeCreationFailedFault, InvalidFilterFault,
			UnrecognizedPolicyRequestFault, InvalidTopicExpressionFault,
			TopicNotSupportedFault,
			UnacceptableInitialTerminationTimeFault,
			InvalidMessageContentExpressionFault,
			UnsupportedPolicyRequestFault,
			InvalidProducerPropertiesExpressionFault,
			NotifyMessageNotSupportedFault,
			TopicExpressionDialectUnknownFault, ResourceUnknownFault {
		// Forwarded unchanged; the WS-Notification faults of the proxy propagate as declared.
		return this.eventCloudClient.subscribe(subscribeRequest);
	}

	@Override
	public EJaxbUnsubscribeResponse unsubscribe(
			EJaxbUnsubscribe unsubscribeRequest)
			throws UnableToDestroySubscriptionFault, ResourceUnknownFault {
		// Forwarded unchanged to the mocked EventCloud.
		return this.eventCloudClient.unsubscribe(unsubscribeRequest);
	}

	@Override
	public EJaxbGetResourcePropertyResponse getResourceProperty(
			QName getResourcePropertyRequest) throws ResourceUnavailableFault,
			ResourceUnknownFault, InvalidResourcePropertyQNameFault {
		// Unlike ESBPubSubModule, this returns what the mocked EventCloud answers rather than
		// null.
		return this.eventCloudClient.getResourceProperty(getResourcePropertyRequest);
	}

	@Override
	public void notify(EJaxbNotify notify) {
		// Forwarded without a check, since the constructor guarantees a client.
		this.eventCloudClient.notify(notify);
	}

	/**
	 * Deploys a social filter (.soc file) on the mocked EventCloud
	 * 
	 * @param deployRequest
	 *            the social filter to deploy
	 * @return what the mocked EventCloud reports
	 * @throws CloudManagementException
	 *             if the mocked EventCloud refuses or cannot read the file
	 */
	public EJaxbDeployResponse deploy(EJaxbDeploy deployRequest) throws CloudManagementException {
		// Not part of PubSubModule, so callers need this concrete type to deploy a filter.
		return this.eventCloudClient.deploy(deployRequest);
	}
}
