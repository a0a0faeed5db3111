/*
 * Runs end-to-end tests of a SeaCloud published at the ESPER address in ESPER mode, with both mock
 * flags set. It talks to real local servers started once for the class: a governance container
 * holding the topic namespace, two CEP engines, a mocked event cloud, one ESB node and one BSM
 * node. Each test calls through a CXF or SeaCloud client, then checks the effect on the server
 * behind it, often by reading and deleting a statement straight from an engine. Some tests start
 * extra SeaCloud instances on their own ports and stop them in finally.
 */
package com.sellefen.seacloud.server;

import com.petalslink.easiergov.config.ConfigurationImpl;
import com.petalslink.events_api._1.PublishTopicNamespaceFromURL;
import com.sellefen.cep.server.Cep;
import com.sellefen.easiergov.WSContainer;
import com.sellefen.easiestdemo.helper.BusManagement;
import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easycommons.xml.XMLPrettyPrinter;
import com.sellefen.easyevent.impl.client.soap.EventManagerClientImplSOAP;
import com.sellefen.easyesb.soa.api.node.Node;
import com.sellefen.esstar.management.UserManagementClientSOAP;
import com.sellefen.eventcloud.mocked.server.EventCloudMocked;
import com.sellefen.eventcloud.mocked.util.NotificationConsumerMock;
import com.sellefen.seacloud.client.SeaCloudClientSOAP;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;
import com.sellefen.wsstar.wsnb.services.impl.util.Wsnb4ServUtils;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbResourceType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;

import engine.cep.admin.api.AddStatementWithActions;
import engine.cep.admin.api.ListAllStatements;
import engine.cep.admin.api.Namespace;

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.Proxify;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.ow2.frascati.alerts.impl.StartDiCEPEImpl;
import org.ow2.petals.notifier.NotificationConsumer_NotifierEndpoint_Server;
import org.w3c.dom.Document;

import seacloud.petalslink.com.data._1.AddResourcesDescriptor;
import seacloud.petalslink.com.data._1.Resource;
import seacloud.petalslink.com.data._1.ResourceType;
import seacloud.petalslink.com.data._1.ResourcesDescriptor;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * Every CloudManagement operation of a running SeaCloud reaching the resource it is meant for.
 */
public class SeaCloudServiceTest {

	/**
	 * Address of the shared SeaCloud, which runs in ESPER mode.
	 */
	private static final String ESPER = "http://localhost:8234/SeaCloudAdmin";
	private static final String GOVERNANCE = "http://localhost:9710/services/eventManager";
	private static final String ENGINE = "http://localhost:9720/cep";
	/**
	 * A second engine, named only in added descriptors, lets the descriptor test tell which engine
	 * a statement reached.
	 */
	private static final String OTHER_ENGINE = "http://localhost:9721/cep";
	private static final String ESB = "http://localhost:9730/services/adminExternalEndpoint";
	private static final String BSM = "http://localhost:9740/services/adminExternalEndpoint";
	private static final String EVENT_CLOUD = "http://localhost:9745/EventCloud";
	private static final String NCE = "http://www.mines-albi.fr/nuclearcrisisevent";

	/**
	 * Servers are built at class load but only started in startResources.
	 */
	private static Cep engine = new Cep(ENGINE);
	private static Cep otherEngine = new Cep(OTHER_ENGINE);
	private static EventCloudMocked eventCloud = new EventCloudMocked(EVENT_CLOUD, false);
	/**
	 * Assigned in startResources and stopped in stopResources.
	 */
	private static Node esb;
	private static Node bsm;
	private static SeaCloud seaCloud;

	/**
	 * Resources start first and SeaCloud last, so every address its descriptor names already
	 * answers when it is built and started.
	 */
	@BeforeClass
	public static void startResources() throws Exception {
		new WSContainer(new ConfigurationImpl("localhost", 9710, 9711)).start();
		PublishTopicNamespaceFromURL topics = new PublishTopicNamespaceFromURL();
		topics.setTopicNamespaceUrl(SeaCloudServiceTest.class.getResource("/EventTopicNS.xml").toString());
		new EventManagerClientImplSOAP(GOVERNANCE).publishTopicNamespaceFromURL(topics);
		engine.start();
		otherEngine.start();
		eventCloud.start();
		esb = BusManagement.getInstance().createNode(new QName("http://www.petalslink.org", "EasyESB_1"), "localhost", 9001, 9730);
		bsm = BusManagement.getInstance().createBSMNode(new QName("http://www.petalslink.org", "EasierBSM_1"), "localhost", 9461, 9740);
		// One resource of each of the five types; GOVERNANCE uses the event manager address the
		// topics were just published to.
		seaCloud = new SeaCloud(ESPER, descriptor(ResourceType.GOVERNANCE, GOVERNANCE, ResourceType.CEP_ENGINE, ENGINE,
				ResourceType.ESB, ESB, ResourceType.MONITORING, BSM, ResourceType.EVENT_CLOUD, EVENT_CLOUD),
				SeaCloud.CEP_MODE.ESPER, true, true);
		seaCloud.start();
	}

	@AfterClass
	public static void stopResources() throws Exception {
		// SeaCloud is stopped before the resources it talks to.
		seaCloud.stop();
		esb.stop();
		bsm.stop();
		eventCloud.stop();
		engine.stop();
		otherEngine.stop();
	}

	/**
	 * Reads the arguments as type/address pairs: element i is cast to ResourceType and element i+1
	 * to String. For example, (ESB, ESB) gives one Resource. An odd count throws
	 * ArrayIndexOutOfBoundsException, and a misplaced argument throws ClassCastException.
	 */
	private static ResourcesDescriptor descriptor(Object... typesAndAddresses) {
		ResourcesDescriptor descriptor = new ResourcesDescriptor();
		for (int i = 0; i < typesAndAddresses.length; i += 2) {
			Resource resource = new Resource();
			resource.setType((ResourceType) typesAndAddresses[i]);
			resource.setAddress((String) typesAndAddresses[i + 1]);
			descriptor.getResource().add(resource);
		}
		return descriptor;
	}

	/**
	 * Declares offerEvent and demandEvent in one namespace, so both names in the statement can be
	 * resolved. No action is added.
	 */
	private static AddStatementWithActions rule(String id, String statement) {
		AddStatementWithActions rule = new AddStatementWithActions();
		rule.setStatementId(id);
		rule.setStatement(statement);
		for (String event : new String[] { "offerEvent", "demandEvent" }) {
			Namespace ns = new Namespace();
			ns.setNamespace(NCE);
			ns.setEventTypeName(event);
			rule.getNamespaceOfEventTypes().add(ns);
		}
		return rule;
	}

	/** @return the statement the engine holds under the id, which it then forgets */
	private static String take(Cep cep, String id) throws CloudManagementException {
		String statement = cep.getStatementById(id);
		// Deleting right after reading keeps the shared engine free of this test's statement.
		cep.deleteStatement(id);
		return statement;
	}

	/**
	 * Sends a deployment through a new CXF client to the shared SeaCloud and answers only the
	 * report; faults arrive as CloudManagementException.
	 */
	private static String deploy(String fileURI) throws CloudManagementException {
		EJaxbDeploy deploy = new EJaxbDeploy();
		deploy.setMainResource(new EJaxbResourceType());
		deploy.getMainResource().setFileURI(fileURI);
		return CXFHelper.getClient(ESPER, CloudManagement.class).deploy(deploy).getReport();
	}

	/**
	 * Plain statement operations on the ESPER SeaCloud land in the first engine. An ETALIS rule
	 * sent to it must fail. A second SeaCloud in ETALIS mode, on the same resources, accepts the
	 * rule and passes the text through unchanged.
	 */
	@Test(timeout = 120000)
	public void statementCallsReachTheEngineInTheModeAsked() throws Exception {
		CloudManagement esper = CXFHelper.getClient(ESPER, CloudManagement.class);
		esper.addStatement("s1", "select * from offerEvent");
		esper.updateStatement("s1", "select * from demandEvent");
		Assert.assertEquals("select * from demandEvent", engine.getStatementById("s1"));
		// Listing through SeaCloud sees exactly the one statement just added.
		Assert.assertEquals(1, esper.listAllStatements(new ListAllStatements()).getStatement().size());
		esper.deleteStatement("s1");
		Assert.assertTrue(engine.listAllStatements(null).getStatement().isEmpty());

		String etalisRule = "alert(X) <- offerEvent(X) seq demandEvent(Y)";
		try {
			esper.addStatementWithActions(rule("e1", etalisRule));
			Assert.fail("an ESPER SeaCloud took an ETALIS rule");
		} catch (CloudManagementException expected) {
		}
		// Reuses the running SeaCloud's first descriptor, so the ETALIS instance talks to the same
		// engine on its own port.
		SeaCloud etalis = new SeaCloud("http://localhost:8235/SeaCloudAdmin", seaCloud.getDescriptors().get(0),
				SeaCloud.CEP_MODE.ETALIS, true, true);
		etalis.start();
		try {
			new SeaCloudClientSOAP(etalis.getAddress()).addStatementWithActions(rule("e1", etalisRule));
			// The rule is expected verbatim in the engine under id e1.
			Assert.assertEquals(etalisRule, take(engine, "e1"));
		} finally {
			etalis.stop();
		}
	}

	/**
	 * Each extension must reach a different resource. .bpel and .ela reports must end with the
	 * file and the ESB or BSM node name. A .cep file holds a marshalled AddStatementWithActions
	 * whose statement must land in the engine. A .soc report must name the file, and .txt is
	 * refused with a fixed message.
	 */
	@Test(timeout = 120000)
	public void deploymentsReachTheirResource() throws Exception {
		Assert.assertTrue(deploy("file:/tmp/process.bpel").endsWith("process.bpel on {http://www.petalslink.org}EasyESB_1"));
		Assert.assertTrue(deploy("file:/tmp/watch.ela").endsWith("watch.ela on {http://www.petalslink.org}EasierBSM_1"));

		File cep = File.createTempFile("rule", ".cep");
		File soc = File.createTempFile("friends", ".soc");
		cep.deleteOnExit();
		soc.deleteOnExit();
		// Registers the CEP admin object factory, so the JAXB context can turn the rule object
		// into an element for the .cep file.
		SOAJAXBContext.getInstance().addOtherObjectFactory(engine.cep.admin.api.ObjectFactory.class);
		Files.writeString(cep.toPath(), XMLPrettyPrinter.prettyPrint(SOAJAXBContext.getInstance()
				.unmarshallAnyElement(rule("c1", "select * from offerEvent"))));
		// Any text does for the .soc file; only the report's mention of the file name is checked.
		Files.writeString(soc.toPath(), "alice knows bob\n");
		deploy(cep.toURI().toString());
		Assert.assertEquals("select * from offerEvent", take(engine, "c1"));
		Assert.assertTrue(deploy(soc.toURI().toString()).contains(soc.getName()));

		try {
			deploy("file:/tmp/notes.txt");
			Assert.fail("a .txt file was deployed");
		} catch (CloudManagementException refused) {
			// The whole message is compared, so its wording and the URI appended to it are fixed.
			Assert.assertEquals("Kind of file not supported here: file:/tmp/notes.txt", refused.getMessage());
		}
	}

	/**
	 * bind, expose and proxify must each answer an address on the ESB node's admin host and port
	 * under /services/. The WSDL they read is served on the node's other port.
	 */
	@Test(timeout = 120000)
	public void esbOperationsReachTheNode() throws Exception {
		CloudManagement client = CXFHelper.getClient(ESPER, CloudManagement.class);
		Bind bind = new Bind();
		bind.setWsdl("http://localhost:9001/echo?wsdl");
		Proxify proxify = new Proxify();
		proxify.setWsdl("http://localhost:9001/echo?wsdl");

		Assert.assertEquals("http://localhost:9730/services/echo", client.bind(bind).getEndpointAddress());
		// The service local part and the endpoint name are joined by an underscore: Echo and
		// EchoSOAP give Echo_EchoSOAP.
		Assert.assertEquals("http://localhost:9730/services/Echo_EchoSOAP", client.expose(new QName("http://echo", "Echo"), "EchoSOAP"));
		Assert.assertEquals("http://localhost:9730/services/echoProxy", client.proxify(proxify).getEndpointAddress());
	}

	/**
	 * Subscribes a mock consumer on resourcesEvent through SeaCloud and has the ESB node notify
	 * with SeaCloud as consumer; one delivery is expected. After unsubscribing with the reference
	 * returned, a second notification must leave the count at one. The resource property read only
	 * has to answer non-null.
	 */
	@Test(timeout = 120000)
	public void esbNotificationsReachTheSubscribersUntilUnsubscribed() throws Exception {
		QName topic = new QName("http://www.petalslink.org/EventCloud/", "resourcesEvent", "res");
		NotificationConsumerMock consumer = new NotificationConsumerMock();
		NotificationConsumer_NotifierEndpoint_Server consumerServer =
				new NotificationConsumer_NotifierEndpoint_Server(consumer, "http://localhost:9760/consumer");
		try {
			EJaxbUnsubscribe unsubscribe = new EJaxbUnsubscribe();
			// The Subscribe is written as a DOM for SeaCloudClientSOAP; the reference in its
			// response is what unsubscribe takes.
			unsubscribe.setSubscriptionReference(new SeaCloudClientSOAP(ESPER).subscribe(Wsnb4ServUtils.getWsnbWriter()
					.writeSubscribeAsDOM(WSNHelper.createSubscription("http://localhost:9760/consumer", topic, new QName[0])))
					.getSubscriptionReference());
			Document event = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
					.parse(new ByteArrayInputStream("<offerEvent/>".getBytes()));
			UserManagementClientSOAP esbClient = new UserManagementClientSOAP(ESB);
			// The notification names SeaCloud as consumer and the ESB as producer; the mock
			// subscriber is expected to get it through SeaCloud.
			esbClient.notify(WSNHelper.convert2JaxbElement(WSNHelper.createNotification(ESPER, ESB, topic, event)));
			Assert.assertEquals(1, consumer.getNotifications().size());

			CloudManagement client = CXFHelper.getClient(ESPER, CloudManagement.class);
			Assert.assertNotNull(client.unsubscribe(unsubscribe));
			esbClient.notify(WSNHelper.convert2JaxbElement(WSNHelper.createNotification(ESPER, ESB, topic, event)));
			Assert.assertEquals(1, consumer.getNotifications().size());
			Assert.assertNotNull(client.getResourceProperty(new QName("http://docs.oasis-open.org/wsn/t-1", "TopicSet")));
		} finally {
			// The consumer server is shut down in finally, so its port is free for later runs.
			consumerServer.shutdown();
		}
	}

	/**
	 * A SeaCloud on its own port starts with the first engine. Adding a descriptor with the other
	 * engine, without eraseOlders, keeps statements going to the first engine. Adding it again
	 * with eraseOlders sends them to the other engine and leaves exactly one descriptor.
	 */
	@Test(timeout = 120000)
	public void addedDescriptorReplacesOrJoinsTheResources() throws Exception {
		// The same request object is sent twice; only the eraseOlders flag changes between the
		// sends.
		AddResourcesDescriptor other = new AddResourcesDescriptor();
		other.setResourcesDescriptor(descriptor(ResourceType.CEP_ENGINE, OTHER_ENGINE, ResourceType.EVENT_CLOUD, EVENT_CLOUD));
		SeaCloud replaced = new SeaCloud("http://localhost:8236/SeaCloudAdmin",
				descriptor(ResourceType.CEP_ENGINE, ENGINE, ResourceType.EVENT_CLOUD, EVENT_CLOUD),
				SeaCloud.CEP_MODE.ESPER, true, true);
		replaced.start();
		try {
			CloudManagement client = CXFHelper.getClient(replaced.getAddress(), CloudManagement.class);
			client.addResourcesDescriptor(other);
			client.addStatement("joined", "select * from offerEvent");
			// Statements still reach the first engine, so the joined descriptor did not displace
			// it.
			Assert.assertEquals("select * from offerEvent", take(engine, "joined"));

			other.setEraseOlders(true);
			client.addResourcesDescriptor(other);
			client.addStatement("replaced", "select * from demandEvent");
			// After erasing, the statement lands in the other engine, the only CEP engine left.
			Assert.assertEquals("select * from demandEvent", take(otherEngine, "replaced"));
			Assert.assertEquals(1, replaced.getDescriptors().size());
		} finally {
			replaced.stop();
		}
	}

	/**
	 * createRuntimeFrameworkFromDescriptor must start servers at the descriptor's addresses: every
	 * entry of answering has to serve a WSDL. The governance admin address must be derived from
	 * the event manager's host and port. The SeaCloud it starts in ETALIS mode must refuse a
	 * select statement with actions.
	 */
	@Test(timeout = 120000)
	public void runtimeFrameworkStartsTheResourcesOfADescriptor() throws Exception {
		// Publishes StartDiCEPEImpl at its own ADDRESS constant, pointing it at the dicepe address
		// the descriptor gives as CEP_ENGINE.
		CXFHelper.getService(StartDiCEPEImpl.ADDRESS, StartDiCEPEImpl.class, new StartDiCEPEImpl("http://localhost:9722/dicepe")).start();
		// Index 5 is the SeaCloud address. Indexes 0 to 4 are the ESB, the BSM, a connexionManager
		// on the governance port, the CEP engine and the event cloud.
		String[] answering = { "http://localhost:9731/services/adminExternalEndpoint", "http://localhost:9741/services/adminExternalEndpoint",
				"http://localhost:9712/services/connexionManager", "http://localhost:9722/dicepe", "http://localhost:9746/EventCloud",
				"http://localhost:8237/SeaCloudAdmin" };

		// The governance resource is the eventManager address, while answering expects a
		// connexionManager and an adminManager on the same port.
		DeployerResult result = SeaCloudManagementImpl.createRuntimeFrameworkFromDescriptor(answering[5], SeaCloud.CEP_MODE.ETALIS,
				descriptor(ResourceType.GOVERNANCE, "http://localhost:9712/services/eventManager", ResourceType.ESB, answering[0],
						ResourceType.MONITORING, answering[1], ResourceType.CEP_ENGINE, answering[3],
						ResourceType.EVENT_CLOUD, answering[4]), true, false, true, false);
		try {
			for (String address : answering) {
				new URL(address + "?wsdl").openStream().close();
			}
			// Example: eventManager at localhost:9712 gives adminManager at the same host and
			// port.
			Assert.assertEquals("http://localhost:9712/services/adminManager", result.getEasierGovAdmin());
			try {
				CXFHelper.getClient(answering[5], CloudManagement.class).addStatementWithActions(rule("r", "select * from offerEvent"));
				Assert.fail("the SeaCloud of the framework is not in ETALIS mode");
			} catch (CloudManagementException expected) {
			}
		} finally {
			// Cleanup walks the result's maps to stop each ESB and BSM node after the SeaCloud.
			result.getSeaCloud().stop();
			for (Node node : result.getEsbNodes().values()) {
				node.stop();
			}
			for (Node node : result.getBsmNodes().values()) {
				node.stop();
			}
		}
	}
}
