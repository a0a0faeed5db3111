/*
 * Exposes a SOAP cloud-management service that fans each request out to helper modules, one per
 * resource kind, and offers static helpers that start the runtime resources a descriptor lists.
 * addResourcesDescriptor splits a descriptor's resources into URL lists by type. From those lists
 * it rebuilds the ESB, monitoring and CEP modules and two publish/subscribe modules, and every
 * other operation delegates to whichever module fits. Subscriptions and unsubscriptions go to both
 * publish/subscribe modules, notifications go to the event-cloud one, and deploy picks a module by
 * the main file's extension. The modules stay null until a descriptor is added, so their
 * operations need a non-null constructor descriptor or an earlier addResourcesDescriptor call.
 */
package com.sellefen.seacloud.server;

import com.sellefen.cep.server.Cep;
import com.sellefen.easierbsm.admin.client.api.BSMAdminClient;
import com.sellefen.easierbsm.admin.client.impl.BSMAdminClientImplSOAP;
import com.sellefen.easiergov.WSContainer;
import com.sellefen.easiergov.client.impl.soap.ConnexionManagerClientImplSOAP;
import com.sellefen.easiestdemo.helper.BusManagement;
import com.sellefen.easycommons.research.util.SOAException;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easycommons.xml.XMLPrettyPrinter;
import com.sellefen.easyesb.admin.client.impl.AdminClientImplSOAP;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.node.Node;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.eventcloud.mocked.server.EventCloudMocked;
import com.sellefen.seacloud.CEPDeployer.CEPEsperDeployerModule;
import com.sellefen.seacloud.CEPDeployer.CEPEtalisDeployerModule;
import com.sellefen.seacloud.StartDiCEPE.util.StartDiCEPEService;
import com.sellefen.seacloud.deployer.ESBDeployerModule;
import com.sellefen.seacloud.deployer.MonitoringDeployerModule;
import com.sellefen.seacloud.model.CEPModule;
import com.sellefen.seacloud.model.PubSubModule;
import com.sellefen.seacloud.pubsub.ESBPubSubModule;
import com.sellefen.seacloud.pubsub.EventCloudPubSubModule;
import com.sellefen.seacloud.pubsub.EventCloudPubSubModuleMocked;
import com.petalslink.easiergov.GovException;
import com.petalslink.easiergov.config.ConfigurationImpl;
import com.petalslink.esstar.execution_environment_synchronizer_impl._1.ConnectToEnvironment;
import com.petalslink.esstar.execution_environment_synchronizer_impl._1_0.ConnectToEnvironmentFault;

import easierbsm.petalslink.com.service.bsmadmin._1_0.AdminExceptionMsg;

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
import engine.cep.admin.api.ObjectFactory;

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.BindResponse;
import esstar.petalslink.com.data.management.user._1.Proxify;
import esstar.petalslink.com.data.management.user._1.ProxifyResponse;
import esstar.petalslink.com.service.management._1_0.ManagementException;

import fr.inria.eventcloud.deployment.cli.launchers.EventCloudsManagementServiceDeployer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.cxf.helpers.FileUtils;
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
import org.w3c.dom.Document;

import seacloud.petalslink.com.data._1.AddResourcesDescriptor;
import seacloud.petalslink.com.data._1.AddResourcesDescriptorResponse;
import seacloud.petalslink.com.data._1.Resource;
import seacloud.petalslink.com.data._1.ResourceType;
import seacloud.petalslink.com.data._1.ResourcesDescriptor;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * Published as a JAX-WS endpoint whose operations follow the CloudManagement interface; the
 * service, port and namespace names given here must agree with the WSDL at wsdlLocation.
 */
@WebService(serviceName = "CloudManagementService", portName = "CloudManagementSOAPEndpoint", targetNamespace = "http://com.petalslink.seacloud/service/management/cloud/1.0", wsdlLocation = "wsdl/SeaCloud.wsdl", endpointInterface = "seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement")
public class SeaCloudManagementImpl implements CloudManagement {

	private static final Logger LOG = Logger.getLogger(SeaCloudManagementImpl.class.getName());

	/**
	 * These module fields are all replaced together on every addResourcesDescriptor call and stay
	 * null until the first descriptor is added.
	 */
	private ESBDeployerModule esbDeployer = null;
	private MonitoringDeployerModule bsmDeployer = null;
	/**
	 * The concrete class of this CEP module depends on mode at the time the descriptor is added.
	 */
	private CEPModule cepDeployer = null;
	private PubSubModule esbPubSub = null;
	/**
	 * Holds the mocked event-cloud class whenever useEventCloudMock is set, which the cast in
	 * deploy for .soc files relies on.
	 */
	private PubSubModule eventcloudPubSub = null;

	static {
		// Registers the CEP admin ObjectFactory with the shared JAXB context once per class load,
		// so deploy can convert a parsed rule into AddStatementWithActions; a failure is only
		// printed and the class still loads.
		try {
			SOAJAXBContext.getInstance().addOtherObjectFactory(
					new Class[] { ObjectFactory.class });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ESPER selects the Esper deployer module; any other value, including null, selects the Etalis
	 * one.
	 */
	private SeaCloud.CEP_MODE mode = null;
	/**
	 * Written into the consumer reference of subscriptions forwarded to the ESB, and handed to the
	 * CEP module.
	 */
	private String seaCloudAddress;
	private boolean useCepMock = false;
	private boolean useEventCloudMock = false;
	/**
	 * Newest descriptor first, because each added descriptor is inserted at index 0.
	 */
	private List<ResourcesDescriptor> descriptors = new ArrayList<ResourcesDescriptor>();

	/**
	 * These URL lists accumulate across addResourcesDescriptor calls unless eraseOlders is set,
	 * and every rebuilt module receives the whole accumulated list.
	 */
	private List<URL> eventClouds = new ArrayList<URL>();
	private List<URL> cepEngines = new ArrayList<URL>();
	private List<URL> esbNodes = new ArrayList<URL>();
	private List<URL> monitoring = new ArrayList<URL>();
	private List<URL> easierGovAdresses = new ArrayList<URL>();

	public SeaCloudManagementImpl(final ResourcesDescriptor descriptor,
			final String seaCloudAddress, final SeaCloud.CEP_MODE mode,
			boolean useCepMock, boolean useEventCloudMock) throws CloudManagementException {
		this.seaCloudAddress = seaCloudAddress;
		this.useCepMock = useCepMock;
		this.useEventCloudMock = useEventCloudMock;
		this.mode = mode;
		// Runs after the fields are set because addResourcesDescriptor reads mode, seaCloudAddress
		// and useEventCloudMock; a null descriptor leaves every module null.
		this.setDescriptor(descriptor);
	}

	/**
	 * Subscribes on the event-cloud module with the caller's consumer address first. It then
	 * overwrites that address in the same request object with seaCloudAddress before subscribing
	 * on the ESB module, and only the ESB response is returned.
	 */
	@Override
	public EJaxbSubscribeResponse subscribe(EJaxbSubscribe subscribeRequest)
			throws UnrecognizedPolicyRequestFault, InvalidTopicExpressionFault,
			UnacceptableInitialTerminationTimeFault,
			NotifyMessageNotSupportedFault, TopicNotSupportedFault,
			InvalidMessageContentExpressionFault,
			TopicExpressionDialectUnknownFault, ResourceUnknownFault,
			UnsupportedPolicyRequestFault, InvalidFilterFault,
			SubscribeCreationFailedFault, InvalidProducerPropertiesExpressionFault {

		EJaxbSubscribeResponse _esbreturn = null;
		LOG.info("Executing operation subscribe on SeaCloud");
		System.out.println(subscribeRequest);
		try {

			// redirect subscription to both pubsub (esb and event cloud
			// artefacts)
			LOG.info("Executing subscription on eventcloudPubSub module");
			eventcloudPubSub.subscribe(subscribeRequest);
			// This order matters: done before the event-cloud call, the event cloud would also be
			// registered with this service's address instead of the caller's.
			subscribeRequest.getConsumerReference().getAddress()
					.setValue(seaCloudAddress);

			LOG.info("Executing subscription on esbPubSub module");
			_esbreturn = esbPubSub.subscribe(subscribeRequest);

			LOG.info("End of subscription on SeaCloud");

		} catch (RuntimeException e) {
			// Runtime failures from either module are logged and rethrown unchanged; a failure on
			// the ESB side comes after the event-cloud subscription has already been made.
			LOG.severe("Error to subscribe in SeaCloud");
			e.printStackTrace();
			throw e;
		}
		return _esbreturn;
	}

	/**
	 * Forwards the notification only to the event-cloud module; the printing before it is
	 * diagnostic.
	 */
	@Override
	public void notify(EJaxbNotify notify) {

		LOG.info("Executing operation notify");
		System.out.println(notify);
		try {
			System.out.println("eventCloud class: " + eventcloudPubSub.getClass());

			System.out.println("notify: \n" + XMLPrettyPrinter
					.prettyPrint(SOAJAXBContext.getInstance()
							.unmarshallAnyElement(notify)));

		} catch (SOAException e) {
			e.printStackTrace();
		}
		this.eventcloudPubSub.notify(notify);
	}

	/**
	 * Chooses the target by the case-sensitive suffix of the trimmed file URI. For example,
	 * "rule.cep" goes to the CEP module, while "rule.CEP" falls through to the unsupported-file
	 * error.
	 */
	@Override
	public EJaxbDeployResponse deploy(EJaxbDeploy parameters)
			throws CloudManagementException {
		LOG.info("Executing operation deploy"); 
		System.out.println(parameters);
		EJaxbDeployResponse _return = null;

		try {
			// Each branch re-reads getMainResource().getFileURI(), so a null main resource or URI
			// ends up as a CloudManagementException through the catch below.
			if(parameters.getMainResource().getFileURI().toString().trim().endsWith(".bpel")) {
				_return = esbDeployer.deploy(parameters);                
			}else if(parameters.getMainResource().getFileURI().toString().trim().endsWith(".cep")) {
				System.out.println("deploy cep rule");
				// a rule holds no DTD: none is read, nor any entity it would declare
				DocumentBuilderFactory ruleFactory = DocumentBuilderFactory.newInstance();
				ruleFactory.setNamespaceAware(true);
				// With this feature set, a rule file that contains a DOCTYPE fails to parse, and
				// the catch below turns the error into a CloudManagementException.
				ruleFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Document doc;
				// The file URI is opened as a URL, so it must be absolute with a scheme the JVM
				// can open; try-with-resources closes the stream once parsing ends.
				try (InputStream rule = new URL((parameters.getMainResource().getFileURI())).openStream()) {
					doc = ruleFactory.newDocumentBuilder().parse(rule);
				}
				// The conversion uses the shared context that the static block extended with the
				// CEP ObjectFactory; the CEP module's own response is discarded and an empty
				// deploy response is returned.
				AddStatementWithActions cepRule = SOAJAXBContext
						.getInstance().marshallAnyType(doc, AddStatementWithActions.class);
				cepDeployer.addStatementWithActions(cepRule);
				_return = new EJaxbDeployResponse();
			}
			else if(parameters.getMainResource().getFileURI().toString().trim().endsWith(".soc")) {
				// .soc files are accepted only in event-cloud mock mode; otherwise this exception
				// is rewrapped by the catch below.
				if(!useEventCloudMock)
					throw new CloudManagementException("TODO: Not implemented => the I3S event cloud should be exposed deploy method to set relation graph!!!");

				System.out.println("************* Use EventCloudPubSubModuleMocked");
				// The cast holds because addResourcesDescriptor builds
				// EventCloudPubSubModuleMocked whenever useEventCloudMock is true.
				_return = ((EventCloudPubSubModuleMocked)eventcloudPubSub).deploy(parameters);                
			}                         
			else if(parameters.getMainResource().getFileURI().toString().trim().endsWith(".ela")) {
				_return = bsmDeployer.deploy(parameters);                
			}
			else {
				String errorMess =  "Kind of file not supported here: "+ parameters.getMainResource().getFileURI().toString();
				throw new CloudManagementException(errorMess);
			}
		} catch (Exception e) {
			// Every failure, including a CloudManagementException raised above, is rewrapped with
			// its message and kept as the cause.
			throw new CloudManagementException(e.getMessage(),e);
		}
		return _return;
	}

	@Override
	public EJaxbGetResourcePropertyResponse getResourceProperty(
			QName getResourcePropertyRequest) throws ResourceUnavailableFault,
			ResourceUnknownFault, InvalidResourcePropertyQNameFault {

		LOG.info("Executing operation getResourceProperty");
		System.out.println(getResourcePropertyRequest);				
		return new EJaxbGetResourcePropertyResponse();
	}

	@Override
	public BindResponse bind(Bind parameters) throws CloudManagementException {
		// bind, expose and proxify pass straight to the ESB deployer built from the accumulated
		// ESB URLs.
		LOG.info("Executing operation bind");
		System.out.println(parameters);
		return esbDeployer.bind(parameters);
	}

	@Override
	public String expose(QName serviceName, String endpointName)
			throws CloudManagementException {
		LOG.info("Executing operation expose");
		System.out.println(serviceName);
		System.out.println(endpointName);
		return esbDeployer.expose(serviceName, endpointName);
	}

	@Override
	public ProxifyResponse proxify(Proxify parameters)
			throws CloudManagementException {
		LOG.info("Executing operation proxify");
		System.out.println(parameters);
		return esbDeployer.proxify(parameters);
	}

	@Override
	public EJaxbUnsubscribeResponse unsubscribe(
			EJaxbUnsubscribe unsubscribeRequest)
			throws UnableToDestroySubscriptionFault, ResourceUnknownFault {
		// The event-cloud unsubscribe runs first and its result is dropped; a fault there stops
		// the call before the ESB module is reached.
		LOG.info("Executing operation unsubscribe");
		System.out.println(unsubscribeRequest);
		//redirect unsubscription to both pubsub (esb and event cloud artefacts)
		eventcloudPubSub.unsubscribe(unsubscribeRequest);
		return esbPubSub.unsubscribe(unsubscribeRequest);
	}


	/**
	 * Example: two calls, each adding one ESB URL without eraseOlders, leave esbNodes with both
	 * URLs, and the second call builds the ESB modules with both. Resource types outside the five
	 * handled here are skipped.
	 */
	public AddResourcesDescriptorResponse addResourcesDescriptor(final AddResourcesDescriptor parameters) throws CloudManagementException
	{
		AddResourcesDescriptorResponse response = new AddResourcesDescriptorResponse();
		try {


			// Resetting happens before the loop, so if a malformed URL then aborts the call, the
			// old lists are already gone.
			if (parameters.isEraseOlders()) {
				// in this case, reinit all
				this.eventClouds = new ArrayList<URL>();
				this.cepEngines = new ArrayList<URL>();
				this.esbNodes = new ArrayList<URL>();
				this.monitoring = new ArrayList<URL>();
				this.easierGovAdresses = new ArrayList<URL>();
				this.descriptors = new ArrayList<ResourcesDescriptor>();
			}

			// update resources data
			for (Resource rsc : parameters.getResourcesDescriptor().getResource()) {
				if (ResourceType.CEP_ENGINE.equals(rsc.getType())) {
					// A malformed address throws MalformedURLException, which becomes
					// CloudManagementException. Any URLs added before it stay in the lists, but
					// the modules are not rebuilt.
					this.cepEngines.add(new URL(rsc.getAddress()));
				} else if (ResourceType.ESB.equals(rsc.getType())) {
					this.esbNodes
					.add(new URL(rsc.getAddress()));
				} else if (ResourceType.EVENT_CLOUD.equals(rsc.getType())) {
					this.eventClouds.add(new URL(rsc.getAddress()));
				} else if (ResourceType.MONITORING.equals(rsc.getType())) {
					this.monitoring.add(new URL(rsc.getAddress()));
				} else if (ResourceType.GOVERNANCE.equals(rsc.getType())) {
					this.easierGovAdresses.add(new URL(rsc.getAddress()));
				}
			}

			// Update deployer module
			esbDeployer = new ESBDeployerModule(esbNodes);
			// Every module is rebuilt from the full accumulated lists, whatever resource types
			// this particular descriptor held.
			bsmDeployer = new MonitoringDeployerModule(monitoring);


			// Only the first governance URL is passed to the CEP module; it stays null when no
			// governance resource has been added.
			URL easierGovAdress = null;
			if (this.easierGovAdresses.size() > 0) {
				easierGovAdress = this.easierGovAdresses.get(0);
			}

			if (this.mode == SeaCloud.CEP_MODE.ESPER) {
				cepDeployer = new CEPEsperDeployerModule(this.cepEngines,
						this.seaCloudAddress, easierGovAdress);
			} else {
				cepDeployer = new CEPEtalisDeployerModule(this.cepEngines,
						this.seaCloudAddress, easierGovAdress);
			}
			esbPubSub = new ESBPubSubModule(this.esbNodes);
			// This choice must stay in step with the cast in deploy and with the check in stop.
			if(this.useEventCloudMock ) {
				System.out.println("************* Use EventCloudPubSubModuleMocked");
				eventcloudPubSub = new EventCloudPubSubModuleMocked(this.eventClouds);
			}
			else {
				System.out.println("************* Use EventCloudPubSubModule");
				eventcloudPubSub = new EventCloudPubSubModule(this.eventClouds);
			}

			// at the end, save descriptor
			this.descriptors.add(0, parameters.getResourcesDescriptor());

		} catch (MalformedURLException e) {
			throw new CloudManagementException(e.getMessage(), e);
		}

		return response;
	}

	/**
	 * Returns the field itself, so callers see later additions; after an eraseOlders call the
	 * field is replaced, and a list obtained earlier stops changing.
	 */
	public List<ResourcesDescriptor> getDescriptors() {
		return descriptors;
	}

	/**
	 * A null descriptor is ignored; otherwise the descriptor is applied through
	 * addResourcesDescriptor without erasing earlier resources, unless its request sets
	 * eraseOlders.
	 */
	public void setDescriptor(ResourcesDescriptor descriptor) throws CloudManagementException {
		if (descriptor != null) {
			AddResourcesDescriptor request = new AddResourcesDescriptor();
			request.setResourcesDescriptor(descriptor);
			addResourcesDescriptor(request);
		}
	}

	/**
	 * This and the statement operations below pass straight to the CEP module built by the most
	 * recent addResourcesDescriptor call.
	 */
	public String updateStatement(final String statementId,
			final String statement) throws CloudManagementException {
		return cepDeployer.updateStatement(statementId, statement);

	}

	public String getStatementById(final String statementId)
			throws CloudManagementException {
		return cepDeployer.getStatementById(statementId);

	}

	public String deleteStatement(final String statementId)
			throws CloudManagementException {
		return cepDeployer.deleteStatement(statementId);
	}

	public String addStatement(final String statementId,
			final String statement) throws CloudManagementException {
		return cepDeployer.addStatement(statementId, statement);

	}

	public ListAllStatementsResponse listAllStatements(ListAllStatements parameters)
			throws CloudManagementException {
		return cepDeployer.listAllStatements(parameters);
	}

	public AddStatementResponseWithActions addStatementWithActions(
			AddStatementWithActions parameters) throws CloudManagementException {
		return cepDeployer.addStatementWithActions(parameters);

	}

	/**
	 * Acts only for the real event cloud: cleanup on the module, then the static destroy on the
	 * deployer. In mock mode, or before any descriptor is added, it does nothing.
	 */
	public void stop() {
		if(!this.useEventCloudMock) {
			if (this.eventcloudPubSub != null) {
				this.eventcloudPubSub.cleanup();
				EventCloudsManagementServiceDeployer.destroy();
			}
		}
	}

	/**
	 * Uses the defaults create true, no CEP mock, no event-cloud mock and no UI.
	 */
	public static DeployerResult createRuntimeFrameworkFromDescriptor(String seaCloudAdminAddress,
			SeaCloud.CEP_MODE mode,
			ResourcesDescriptor descriptor) throws Exception {
		return createRuntimeFrameworkFromDescriptor(seaCloudAdminAddress, mode, descriptor, true, false, false, false); 
	}


	/**
	 * First records and starts the runtime resources, then builds and starts a SeaCloud over the
	 * same descriptor and stores it in the result.
	 */
	public static DeployerResult createRuntimeFrameworkFromDescriptor(String seaCloudAdminAddress,
			SeaCloud.CEP_MODE mode,
			ResourcesDescriptor descriptor, boolean create,
			boolean useCepMock,
			boolean useEventCloudMock,
			boolean activeUI) throws Exception {

		DeployerResult result = SeaCloudManagementImpl.createDeployerResultFromDescriptor(descriptor, create, useCepMock, useEventCloudMock, activeUI);

		SeaCloud adminCloud = new SeaCloud(
				seaCloudAdminAddress, descriptor,
				mode, useCepMock, useEventCloudMock);

		adminCloud.start();
		result.setSeaCloud(adminCloud); 

		return result;
	}


	/**
	 * Records each resource's address in the result maps and starts its component when create is
	 * set. After the loop it connects ESBs to governance and BSMs to event clouds. A null
	 * descriptor yields an empty result, and any resource type not handled here aborts with
	 * CloudManagementException.
	 */
	public static DeployerResult createDeployerResultFromDescriptor(ResourcesDescriptor descriptor,
																 boolean create,
																 boolean useCepMock,
																 boolean useEventCloudMock,
																 boolean activeUI)
																		 throws MalformedURLException, ESBException, TransportException, GovException, CloudManagementException, IOException, ConnectToEnvironmentFault, ManagementException {
		DeployerResult result = new DeployerResult(); 

		// One-based counters that number ESB and monitoring resources in descriptor order, for
		// node names and ports.
		int esbCpt = 0;
		int monitCpt = 0;

		String easiergovConnexionManager = null;
		String easiergovEventManager = null;

		if (descriptor != null) {
			System.out.println("---------------------------------- deb");
			for(Resource rsc : descriptor.getResource())
			{
				if (ResourceType.ESB.equals(rsc.getType())) {
					URL esbAddress = new URL(rsc.getAddress());
					esbCpt++;
					Node node = null;
					if (create) {
						// The first ESB becomes EasyESB_1 with the number built from "900" plus
						// the counter, 9001; the second gets 9002, and the URL's own port is
						// passed as the last argument.
						node = BusManagement.getInstance().createNode(new QName("http://www.petalslink.org", "EasyESB_" + esbCpt), esbAddress.getHost(), Integer.parseInt("900" + esbCpt), esbAddress.getPort());
						node.start();
					}
					// The node stays null when create is false, but the address is still recorded
					// for the connection step.
					result.getEsbNodes().put(esbAddress.toString(), node);
				}
				else if (ResourceType.GOVERNANCE.equals(rsc.getType())) {
					// getPort gives -1 when the URL has no explicit port, and it is then replaced
					// by the scheme's default, 80 for http. The container uses that port and the
					// next one, for example 8080 and 8081.
					int port = new URL(rsc.getAddress()).getPort();
					String host = new URL(rsc.getAddress()).getHost();
					if (port == -1) port = new URL(rsc.getAddress()).getDefaultPort();

					if (create) {
						WSContainer easiergov = new WSContainer(
								new ConfigurationImpl(host, port, port+1)
								);
						// The manager addresses are set only when create is true, so without it
						// the governance connection step below is skipped.
						easiergovConnexionManager = "http://" + host + ":" + port + "/services/connexionManager" ;
						easiergovEventManager = "http://" + host + ":" + port + "/services/eventManager" ;
						easiergov.start();
					}

					// Always set, so a later governance resource overwrites the admin address from
					// an earlier one.
					result.setEasierGovAdmin("http://" + host + ":" + port + "/services/adminManager");
				}  else if (ResourceType.CEP_ENGINE.equals(rsc.getType())) {
					// CEP engines are recorded with a null value in every case.
					result.getCepNodes().put(rsc.getAddress(), null);
					if(create) {
						if(useCepMock) {

							System.out.println("---------------------------------- create cep");
							Cep cep = new Cep(rsc.getAddress());
							System.out.println("---------------------------------- cep created");
							try {
								// A failure while starting the mocked engine is only printed, so
								// the remaining resources are still processed.
								cep.start();
							} catch (Throwable e) {
								e.printStackTrace();
							}
							System.out.println("---------------------------------- cep start");
						}
						else {
							System.out.println("---------------------------------- create DiCEPE");
							// Called once per CEP resource, and the resource address is not passed
							// to it.
							new StartDiCEPEService().getStartDiCEPEPort().start();
						}

					}                	 

				}
				else if (ResourceType.EVENT_CLOUD.equals(rsc.getType())) {

							// Built even when create is false, so a malformed event-cloud address
							// still aborts the whole call.
							final URL eventCloudsManagementWsUrl = new URL(rsc.getAddress());
							if (create && useEventCloudMock) {
								EventCloudMocked eventCloud = new EventCloudMocked(rsc.getAddress(), activeUI);
								eventCloud.start();
							}                	

							result.getEventCloudNodes().put(eventCloudsManagementWsUrl.toString(), null);

						} else if (ResourceType.MONITORING.equals(rsc.getType())) {
							URL monitoringAddress = new URL(rsc.getAddress());
							monitCpt++;
							Node node = null;
							if (create) {
								// Mirrors the ESB case: the first monitoring node is EasierBSM_1
								// with number 9461.
								node = BusManagement.getInstance().createBSMNode(new QName("http://www.petalslink.org", "EasierBSM_" + monitCpt), monitoringAddress.getHost(), Integer.parseInt("946" + monitCpt), monitoringAddress.getPort());
								node.start();
							}
							result.getBsmNodes().put(monitoringAddress.toString(), node);
						}
						else {
							throw new CloudManagementException("Resource deployment not implemented for: " + rsc.getType());
						}
			}
			System.out.println("---------------------------------- fin");
			// connect esb
			if (create) {
				// For each ESB: register its endpoint with the governance connexion manager, then
				// point the ESB's admin at the governance event manager. One ConnectToEnvironment
				// object is reused, with its address updated each time.
				if (easiergovConnexionManager != null) {

					ConnexionManagerClientImplSOAP easiergovConnectClient = new
							ConnexionManagerClientImplSOAP(easiergovConnexionManager);
					ConnectToEnvironment connect = new ConnectToEnvironment();
					for (Map.Entry<String, Node> esb:result.getEsbNodes().entrySet()) {
						connect.setEndpointAddress(esb.getKey());
						easiergovConnectClient.connectToEnvironment(connect);

						System.out.println("esb.getKey() = " + esb.getKey());
						AdminClientImplSOAP adminEsbClient = new AdminClientImplSOAP(esb.getKey());
						adminEsbClient.connectToGovernance(easiergovEventManager);
					}
				}

				// Connects every BSM to every event cloud, so 2 BSMs and 3 event clouds make 6
				// calls; the first AdminExceptionMsg stops the rest.
				for (Map.Entry<String, Node> bsm : result.getBsmNodes().entrySet()) {

					for(String eventCloudAddress : result.getEventCloudNodes().keySet()) {

						System.out.println("ppppppppppppppppp connect bsm " + bsm.getKey() +
								" to event cloud " + eventCloudAddress);
						BSMAdminClient bsmclient = new BSMAdminClientImplSOAP(bsm.getKey());
						try {
							bsmclient.connectToEsb(eventCloudAddress, new Boolean(false));
						} catch (AdminExceptionMsg e) {
							throw new CloudManagementException("Failed to connect bsm with event cloud", e);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Create a temporary file from an inputStream
	 * @param is an input stream
	 * @return a temporary file
	 */
	private static File createTemporaryFile(InputStream is) {
		File tmpFile = null;
		BufferedReader br = null;
		BufferedWriter bw = null;
		try {

			// Copies line by line and writes '\n' after each line, so line endings become '\n' and
			// a final newline is added even if the input lacked one. Characters are decoded with
			// the platform default charset.
			tmpFile = FileUtils.createTempFile(UUID.randomUUID().toString(), ".txt");
			br = new BufferedReader(new InputStreamReader(is));

			bw = new BufferedWriter( new FileWriter(tmpFile));
			String line = null;
			while((line = br.readLine()) != null) {
				bw.write(line);
				bw.write('\n');
			}
			bw.flush();
		} catch (IOException e) {
			// An I/O failure surfaces as an unchecked IllegalStateException with the original as
			// cause.
			throw new IllegalStateException(e);
		}
		finally {
			// Closes the writer before the reader; closing the reader also closes the given
			// stream, and close failures are only printed.
			try {
				if(bw != null)
					bw.close();
				if(br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return tmpFile;
	}
}
