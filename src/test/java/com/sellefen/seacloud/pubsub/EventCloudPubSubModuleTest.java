/*
 * Runs an end-to-end publish/subscribe check against a locally deployed Event Cloud management web
 * service. A static block registers the WS-* model factories and extra JAXB object factories once,
 * when the class loads. Before each test, init deploys the service on port 8888 and builds the
 * module from its endpoint. The test then starts a notification consumer on port 8889 and
 * subscribes it to a topic. It publishes a Notify read from a classpath XML file and blocks on the
 * decorator's list until one message arrives. tearDown cleans up the module and then destroys the
 * deployment.
 */
package com.sellefen.seacloud.pubsub;

import com.sellefen.easycommons.research.util.SOAException;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.wsstar.basefaults.datatypes.impl.impl.WsrfbfModelFactoryImpl;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Notify;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Subscribe;
import com.sellefen.wsstar.basenotification.datatypes.impl.impl.WsnbModelFactoryImpl;
import com.sellefen.wsstar.resource.datatypes.impl.impl.WsrfrModelFactoryImpl;
import com.sellefen.wsstar.resourcelifetime.datatypes.impl.impl.WsrfrlModelFactoryImpl;
import com.sellefen.wsstar.resourceproperties.datatypes.impl.impl.WsrfrpModelFactoryImpl;
import com.sellefen.wsstar.topics.datatypes.impl.impl.WstopModelFactoryImpl;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;
import com.sellefen.wsstar.wsnb.services.impl.util.Wsnb4ServUtils;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.ObjectFactory;

import fr.inria.eventcloud.deployment.cli.launchers.EventCloudsManagementServiceDeployer;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.ow2.petals.notifier.NotificationConsumer_NotifierEndpoint_Server;
import org.w3c.dom.Document;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

public class EventCloudPubSubModuleTest {
	
	/**
	 * If this system property is absent, loggers are on; any value other than "true"
	 * (case-insensitive) turns them off.
	 */
	private static final String EVENTCLOUD_ACTIVATE_LOGGERS_PROPERTY_NAME = "eventcloud.activate.loggers";

	private static final int EVENTCLOUD_WS_PORT = 8888;

	private static final int NOTIFICATION_CONSUMER_PORT = 8889;
	
	/**
	 * Rebuilt before every test by init and released in tearDown.
	 */
	public EventCloudPubSubModule module;
	
	static {
	    Wsnb4ServUtils.initModelFactories(new WsrfbfModelFactoryImpl(),
	            new WsrfrModelFactoryImpl(), new WsrfrlModelFactoryImpl(),
	            new WsrfrpModelFactoryImpl(), new WstopModelFactoryImpl(),
	            new WsnbModelFactoryImpl());
	    
	    try {
		    // A failure here is only printed, so the class still loads and the error shows up
		    // later in the test.
		    SOAJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class,
		            easybox.org.oasis_open.docs.wsn.t_1.ObjectFactory.class);
		} catch (SOAException e) {
			e.printStackTrace();
		}
	}
	
	@Before
	public void init() throws Exception {
	    try {
	    	boolean activateLoggers = System.getProperty(EVENTCLOUD_ACTIVATE_LOGGERS_PROPERTY_NAME) != null ?
    			Boolean.parseBoolean(System.getProperty(EVENTCLOUD_ACTIVATE_LOGGERS_PROPERTY_NAME))
    			: true;
	    	// The returned endpoint string becomes the module's only admin address; a malformed
	    	// one throws MalformedURLException, an IOException, which is wrapped below.
	    	String eventCloudsManagementWsEndpoint =
	            EventCloudsManagementServiceDeployer.deploy(
            		false, EVENTCLOUD_WS_PORT, "EventCloudsManagementService", activateLoggers);
	        
	        List<URL> adminAdresses = new ArrayList<URL>(1);
	        adminAdresses.add(new URL(eventCloudsManagementWsEndpoint));
	        
	        module = new EventCloudPubSubModule(adminAdresses);
	    } catch (IOException ioe) {
	        throw new CloudManagementException("Cannot launch the Event Cloud management web service", ioe);
	    }
	}

	/**
	 * 180000 ms caps the test at three minutes, which also bounds the otherwise unbounded wait
	 * loop near the end.
	 */
	@Test(timeout = 180000)
	public void testPubSub() throws Exception {		
        StringBuilder notificationConsumerAddressBuilder = new StringBuilder("http://");
        notificationConsumerAddressBuilder.append("localhost");
        notificationConsumerAddressBuilder.append(":");
        notificationConsumerAddressBuilder.append(NOTIFICATION_CONSUMER_PORT);
        notificationConsumerAddressBuilder.append("/consumer");
        
        String notificationConsumerAddress = notificationConsumerAddressBuilder.toString();
        
        // creates the decorator
        NotificationConsumerDecoratorImpl notificationConsumerDecoratorImpl =
    		new NotificationConsumerDecoratorImpl();
        
        // creates and starts the notification consumer
        NotificationConsumer_NotifierEndpoint_Server notificationConsumerNes =
        	new NotificationConsumer_NotifierEndpoint_Server(
    			notificationConsumerDecoratorImpl, notificationConsumerAddress);
        
        // creates the subscribe request
        String topicNamespace = "http://www.petalslink.org/EventCloud/";
        String topicPrefix = "res";
        String topicLocalPart = "resourcesEventTopic";
        // Namespace, local part and prefix, in the QName constructor's order.
        QName topic = new QName(topicNamespace, topicLocalPart, topicPrefix);
        
        // The empty QName array passes no extra values to the subscription.
        Subscribe subscribeRequest = WSNHelper.createSubscription(
    		notificationConsumerAddress, topic, new QName[0]);
        
        EJaxbSubscribe convertedSubscribeRequest =
        	WSNHelper.convert2JaxbElement(subscribeRequest);
                
        // subscribes
        this.module.subscribe(convertedSubscribeRequest);
        
        // waits before publishing
        Thread.sleep(2000);
        
        // The default DocumentBuilderFactory is not namespace aware, and the WS-Notification
        // elements in the file are namespace-qualified.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);

        Document document = factory.newDocumentBuilder()
        	.parse(EventCloudPubSubModuleTest.class.getResourceAsStream(
    			"/notification.xml"));
        
        Notify notify = Wsnb4ServUtils.getWsnbReader().readNotify(document);
        
        EJaxbNotify convertedNotify = WSNHelper.convert2JaxbElement(notify);
        
        // Publishes through the module.
        this.module.notify(convertedNotify);
                
        // The size is checked while holding the lock that notify uses, so a message that arrives
        // before wait() is not missed. The loop also repeats after spurious wakeups. It exits only
        // when the size is exactly 1.
        synchronized (notificationConsumerDecoratorImpl.notifiesReceived) {
        	while (notificationConsumerDecoratorImpl.notifiesReceived.size() != 1) {
        		notificationConsumerDecoratorImpl.notifiesReceived.wait();
        	}
        }
        
        // Reached only after the notification has been received.
        notificationConsumerNes.shutdown();
	}
	
	@After
    public void tearDown() throws Exception {
        // The module is cleaned up while the management service it was built with is still
        // deployed.
        this.module.cleanup();
        
        EventCloudsManagementServiceDeployer.destroy();
    }
}
