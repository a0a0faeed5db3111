/*
 * JUnit tests that start the SeaCloud admin server at localhost:8234 and drive it through its SOAP
 * client. Each test starts the local services it relies on (a mock CEP engine, a governance
 * container, a mocked EventCloud, an ESB node), lists their addresses as typed Resource entries in
 * a ResourcesDescriptor, starts SeaCloud with that descriptor, sends one or more requests, and
 * stops what it started in a finally block. All tests use fixed ports, so running them in parallel
 * would make them clash. Each must stop its servers so that a later test can bind the same ports.
 */
package com.sellefen.seacloud.server;

import com.sellefen.easiergov.WSContainer;
import com.sellefen.easiestdemo.helper.BusManagement;
import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.cxf.Server;
import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easyesb.soa.api.node.Node;
import com.sellefen.easyevent.impl.client.soap.EventManagerClientImplSOAP;
import com.sellefen.eventcloud.mocked.server.EventCloudMocked;
import com.sellefen.eventcloud.mocked.util.NotificationConsumerMock;
import com.sellefen.seacloud.CEPDeployer.CEPEsperDeployerModule;
import com.sellefen.seacloud.client.SeaCloudClientSOAP;
import com.sellefen.seacloud.server.mock.MockDiCEPEImpl;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Notify;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Subscribe;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;
import com.sellefen.wsstar.wsnb.services.impl.util.Wsnb4ServUtils;
import com.petalslink.easiergov.config.ConfigurationImpl;
import com.petalslink.events_api._1.PublishTopicNamespaceFromURL;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.t_1.EJaxbTopicSetType;

import engine.cep.admin.api.Action;
import engine.cep.admin.api.AddStatementResponseWithActions;
import engine.cep.admin.api.AddStatementWithActions;
import engine.cep.admin.api.Namespace;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

import junit.framework.Assert;

import org.junit.Test;
import org.ow2.petals.notifier.NotificationConsumer_NotifierEndpoint_Server;
import org.w3c.dom.Document;

import seacloud.petalslink.com.data._1.Resource;
import seacloud.petalslink.com.data._1.ResourceType;
import seacloud.petalslink.com.data._1.ResourcesDescriptor;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

public class SeaCloudTest {

	
    @Test
    public void startServer() throws CloudManagementException {

    	// Starts as null so the finally block can tell whether construction succeeded. If the
    	// constructor throws, stop is skipped.
    	SeaCloud adminCloud = null;

    	try {
    		adminCloud = new SeaCloud("http://localhost:8234/SeaCloudAdmin", null, SeaCloud.CEP_MODE.ESPER, false, false);
    		adminCloud.start();
    	} finally {
    		if (adminCloud != null) {
    			adminCloud.stop();
    		}
    	}
    }

    @Test
    public void testStartServerWithDescriptor() throws CloudManagementException {

    	SeaCloud adminCloud = null;

    	try {
    		/**
    		 * RESOURCE CREATION
    		 */
    		ResourcesDescriptor descriptor = new ResourcesDescriptor();
    		Resource esbNode = new Resource();
    		esbNode.setAddress("http://localhost:9000/esbExternalAdminEndpoint");
    		esbNode.setType(ResourceType.ESB);
    		// getResource() returns the descriptor's own list, so adding to it is how each
    		// resource enters the descriptor.
    		descriptor.getResource().add(esbNode);

    		Resource eventCloudNode = new Resource();
    		eventCloudNode.setAddress("http://localhost:9100/eventCloudEndpoint");
    		eventCloudNode.setType(ResourceType.EVENT_CLOUD);
    		descriptor.getResource().add(eventCloudNode);
    		
    		Resource bsmNode = new Resource();
    		bsmNode.setAddress("http://localhost:9640/bsmExternalAdminEndpoint");
    		bsmNode.setType(ResourceType.MONITORING);
    		descriptor.getResource().add(bsmNode);

    		adminCloud = new SeaCloud("http://localhost:8234/SeaCloudAdmin", descriptor, SeaCloud.CEP_MODE.ESPER, false, false);
    		adminCloud.start();
    	} finally {
    		if (adminCloud != null) {
    			adminCloud.stop();
    		}
    	}
    }
    
    /**
     * START SEACLOUD WITH SPECIFIC CEP ENGINE URL
     * @throws Exception 
     */
    @Test
    public void testAddStatementWithActionsUsingEsperModuleTest() throws Exception {
    	
    	SeaCloud adminCloud = null;
    	Server dicepeServer = null;
    	try {
    		// The mock engine is published at port 9750, the same address registered below as the
    		// CEP_ENGINE resource.
    		MockDiCEPEImpl dicepeImpl = new MockDiCEPEImpl();
    		dicepeServer = CXFHelper.getService("http://localhost:9750/services/dicepe", dicepeImpl.getClass(), dicepeImpl);
    		dicepeServer.start();

    		// Governance container on ports 9738 and 9739. Its eventManager endpoint is both the
    		// GOVERNANCE resource address and the URL used for the topic lookup after the finally
    		// block, which does not stop this container.
    		WSContainer easiergov = new WSContainer(new ConfigurationImpl("localhost", 9738, 9739));
    		easiergov.start();
    		
    		/**
    		 * PUBLISHING EVENT TOPIC NAMESPACE
    		 */
    		EventManagerClientImplSOAP easiergovEventClient = new EventManagerClientImplSOAP("http://localhost:9738/services/eventManager");
    		PublishTopicNamespaceFromURL request = new PublishTopicNamespaceFromURL();
    		// Loads EventTopicNS.xml from the test classpath. If the file is missing, getResource
    		// returns null and toString throws. Publishing the namespace here comes before the
    		// topic lookup that reads it at the end of the test.
    		request.setTopicNamespaceUrl(Thread.currentThread().getContextClassLoader().getResource("EventTopicNS.xml").toString());
    		easiergovEventClient.publishTopicNamespaceFromURL(request);

    		/**
    		 * RESOURCE CREATION
    		 */
    		ResourcesDescriptor descriptor = new ResourcesDescriptor();
    		Resource govNode = new Resource();
    		govNode.setAddress("http://localhost:9738/services/eventManager");
    		govNode.setType(ResourceType.GOVERNANCE);
    		descriptor.getResource().add(govNode);

    		Resource dicepe = new Resource();
    		dicepe.setAddress("http://localhost:9750/services/dicepe");
    		dicepe.setType(ResourceType.CEP_ENGINE);
    		descriptor.getResource().add(dicepe);

    		Resource eventCloudNode = new Resource();
    		eventCloudNode.setAddress("http://localhost:9100/eventCloudEndpoint");
    		eventCloudNode.setType(ResourceType.EVENT_CLOUD);
    		descriptor.getResource().add(eventCloudNode);

    		/**
    		 * SEACLOUD STARTING WITH THE RESOURCE DESCRIPTOR
    		 */
    		adminCloud = new SeaCloud("http://localhost:8234/SeaCloudAdmin", descriptor, SeaCloud.CEP_MODE.ESPER, false, false);
    		adminCloud.start();

    		SeaCloudClientSOAP seaCloudClient = new SeaCloudClientSOAP("http://localhost:8234/SeaCloudAdmin");

    		/**
    		 * REQUEST CONSTRUCTION
    		 */
    		AddStatementWithActions req = new AddStatementWithActions();

    		// A fresh random id keeps each run's statement id distinct.
    		req.setStatementId(UUID.randomUUID().toString());

    		// Esper EPL that joins three keep-all windows, using offer events as driver and as
    		// truck plus demand events. For example, a driver with Quantity 3, a truck with 5 and
    		// a 'truck with driver' demand of 2 match, because 2<=3 and 2<=5. A demand of 4 fails
    		// the driver check.
    		req.setStatement("select * from offerEvent.win:keepall() as driver, offerEvent.win:keepall() as truck, demandEvent.win:keepall() as demand " +
    				"where driver.Type='driver' And truck.Type='truck' And demand.Type='truck with driver' "+
    		"And demand.Quantity<=driver.Quantity and demand.Quantity<=truck.Quantity");

    		// Binds each event type name used in the statement to its XML namespace under the
    		// prefix "data". Both types share one namespace.
    		List<Namespace> namespaceOfEventTypes = new ArrayList<Namespace>();
    		Namespace nsOfferEvent = new Namespace();
    		nsOfferEvent.setPrefix("data");
    		nsOfferEvent.setNamespace("http://www.mines-albi.fr/nuclearcrisisevent");
    		nsOfferEvent.setEventTypeName("offerEvent");
    		namespaceOfEventTypes.add(nsOfferEvent);

    		Namespace nsDemandEvent = new Namespace();
    		nsDemandEvent.setPrefix("data");
    		nsDemandEvent.setNamespace("http://www.mines-albi.fr/nuclearcrisisevent");
    		nsDemandEvent.setEventTypeName("demandEvent");
    		namespaceOfEventTypes.add(nsDemandEvent);

    		req.getNamespaceOfEventTypes().addAll(namespaceOfEventTypes);

    		Action a = new Action();

    		// The action's output is an event named resourcesStatusEvent in the same namespace as
    		// the input events.
    		a.setName(new QName("http://www.mines-albi.fr/nuclearcrisisevent", "resourcesStatusEvent"));
    		a.setType("event");

    		// Field mapping: the key names the output field and the value names the statement
    		// expression that fills it. Here offerEvent.Quantity is copied into
    		// resourcesStatusEvent.Quantity.
    		Action.Fields.Entry e = new Action.Fields.Entry();
    		e.setKey("resourcesStatusEvent.Quantity");
    		e.setValue("offerEvent.Quantity");

    		// The Fields container is set on the action before entries are added through
    		// getFields().
    		a.setFields(new Action.Fields());

    		a.getFields().getEntry().add(e);

    		req.getAction().add(a);

    		// Goes through SeaCloud's admin endpoint rather than calling the mock engine directly.
    		AddStatementResponseWithActions res = seaCloudClient.addStatementWithActions(req);

    		Assert.assertNotNull(res);
    		Assert.assertEquals("cool!!!", res.getResponse());

    	} finally {
    		if (adminCloud != null) {
    			adminCloud.stop();
    		}
    		if (dicepeServer != null) {
    			dicepeServer.stop();
    		}
    	}
    	
    	// Built with an empty list, null and the governance eventManager URL. The topics it
    	// resolves therefore come from the namespace published earlier.
    	CEPEsperDeployerModule module = new CEPEsperDeployerModule(new ArrayList<>(), null, new URL("http://localhost:9738/services/eventManager"));

    	List<QName> primitivesEvent = new ArrayList<QName>();

    	primitivesEvent.add(new QName("http://www.mines-albi.fr/nuclearcrisisevent", "offerEvent"));
    	primitivesEvent.add(new QName("http://www.mines-albi.fr/nuclearcrisisevent", "demandEvent"));

    	// Maps each primitive event QName to the topic QName it is published on.
    	Map<QName, QName> topics = module.findCorrespondingTopicsFromPrimitivesEvents(primitivesEvent);

    	// One entry per event type passed in, offerEvent and demandEvent.
    	Assert.assertEquals(2, topics.size());
    	// Only the first value returned by the iterator is checked, so whichever entry comes first
    	// must map to the resourcesEvent topic.
    	Assert.assertEquals("{http://www.petalslink.org/EventCloud/}resourcesEvent", topics.values().iterator().next().toString());
    }
 
    /**
     * Subscribes on a topic (ie. situationalMeasureEventTopic) of the mocked EventCloud
     * through the SeaCloud client.
     * @throws Exception
     */
    @Test
    public void subscribeOnEventCloudMockedUsingSeaCloudTest() throws Exception {

        EventCloudMocked eventcloud = null;
    	SeaCloud seaCloud = null;
        Node node = null;
    	
        try {
            EJaxbTopicSetType tps = SOAJAXBContext.getInstance().marshallAnyType(
                    DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
                    .parse(Thread.currentThread().getContextClassLoader().getResource("EventTopicSet.xml").openStream()), EJaxbTopicSetType.class);
            // The mocked EventCloud listens on 9666, the address registered below as the
            // EVENT_CLOUD resource.
            eventcloud = new EventCloudMocked("http://localhost:9666/EventCloud", false);
            eventcloud.start();

            /**
             * start EasyESB, a service bus
             */
            node = BusManagement.getInstance().createNode(new QName("http://www.petalslink.org","EasyESB"), "localhost", 9000, 8084);
            node.start();

            /**
             * RESOURCES CREATION
             */
            ResourcesDescriptor descriptor = new ResourcesDescriptor();
            // No governance container is started in this test, although its address is registered.
            Resource govNode = new Resource();
            govNode.setAddress("http://localhost:9738/services/eventManager");
            govNode.setType(ResourceType.GOVERNANCE);
            descriptor.getResource().add(govNode);

            Resource eventCloudNode = new Resource();
            eventCloudNode.setAddress("http://localhost:9666/EventCloud");
            eventCloudNode.setType(ResourceType.EVENT_CLOUD);
            descriptor.getResource().add(eventCloudNode);

            Resource esbNode = new Resource();
            esbNode.setAddress("http://localhost:8084/services/adminExternalEndpoint");
            esbNode.setType(ResourceType.ESB);
            descriptor.getResource().add(esbNode);

            /**
             * SEACLOUD STARTING WITH THE RESOURCE DESCRIPTOR
             */
            seaCloud = new SeaCloud("http://localhost:8234/SeaCloudAdmin", descriptor, SeaCloud.CEP_MODE.ESPER, true, true);
            seaCloud.start();
            
            SeaCloudClientSOAP seaCloudClient = new SeaCloudClientSOAP("http://localhost:8234/SeaCloudAdmin");

            // The consumer address is arbitrary here because nothing is notified. The topic QName
            // uses the EventCloud namespace with prefix "res", and the empty array supplies no
            // further QNames.
            Subscribe payload = WSNHelper.createSubscription("http://subscriptionClient.com/", new QName("http://www.petalslink.org/EventCloud/","situationalMeasureEventTopic", "res"), new QName[] {});
            
            // The SOAP client's subscribe takes a DOM Document, so the payload is serialised
            // first.
            Document doc = Wsnb4ServUtils.getWsnbWriter().writeSubscribeAsDOM(payload);
            
            EJaxbSubscribeResponse response = seaCloudClient.subscribe(doc);

            Assert.assertNotNull(response);

        } finally {

        	// Shutdown order: SeaCloud first, then the mocked EventCloud, then the ESB node.
        	if (seaCloud != null) {
        		seaCloud.stop();
        	}

            if (eventcloud != null) {
                eventcloud.stop();
            }

            if (node != null) {
                node.stop();
            }
        }
    }    
    
    /**
     * Subscribes on a topic (ie. situationalMeasureEventTopic) of the mocked EventCloud
     * through the SeaCloud client, then notifies on it and waits for the notification.
     * @throws Exception
     */
    @Test(timeout = 120000)
    public void notifyOnEventCloudMockedUsingSeaCloudTest() throws Exception {

        EventCloudMocked eventcloud = null;
    	SeaCloud seaCloud = null;
        Node node = null;
        NotificationConsumer_NotifierEndpoint_Server notifServer = null;

        try {
            EJaxbTopicSetType tps = SOAJAXBContext.getInstance().marshallAnyType(
                    DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
                    .parse(Thread.currentThread().getContextClassLoader().getResource("EventTopicSet.xml").openStream()), EJaxbTopicSetType.class);
            eventcloud = new EventCloudMocked("http://localhost:9666/EventCloud", false);
            eventcloud.start();

            /**
             * start EasyESB, a service bus
             */
            node = BusManagement.getInstance().createNode(new QName("http://www.petalslink.org","EasyESB"), "localhost", 9000, 8084);
            node.start();

            /**
             * RESOURCES CREATION
             */
            ResourcesDescriptor descriptor = new ResourcesDescriptor();
            Resource govNode = new Resource();
            govNode.setAddress("http://localhost:9738/services/eventManager");
            govNode.setType(ResourceType.GOVERNANCE);
            descriptor.getResource().add(govNode);

            Resource eventCloudNode = new Resource();
            eventCloudNode.setAddress("http://localhost:9666/EventCloud");
            eventCloudNode.setType(ResourceType.EVENT_CLOUD);
            descriptor.getResource().add(eventCloudNode);

            Resource esbNode = new Resource();
            esbNode.setAddress("http://localhost:8084/services/adminExternalEndpoint");
            esbNode.setType(ResourceType.ESB);
            descriptor.getResource().add(esbNode);

            /**
             * SEACLOUD STARTING WITH THE RESOURCE DESCRIPTOR
             */
            seaCloud = new SeaCloud("http://localhost:8234/SeaCloudAdmin", descriptor, SeaCloud.CEP_MODE.ESPER, true, true);
            seaCloud.start();
            
            SeaCloudClientSOAP seaCloudClient = new SeaCloudClientSOAP("http://localhost:8234/SeaCloudAdmin");

            // The subscriber address 9601 is the address the mock consumer endpoint is created on
            // below, so matching notifications go to that mock.
            Subscribe payload = WSNHelper.createSubscription("http://localhost:9601/BusConsumerService", new QName("http://www.petalslink.org/EventCloud/","situationalMeasureEventTopic", "res"), new QName[] {});
            
            Document doc = Wsnb4ServUtils.getWsnbWriter().writeSubscribeAsDOM(payload);
            
            EJaxbSubscribeResponse response = seaCloudClient.subscribe(doc);

            Assert.assertNotNull(response);

            String busNotifConsumerAddress = "http://localhost:9601/BusConsumerService";

            NotificationConsumerMock notifier = new NotificationConsumerMock();

            // The consumer endpoint is created after the subscription but before the notification
            // is sent.
            notifServer = new NotificationConsumer_NotifierEndpoint_Server(notifier, busNotifConsumerAddress);

            // Notification payload: a single <text>Hello World</text> element parsed into a DOM
            // document.
            Document content = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse( new ByteArrayInputStream("<text>Hello World</text>".getBytes()));

            // The notification uses the same topic QName as the subscription, which is what routes
            // it to the subscriber at 9601.
            Notify notify = WSNHelper.createNotification("http://localhost:9601/BusConsumerService", "http://subscriptionProducer.com/", new QName("http://www.petalslink.org/EventCloud/","situationalMeasureEventTopic", "res"), content);
            
            doc = Wsnb4ServUtils.getWsnbWriter().writeNotifyAsDOM(notify);
            
            seaCloudClient.notify(doc);

            // Polls every 200 ms until the first notification arrives. With the 120000 ms timeout
            // that is at most about 600 polls before JUnit fails the test.
            while (notifier.getNotifications().size() == 0) {
                Thread.sleep(200);
            }

            // Expects exactly one notification. A second delivery arriving before this check would
            // fail the assertion.
            Assert.assertEquals(1, notifier.getNotifications().size());

        } finally {

        	if (seaCloud != null) {
        		seaCloud.stop();
        	}
        	
            if (eventcloud != null) {
                eventcloud.stop();
            }

            if (node != null) {
                node.stop();
            }

            // The consumer endpoint is shut down last, after the servers that could still deliver
            // to it.
            if (notifServer != null) {
                notifServer.shutdown();
            }
        }
    }
}
