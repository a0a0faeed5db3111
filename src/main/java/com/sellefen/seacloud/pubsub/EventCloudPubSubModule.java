/*
 * Bridges WS-Notification subscribe and notify requests to a remote management web service that
 * creates one event cloud per topic and deploys, per topic, a subscribe proxy and a publish proxy
 * service. The constructor takes the first admin address as the service endpoint and calls init,
 * which builds the client and empty registries of topics and proxy addresses. subscribe and notify
 * extract the topic QName, then, while holding the lock on the topics set, create the cloud and
 * the needed proxy on first use and cache its address. The request is then forwarded to that
 * address outside the lock. cleanup destroys every known cloud and releases the client; until init
 * has run, subscribe returns an empty response and notify does nothing.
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

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbTopicExpressionType;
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

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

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
import org.w3c.dom.Element;
import org.w3c.dom.Text;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * This PubSubModule implementation is based on EventCloud infrastructure.
 * 
 */
public class EventCloudPubSubModule extends AbstractModule implements PubSubModule {

	private static final Logger LOG = Logger.getLogger(EventCloudPubSubModule.class
			.getName());

	/* EventCloud Manager management WS endpoint */
	private String eventCloudsManagementWsEndpoint;
	/* EventCloud Manager management WS client */
	private EventCloudsManagementWsApi eventCloudsManagementWsClient;
	/* List of all topics known by this component */
	private Set<QName> topics;
	/* List of all Subscribe WS deployed for each topics */
	private Map<QName, String> subscribeProxies;
	/* List of all Publish WS deployed for each topics */
	private Map<QName, String> publishProxies;
	/* Boolean to check if the module is up and running */
	private boolean initialized;

	/**
	 * Constructor
	 * 
	 * @param adminAddresses
	 *            List of external components endpoints (only the first one is used)
	 * @throws CloudManagementException
	 *             if no endpoint has been given
	 */
	public EventCloudPubSubModule(List<URL> adminAddresses)
			throws CloudManagementException {
		super(adminAddresses);

		// Only the first address is used and any others are ignored; an empty list aborts
		// construction with CloudManagementException.
		if (super.externalComponentAdresses.size() > 0) {
			this.eventCloudsManagementWsEndpoint = super.externalComponentAdresses
					.get(0).toString();
		} else {
			throw new CloudManagementException("Cannot start "
					+ EventCloudPubSubModule.class.getSimpleName()
					+ " because no Event Clouds management web service endpoint has been given");
		}
		
		// Cleared before init so that init does not call cleanup on a client that was never
		// created.
		this.initialized = false;
		init();
	}

	/**
	 * Method to start the component
	 */
	@Override
	public void init() {
		// Calling init again first destroys every cloud and releases the old client, so the
		// registries reset below start empty.
		if (initialized) {
			this.cleanup();
		}

		this.eventCloudsManagementWsClient = WsClientFactory.createWsClient(
				EventCloudsManagementWsApi.class,
				this.eventCloudsManagementWsEndpoint);
		this.topics = new HashSet<QName>();
		this.subscribeProxies = new HashMap<QName, String>();
		this.publishProxies = new HashMap<QName, String>();
		this.initialized = true;
	}

	@Override
	public void destroyEventCloud(QName topic) {
		// Uses the same monitor as subscribe and notify, so proxy creation cannot interleave with
		// removal. The remote destroy runs first; if it throws, the local entries for the topic
		// are kept.
		synchronized (this.topics) {
			this.eventCloudsManagementWsClient.destroyEventCloud(topic.getNamespaceURI() + topic.getLocalPart());

			this.topics.remove(topic);
			this.subscribeProxies.remove(topic);
			this.publishProxies.remove(topic);
		}
	}

	@Override
	public void destroyEventClouds() {
		// Iterate over a copy since destroyEventCloud removes from the set
		synchronized (this.topics) {
			for (QName topic : new HashSet<QName>(this.topics)) {
				// destroyEventCloud takes the same monitor again, which Java allows because the
				// lock is reentrant.
				this.destroyEventCloud(topic);
			}
		}
	}

	/**
	 * Method to shutdown the component
	 */
	@Override
	public void cleanup() {
		// Does nothing when not initialized, so repeated calls are harmless.
		if (initialized) {
			// Must come before the client is released, because destroying each cloud calls that
			// client.
			this.destroyEventClouds();

			// Release the underlying CXF client explicitly
			ClientProxy.getClient(this.eventCloudsManagementWsClient).destroy();

			this.eventCloudsManagementWsClient = null;
			this.initialized = false;
		}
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

		try {
			if (initialized) {
				// The topic comes from the simple topic expression in the filter; a failure here
				// is a WsnbException, mapped below to InvalidTopicExpressionFault.
				QName topic = WSNHelper
						.getQNameInSimpleTopicExpression(WSNHelper
								.getTopicExpressionInFilter(subscribeRequest
										.getFilter()));

				LOG.info("Received subscription on topic : "
						+ topic.getNamespaceURI() + topic.getLocalPart());

				// Be Thread-Safe by Auto Synchronization
				String subscribeProxy;
				synchronized (this.topics) {
					// If this topic either already exist then do nothing
					// else create a new EventCloud
					this.createEventCloudIfNotExist(topic);

					// The subscribe proxy is deployed once per topic, and the address returned by
					// the remote service is cached. The remote identifier is the namespace URI
					// followed directly by the local part, so namespace "ns" and local part "Temp"
					// give "nsTemp".
					if (!subscribeProxies.containsKey(topic)) {
						subscribeProxies
								.put(topic,
										eventCloudsManagementWsClient
												.deploySubscribeWsnService(topic
														.getNamespaceURI()
														+ topic.getLocalPart()));
						LOG.info("New subscribe proxy for topic " + topic.getNamespaceURI() + topic.getLocalPart() + " created");
					}
					subscribeProxy = this.subscribeProxies.get(topic);
				}

				// The remote call runs outside the lock so a slow subscriber does not block other
				// topics; the client is built from the proxy address with "?wsdl" appended.
				return new UserManagementClientSOAP(subscribeProxy + "?wsdl").subscribe(subscribeRequest);
			}

			// TODO >> Check module status
			return new EJaxbSubscribeResponse();

		} catch (WsnbException e) {

			throw new InvalidTopicExpressionFault(e.getMessage(), e);

		}

	}

	@Override
	public EJaxbUnsubscribeResponse unsubscribe(
			EJaxbUnsubscribe unsubscribeRequest)
			throws UnableToDestroySubscriptionFault, ResourceUnknownFault {
		return null;
	}

	@Override
	public EJaxbGetResourcePropertyResponse getResourceProperty(
			QName getResourcePropertyRequest) throws ResourceUnavailableFault,
			ResourceUnknownFault, InvalidResourcePropertyQNameFault {
		return null;
	}
	@Override
	public void notify(EJaxbNotify notify) {
		
		try {
			if (initialized) {
				System.out.println("%%%% notify: \n"
						+ XMLPrettyPrinter
								.prettyPrint(SOAJAXBContext.getInstance()
										.unmarshallAnyElement(notify)));

				// Only the first notification message decides the topic, and the whole Notify goes
				// to that topic's proxy. An empty message list raises IndexOutOfBoundsException,
				// which is not caught here.
				QName topic = getQNameInSimpleTopicExpression(notify
						.getNotificationMessage().get(0).getTopic());

				LOG.info("Received notification on topic : "
						+ topic.getNamespaceURI() + topic.getLocalPart());

				// Be Thread-Safe by auto-synchronization
				String publishProxy;
				synchronized (this.topics) {
					// If this topic either already exist then do nothing
					// else create a new EventCloud
					this.createEventCloudIfNotExist(topic);

					// As in subscribe, the publish proxy is deployed once per topic and its
					// address is then reused.
					if (!this.publishProxies.containsKey(topic)) {
						this.publishProxies
								.put(topic,
										this.eventCloudsManagementWsClient
												.deployPublishWsnService(topic
														.getNamespaceURI()
														+ topic.getLocalPart()));
						LOG.info("New publish proxy for topic " + topic.getNamespaceURI() + topic.getLocalPart() + " created");
					}
					publishProxy = this.publishProxies.get(topic);
				}

				sendNotify(notify, publishProxy);

			}

		} catch (WsnbException e) {
			// Failures are only printed to standard error, and the caller gets no exception.
			e.printStackTrace();
		} catch (SOAException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the first item in the expression content that is neither null nor a String. It accepts
	 * either a JAXBElement wrapping a QName or a DOM Element whose text names the topic; anything
	 * else raises WsnbException.
	 */
	public static QName getQNameInSimpleTopicExpression(EJaxbTopicExpressionType topicItem) throws WsnbException{	
		
		QName currentTopic = null;
		Object content = getObjectInList(topicItem.getContent());
		System.out.println("%%%%%%%%%%%%%%% content = " + content);
		
		if(content instanceof javax.xml.bind.JAXBElement<?>){
			JAXBElement<?> jelmt = (JAXBElement<?>) content;
			System.out.println("%%%%%% value = " + jelmt.getValue());
			if(jelmt.getValue() instanceof javax.xml.namespace.QName){
				currentTopic = (QName) jelmt.getValue();
			}else{
				throw new WsnbException("TopicExpression type not supported here");
			}
		}else if(content instanceof Element){
			Element elmt = (Element) content;
			
			// The element's first child is cast to Text, so an element whose first child is not a
			// text node fails with ClassCastException.
			String value = ((Text) elmt.getFirstChild()).getTextContent();	
			// For "tns:Temp" the prefix is "tns" and the local part is "Temp", and the namespace
			// comes from the xmlns:tns attribute on this element only, not from its ancestors. A
			// value such as "a:b:c" keeps only "b", and a leading colon fails the indexOf test.
			if(value.indexOf(":")>0 && value.trim().split(":").length>1){
				String prefix = value.trim().split(":")[0];
				String localpart = value.trim().split(":")[1];
				String xmlns = elmt.getAttribute("xmlns:"+prefix);
				currentTopic = new QName(xmlns,localpart,prefix);
			}else if(elmt.getAttribute("xmlns")!=null){
				String xmlns = elmt.getAttribute("xmlns");
				currentTopic = new QName(xmlns,value.trim());
			}else{
				currentTopic = new QName(value.trim());
			}
			System.out.println("currentTopic = " + currentTopic);	
			
		}else {
			throw new WsnbException("TopicExpression type not supported here");
		}
		return currentTopic;
	}
	
    /**
     * Skips String entries, such as whitespace between elements in mixed content; returns null
     * when the list is empty or holds nothing else.
     */
    private static Object getObjectInList(List<?> list) {
		System.out.println("%%%%%%%%%% list = " + list);
		for(Object obj : list){
			if(obj!=null && !(obj instanceof String)){
				return obj;
			}
		}
		return null;
    }

	
	
	/**
	 * Callers must hold the topics lock, since the check and the add below are not atomic on their
	 * own.
	 */
	private void createEventCloudIfNotExist(QName topic){
		if(!this.topics.contains(topic)){
			this.eventCloudsManagementWsClient.createEventCloud(topic.getNamespaceURI()+topic.getLocalPart()); 
			// Added only after the remote create returns, so a failed create is retried on the
			// next request for that topic.
			this.topics.add(topic);
			LOG.info("New Event Cloud for topic " + topic.getNamespaceURI() + topic.getLocalPart() + " created");
		}
	}
	
	
	/**
	 * Wraps the Notify in a SOAP request and sends it to the publish proxy. A SOAP fault in the
	 * reply is reported on standard error and not thrown.
	 */
	private void sendNotify(EJaxbNotify notify, String address) {
		
		try {
			SOAPSender soapSender = new SOAPSender();
			Document soapRequest = SOAPSender.createSOAPMessageRequest(SOAJAXBContext
					.getInstance().unmarshallAnyElement(notify));
			Document soapResponse = soapSender.sendSoapRequest(soapRequest,
					address,
					"http://com.petalslink.easyesb/service/admin/1.0/notify");
			if (soapResponse != null) {
				if (SOAPHandler.isSoapFault(soapResponse)) {
					Document doc = DOMUtil.getInstance()
							.getDocumentBuilderFactory()
							.newDocumentBuilder().newDocument();
					// The first fault detail element is copied into a fresh standalone document so
					// it can be bound to SOAPException.
					doc.appendChild(doc
							.importNode(
									SOAPHandler.getFaultDetails(
											soapResponse).get(0),
									true).cloneNode(true));
					SOAPException fault = SOAJAXBContext
							.getInstance().marshallAnyType(doc,
									SOAPException.class);

					System.err.println("\n\nError message: \n"
							+ fault.getMessage());
					System.err.println("Stack trace: \n"
							+ Arrays.toString(fault.getStackTrace()));
				}
			}
		} catch (Exception e) {         
			// Every failure, from building the request to binding the fault, ends here and is only
			// printed.
			e.printStackTrace();
		}	
	}	
}
