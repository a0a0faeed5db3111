/*
 * Stand-in for the EventCloud deployment launcher (not served): runs an event clouds management service
 * on localhost and, on the same port, each stream's subscribe and publish WS-Notification proxies; a Notify
 * published on a stream goes to that stream's subscribers.
 */
package fr.inria.eventcloud.deployment.cli.launchers;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.cxf.Server;
import com.sellefen.wsstar.wsnb.services.api.NotificationConsumer;
import com.sellefen.wsstar.wsnb.services.api.NotificationProducer;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbAttributedURIType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbEndpointReferenceType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;

import fr.inria.eventcloud.webservices.api.EventCloudsManagementWsApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class EventCloudsManagementServiceDeployer {

    private static final Logger LOG = Logger.getLogger(EventCloudsManagementServiceDeployer.class.getName());

    private static final List<Management> DEPLOYED = new ArrayList<Management>();

    private EventCloudsManagementServiceDeployer() {
    }

    /**
     * @param unused and activateLoggers: not used here
     * @return the address of the management service
     */
    public static synchronized String deploy(boolean unused, int port, String path, boolean activateLoggers) {
        Management management = new Management("http://localhost:" + port);
        management.server = CXFHelper.getService(management.base + "/" + path, EventCloudsManagementWsApi.class,
                management);
        management.server.start();
        DEPLOYED.add(management);
        return management.base + "/" + path;
    }

    /** Stops every service deployed, proxies included. */
    public static synchronized void destroy() {
        for (Management management : DEPLOYED) {
            for (String stream : management.streams.keySet()) {
                management.destroyEventCloud(stream);
            }
            management.server.stop();
        }
        DEPLOYED.clear();
    }

    private static class Management implements EventCloudsManagementWsApi {

        private final String base;
        private final Map<String, Stream> streams = new ConcurrentHashMap<String, Stream>();
        private Server server;
        private int count;

        Management(String base) {
            this.base = base;
        }

        public synchronized boolean createEventCloud(String streamUrl) {
            if (streams.containsKey(streamUrl)) {
                return false;
            }
            streams.put(streamUrl, new Stream(base + "/eventclouds/" + ++count));
            return true;
        }

        public boolean destroyEventCloud(String streamUrl) {
            Stream stream = streams.remove(streamUrl);
            if (stream != null) {
                stream.stop();
            }
            return stream != null;
        }

        public String deploySubscribeWsnService(String streamUrl) {
            return stream(streamUrl).deploy("/subscribe", NotificationProducer.class);
        }

        public String deployPublishWsnService(String streamUrl) {
            return stream(streamUrl).deploy("/publish", NotificationConsumer.class);
        }

        private Stream stream(String streamUrl) {
            Stream stream = streams.get(streamUrl);
            if (stream == null) {
                throw new IllegalArgumentException("No event cloud for stream " + streamUrl);
            }
            return stream;
        }
    }

    /** One event cloud: its proxies and its subscriptions (reference to consumer address). */
    private static class Stream implements NotificationProducer, NotificationConsumer {

        private final String base;
        private final Map<String, Server> proxies = new HashMap<String, Server>();
        private final Map<String, String> consumers = new ConcurrentHashMap<String, String>();

        Stream(String base) {
            this.base = base;
        }

        synchronized String deploy(String path, Class<?> serviceClass) {
            if (!proxies.containsKey(path)) {
                Server server = CXFHelper.getService(base + path, serviceClass, this);
                server.start();
                proxies.put(path, server);
            }
            return base + path;
        }

        synchronized void stop() {
            for (Server server : proxies.values()) {
                server.stop();
            }
            proxies.clear();
        }

        public EJaxbSubscribeResponse subscribe(EJaxbSubscribe subscribe) {
            String reference = base + "/subscriptions/" + UUID.randomUUID();
            consumers.put(reference, subscribe.getConsumerReference().getAddress().getValue());
            EJaxbSubscribeResponse response = new EJaxbSubscribeResponse();
            response.setSubscriptionReference(new EJaxbEndpointReferenceType());
            response.getSubscriptionReference().setAddress(new EJaxbAttributedURIType());
            response.getSubscriptionReference().getAddress().setValue(reference);
            return response;
        }

        public EJaxbUnsubscribeResponse unsubscribe(EJaxbUnsubscribe unsubscribe) {
            consumers.remove(unsubscribe.getSubscriptionReference().getAddress().getValue());
            return new EJaxbUnsubscribeResponse();
        }

        public void notify(EJaxbNotify notify) {
            for (String consumer : consumers.values()) {
                try {
                    CXFHelper.getClient(consumer, NotificationConsumer.class).notify(notify);
                } catch (RuntimeException e) {
                    LOG.warning("Cannot notify " + consumer + ": " + e);
                }
            }
        }
    }
}
