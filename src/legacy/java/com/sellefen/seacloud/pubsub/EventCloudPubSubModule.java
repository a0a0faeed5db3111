/*
 * Bridges WS-Notification subscribe and notify requests onto event clouds that are run through a
 * remote management web service. The constructor takes the first external component address as
 * that service's endpoint, and init builds a client for it along with empty tables. Each topic
 * QName is expanded into one namespace-plus-local-part string. The first time a topic is used, an
 * event cloud is created for it and a subscribe or publish proxy is deployed, and the proxy
 * address is cached per topic. Subscriptions are forwarded to the subscribe proxy's WSDL address
 * and notifications are posted as SOAP to the publish proxy, while cleanup destroys every known
 * event cloud and the client.
 */
package com.sellefen.seacloud.pubsub;

import com.sellefen.easycommons.research.util.SOAException;
import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easycommons.soap.handler.SOAPException;
import com.sellefen.easycommons.soap.handler.SOAPHandler;
import com.sellefen.easycommons.soap.handler.SOAPSender;
import com.sellefen.easycommons.xml.XMLPrettyPrinter;
import com.sellefen.esstar.management.UserManagementClientSOAP;
import com.sellefen.seacloud.model.AbstractModule;
import com.sellefen.seacloud.model.PubSubModule;
import com.sellefen.wsstar.basenotification.datatypes.api.utils.WsnbException;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotificationMessageHolderType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;
import easybox.org.oasis_open.docs.wsrf.rp_2.EJaxbGetResourcePropertyResponse;

import fr.inria.eventcloud.webservices.api.EventCloudsManagementWsApi;
import fr.inria.eventcloud.webservices.factories.WsClientFactory;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.cxf.frontend.ClientProxy;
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
import org.w3c.dom.Node;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * A Cloudlet to be deployed in a Cloud which runs event clouds and subscribe and
 * publish endpoints.
 * 
 */
public class EventCloudPubSubModule extends AbstractModule
        implements PubSubModule, InitEventCloudPubSubModule {
    private static final Logger LOG = Logger.getLogger(EventCloudPubSubModule.class.getName());

    /**
     * The web service endpoint of the Event Clouds Management Web Service.
     */
    private String eventCloudsManagementWsEndpoint;

    /**
     * Proxy of the Event Clouds Management Web Service.
     */
    private EventCloudsManagementWsApi eventCloudsManagementWsClient;

    /**
     * Indicates if this module was already initialized.
     */
    private boolean initialized;

    /**
     * Expanded topic strings for which an event cloud has been created; this set's monitor also
     * guards the two proxy maps in every method that changes them.
     */
    private Set<String> topics;

    /**
     * Maps an expanded topic to the address returned when its subscribe proxy was deployed;
     * subscribe appends "?wsdl" to it.
     */
    private Map<String, String> subscribeProxies;

    /**
     * Maps an expanded topic to the address of its deployed publish proxy, which sendNotify posts
     * to.
     */
    private Map<String, String> publishProxies;

    public EventCloudPubSubModule(final List<URL> adminAddresses)
            throws CloudManagementException {
        super(adminAddresses);

        // the first external component address is considered like the event
        // management WS endpoint
        if (super.externalComponentAdresses.size() > 0) {
            // Only index 0 is used; any further addresses in the list are ignored here.
            eventCloudsManagementWsEndpoint =
                    super.externalComponentAdresses.get(0).toString();

            // Set to false before init, so that init skips cleanup, which would need a client and
            // tables that do not exist yet.
            initialized = false;
            init();

        } else {
            // An empty address list aborts construction, so every constructed instance has an
            // endpoint and a live client.
            throw new CloudManagementException(
                    "Cannot start EventCloudPubSubModule because no Event Clouds management web service endpoint has been given");
        }
    }

    /**
     * On an instance that is already initialized, init first runs cleanup, which destroys all
     * known event clouds and the old client, and then starts over with a fresh client and empty
     * tables.
     */
    public void init() {
        if (initialized) {
            cleanup();
        }

        eventCloudsManagementWsClient = WsClientFactory.createWsClient(
                EventCloudsManagementWsApi.class,
                eventCloudsManagementWsEndpoint);

        this.topics = new HashSet<String>();
        this.subscribeProxies = new HashMap<String, String>();
        this.publishProxies = new HashMap<String, String>();

        initialized = true;
    }

    /**
     * The remote event cloud is destroyed first and the topic is then dropped from all three
     * tables, so if the remote call throws, the local entries stay.
     */
    public void destroyEventCloud(final String topic) {
        synchronized (topics) {
            eventCloudsManagementWsClient.destroyEventCloud(topic);
            topics.remove(topic);
            subscribeProxies.remove(topic);
            publishProxies.remove(topic);
        }
    }

    public void destroyEventClouds() {
        // iterate over a copy since destroyEventCloud removes from topics
        synchronized (topics) {
            // The monitor is reentrant, so the nested synchronized block in destroyEventCloud does
            // not block this thread.
            for (String topic : new HashSet<String>(topics)) {
                destroyEventCloud(topic);
            }
        }
    }

    /**
     * Does nothing when not initialized, so a second call is harmless; afterwards subscribe and
     * notify make no remote calls, because they check the flag that is cleared here.
     */
    public void cleanup() {
        if (initialized) {
            destroyEventClouds();
            // Destroys the CXF client behind the proxy before the reference is dropped.
            ClientProxy.getClient(this.eventCloudsManagementWsClient).destroy();
            eventCloudsManagementWsClient = null;
            initialized = false;
        }
    }

    /**
     * Set the Social filter URI.
     */
    public EJaxbDeployResponse setSocialFilterUri(final EJaxbDeploy parameters) {
        // Only the main resource's file URI is read from the deploy request.
        String socialFilterUri = parameters.getMainResource().getFileURI();

        LOG.info("Setting the Social Filter URI to : " + socialFilterUri);

        eventCloudsManagementWsClient.setSocialFilter(socialFilterUri, 0.5);

        // The response carries no data.
        return new EJaxbDeployResponse();
    }

    @Override
    public EJaxbSubscribeResponse subscribe(final EJaxbSubscribe subscribeRequest)
            throws UnrecognizedPolicyRequestFault, InvalidTopicExpressionFault,
            UnacceptableInitialTerminationTimeFault,
            NotifyMessageNotSupportedFault, TopicNotSupportedFault,
            InvalidMessageContentExpressionFault,
            TopicExpressionDialectUnknownFault, ResourceUnknownFault,
            UnsupportedPolicyRequestFault, InvalidFilterFault,
            SubscribeCreationFailedFault,
            InvalidProducerPropertiesExpressionFault {
        try {
            if (initialized) {
                // Reads the topic expression from the filter, parses it as a simple topic QName
                // and expands it; for example, namespace urn:x and local part t give urn:x/t.
                String topic =
                        getExpandedTopic(WSNHelper.getQNameInSimpleTopicExpression(WSNHelper.getTopicExpressionInFilter(subscribeRequest.getFilter())));
                LOG.info("Received subscription on topic : " + topic);

                String subscribeProxy;
                // Holding the lock makes check, create and deploy one step, so concurrent
                // subscriptions on a new topic create one event cloud and one proxy.
                synchronized (topics) {
                    createEventCloudIfNotExist(topic);

                    if (!subscribeProxies.containsKey(topic)) {
                        subscribeProxies.put(topic,
                                eventCloudsManagementWsClient.deploySubscribeWsnService(topic));

                        LOG.info("New subscribe proxy for topic " + topic
                                + " created");
                    }
                    subscribeProxy = subscribeProxies.get(topic);
                }

                // The remote subscribe runs outside the lock, so a slow forward does not hold up
                // other topics.
                UserManagementClientSOAP client =
                        new UserManagementClientSOAP(subscribeProxy
                                + "?wsdl");

                return client.subscribe(subscribeRequest);
            }

            // When the module is not initialized, the request gets an empty response instead of a
            // fault.
            return new EJaxbSubscribeResponse();
        } catch (WsnbException e) {
            // A failure to extract or parse the topic from the filter is reported as an invalid
            // topic expression fault.
            throw new InvalidTopicExpressionFault(e.getMessage(), e);
        }

    }

    @Override
    public EJaxbUnsubscribeResponse unsubscribe(final EJaxbUnsubscribe unsubscribeRequest)
            throws UnableToDestroySubscriptionFault, ResourceUnknownFault {
        return null;
    }

    @Override
    public EJaxbGetResourcePropertyResponse getResourceProperty(final QName getResourcePropertyRequest)
            throws ResourceUnavailableFault, ResourceUnknownFault,
            InvalidResourcePropertyQNameFault {
        return null;
    }

    @Override
    public void notify(final EJaxbNotify notify) {
        try {
            if (initialized) {
                System.out.println("%%%% notify: \n"
                        + XMLPrettyPrinter.prettyPrint(SOAJAXBContext.getInstance()
                                .unmarshallAnyElement(notify)));

                // Only the first notification message's topic selects the event cloud, and the
                // whole Notify, including any further messages, is sent to that topic's publish
                // proxy.
                String topic =
                        getExpandedTopic(WSNHelper.getQNameInSimpleTopicExpression(((EJaxbNotificationMessageHolderType) notify.getNotificationMessage()
                                .get(0)).getTopic()));
                LOG.info("Received notification on topic : " + topic);

                String publishProxy;
                // Uses the same locked create-then-deploy pattern as subscribe, with its own cache
                // of publish proxies.
                synchronized (topics) {
                    createEventCloudIfNotExist(topic);

                    if (!publishProxies.containsKey(topic)) {
                        publishProxies.put(topic,
                                eventCloudsManagementWsClient.deployPublishWsnService(topic));

                        LOG.info("New publish proxy for topic " + topic
                                + " created");
                    }
                    publishProxy = publishProxies.get(topic);
                }

                // The SOAP send runs outside the lock.
                sendNotify(notify, publishProxy);
            }
        } catch (WsnbException e) {
            // Topic and marshalling errors are printed and swallowed, so the caller sees no
            // failure; if one is raised before sendNotify, nothing is sent.
            e.printStackTrace();
        } catch (SOAException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins namespace and local part with exactly one slash between them: urn:a/ with b gives
     * urn:a/b, and urn:a with b also gives urn:a/b.
     */
    private String getExpandedTopic(final QName topic) {
        String expandedTopic = topic.getNamespaceURI();
        if (!expandedTopic.endsWith("/")) {
            expandedTopic += "/";
        }

        expandedTopic += topic.getLocalPart();

        return expandedTopic;
    }

    /**
     * Callers hold the topics lock. The topic is recorded only after the remote create returns, so
     * a create that throws is tried again on the next request for that topic.
     */
    private void createEventCloudIfNotExist(final String topic) {
        if (!topics.contains(topic)) {
            eventCloudsManagementWsClient.createEventCloud(topic);
            topics.add(topic);

            LOG.info("New Event Cloud for topic " + topic + " created");
        }
    }

    /**
     * Converts the Notify to a DOM element, wraps it in a SOAP request and posts it to the given
     * address with a fixed SOAP action.
     */
    private void sendNotify(final EJaxbNotify notify, final String address) {
        try {
            SOAPSender soapSender = new SOAPSender();
            Document soapRequest =
                    SOAPSender.createSOAPMessageRequest(SOAJAXBContext.getInstance()
                            .unmarshallAnyElement(notify));
            Document soapResponse =
                    soapSender.sendSoapRequest(soapRequest,
                            address,
                            "http://com.petalslink.easyesb/service/admin/1.0/notify");

            // A null response, or one that is not a fault, is ignored.
            if (soapResponse != null) {
                if (SOAPHandler.isSoapFault(soapResponse)) {
                    DocumentBuilderFactory domFactory =
                            DOMUtil.getInstance().getDocumentBuilderFactory();
                    DocumentBuilder domBuilder =
                            domFactory.newDocumentBuilder();
                    Document doc = domBuilder.newDocument();
                    // Only the first fault detail entry is decoded; it is imported into a new
                    // document so it can be read into a SOAPException.
                    Node node =
                            (Node) SOAPHandler.getFaultDetails(soapResponse)
                                    .get(0);
                    node = doc.importNode(node, true);
                    doc.appendChild(node.cloneNode(true));

                    // Here marshallAnyType turns the DOM into a SOAPException object, whose
                    // message and stack trace are then printed.
                    SOAPException fault = (SOAPException) SOAJAXBContext.getInstance()
                            .marshallAnyType(doc, SOAPException.class);

                    System.err.println("\n\nError message: \n"
                            + fault.getMessage());

                    System.err.println("Stack trace: \n" + Arrays.toString(fault.getStackTrace()));
                }
            }
        } catch (Exception e) {
            // Every failure, including the DOM builder setup, is printed and swallowed, so notify
            // never learns that the send failed.
            e.printStackTrace();
        }
    }
}
