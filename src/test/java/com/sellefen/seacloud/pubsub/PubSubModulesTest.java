/*
 * Tests the two event-cloud pub/sub modules. Against a deployed event-clouds management service, a
 * subscription on a topic is followed by cleanup. A second destroy of the cloud named after that
 * topic must then return false, showing it is already gone. Against a mocked event cloud, two
 * consumers subscribe on different topics. One notification on the first topic must then reach
 * only its consumer.
 */
package com.sellefen.seacloud.pubsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.eventcloud.mocked.server.EventCloudMocked;
import com.sellefen.eventcloud.mocked.util.NotificationConsumerMock;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;

import fr.inria.eventcloud.deployment.cli.launchers.EventCloudsManagementServiceDeployer;
import fr.inria.eventcloud.webservices.api.EventCloudsManagementWsApi;
import fr.inria.eventcloud.webservices.factories.WsClientFactory;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Arrays;

import javax.xml.namespace.QName;

import org.junit.Test;
import org.ow2.petals.notifier.NotificationConsumer_NotifierEndpoint_Server;
import org.w3c.dom.Document;

public class PubSubModulesTest {

	/**
	 * Both topics share namespace and prefix and differ only in local part, so routing must
	 * compare local parts to tell them apart.
	 */
	private static final QName TOPIC = new QName("http://www.petalslink.org/EventCloud/", "resourcesEventTopic", "res");

	private static final QName OTHER_TOPIC = new QName("http://www.petalslink.org/EventCloud/", "otherTopic", "res");

	@Test(timeout = 60000)
	public void cleanupDestroysTheEventCloudsCreated() throws Exception {
		try {
			// Deploys the management service and answers its address; the service is destroyed in
			// finally whatever the outcome.
			String management = EventCloudsManagementServiceDeployer.deploy(false, 9620, "EventCloudsManagementService", false);
			EventCloudPubSubModule module = new EventCloudPubSubModule(Arrays.asList(new URL(management)));
			module.subscribe(WSNHelper.convert2JaxbElement(
					WSNHelper.createSubscription("http://localhost:9621/consumer", TOPIC, new QName[0])));

			module.cleanup();

			EventCloudsManagementWsApi client = WsClientFactory.createWsClient(EventCloudsManagementWsApi.class, management);
			// The cloud id is the namespace directly followed by the local part, e.g.
			// ".../EventCloud/" + "resourcesEventTopic".
			assertFalse(client.destroyEventCloud(TOPIC.getNamespaceURI() + TOPIC.getLocalPart()));
		} finally {
			EventCloudsManagementServiceDeployer.destroy();
		}
	}

	@Test(timeout = 60000)
	public void mockedEventCloudNotifiesTheTopicSubscribersOnly() throws Exception {
		EventCloudMocked eventCloud = new EventCloudMocked("http://localhost:9622/EventCloud", false);
		NotificationConsumerMock onTopic = new NotificationConsumerMock();
		NotificationConsumerMock onOther = new NotificationConsumerMock();
		NotificationConsumer_NotifierEndpoint_Server consumer = null;
		NotificationConsumer_NotifierEndpoint_Server otherConsumer = null;
		try {
			eventCloud.start();
			// Each consumer server records what reaches its address in its own mock, so counts can
			// be checked per topic.
			consumer = new NotificationConsumer_NotifierEndpoint_Server(onTopic, "http://localhost:9623/consumer");
			otherConsumer = new NotificationConsumer_NotifierEndpoint_Server(onOther, "http://localhost:9623/other");
			EventCloudPubSubModuleMocked module = new EventCloudPubSubModuleMocked(
					Arrays.asList(new URL("http://localhost:9622/EventCloud")));
			module.subscribe(WSNHelper.convert2JaxbElement(
					WSNHelper.createSubscription("http://localhost:9623/consumer", TOPIC, new QName[0])));
			module.subscribe(WSNHelper.convert2JaxbElement(
					WSNHelper.createSubscription("http://localhost:9623/other", OTHER_TOPIC, new QName[0])));

			Document content = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
					.parse(new ByteArrayInputStream("<text>Hello</text>".getBytes()));
			// Counts are read as soon as notify returns, so delivery is expected to be complete by
			// then.
			module.notify(WSNHelper.convert2JaxbElement(
					WSNHelper.createNotification("http://localhost:9623/consumer", "http://localhost:9624/producer", TOPIC, content)));

			assertEquals(1, onTopic.getNotifications().size());
			assertEquals(0, onOther.getNotifications().size());
		} finally {
			// Consumers are shut down only if they were created, and the event cloud is stopped
			// last.
			if (consumer != null) {
				consumer.shutdown();
			}
			if (otherConsumer != null) {
				otherConsumer.shutdown();
			}
			eventCloud.stop();
		}
	}
}
