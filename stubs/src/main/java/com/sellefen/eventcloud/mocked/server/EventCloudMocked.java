/*
 * Stand-in for the mocked EventCloud (not served): a CloudManagement service at the given address that keeps
 * subscriptions per topic, delivers each notification to the consumers subscribed on its topic, loads social
 * filters (.soc) and answers its topic set. Plain: activeUI is ignored (no window).
 */
package com.sellefen.eventcloud.mocked.server;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.cxf.Server;
import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.wsstar.basenotification.datatypes.api.utils.WsnbException;
import com.sellefen.wsstar.wsnb.services.api.NotificationConsumer;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbAttributedURIType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbEndpointReferenceType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotificationMessageHolderType;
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

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.BindResponse;
import esstar.petalslink.com.data.management.user._1.Proxify;
import esstar.petalslink.com.data.management.user._1.ProxifyResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.oasis_open.docs.wsn.bw_2.InvalidTopicExpressionFault;
import org.oasis_open.docs.wsrf.rpw_2.InvalidResourcePropertyQNameFault;
import org.w3c.dom.Document;

import seacloud.petalslink.com.data._1.AddResourcesDescriptor;
import seacloud.petalslink.com.data._1.AddResourcesDescriptorResponse;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

public class EventCloudMocked implements CloudManagement {

    /** The WS-Topics resource property getResourceProperty answers */
    private static final QName TOPIC_SET = new QName("http://docs.oasis-open.org/wsn/t-1", "TopicSet");

    private static final Logger LOG = Logger.getLogger(EventCloudMocked.class.getName());

    private final Server server;

    /** topic -> (subscription reference -> consumer address) */
    private final Map<QName, Map<String, String>> subscriptions = new ConcurrentHashMap<QName, Map<String, String>>();

    private String socialFilter;

    public EventCloudMocked(String address, boolean activeUI) {
        server = CXFHelper.getService(address, CloudManagement.class, this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    private Map<String, String> consumers(QName topic) {
        return subscriptions.computeIfAbsent(topic, t -> new ConcurrentHashMap<String, String>());
    }

    public EJaxbSubscribeResponse subscribe(EJaxbSubscribe subscribeRequest) throws InvalidTopicExpressionFault {
        try {
            QName topic = WSNHelper.getQNameInSimpleTopicExpression(
                    WSNHelper.getTopicExpressionInFilter(subscribeRequest.getFilter()));
            String reference = "urn:subscription:" + UUID.randomUUID();
            consumers(topic).put(reference, subscribeRequest.getConsumerReference().getAddress().getValue());
            EJaxbSubscribeResponse response = new EJaxbSubscribeResponse();
            response.setSubscriptionReference(new EJaxbEndpointReferenceType());
            response.getSubscriptionReference().setAddress(new EJaxbAttributedURIType());
            response.getSubscriptionReference().getAddress().setValue(reference);
            return response;
        } catch (WsnbException e) {
            throw new InvalidTopicExpressionFault(e.getMessage(), e);
        }
    }

    public EJaxbUnsubscribeResponse unsubscribe(EJaxbUnsubscribe unsubscribeRequest) {
        for (Map<String, String> consumers : subscriptions.values()) {
            consumers.remove(unsubscribeRequest.getSubscriptionReference().getAddress().getValue());
        }
        return new EJaxbUnsubscribeResponse();
    }

    /** Each message goes, in a Notify of its own, to the consumers subscribed on its topic. */
    public void notify(EJaxbNotify notify) {
        for (EJaxbNotificationMessageHolderType message : notify.getNotificationMessage()) {
            QName topic;
            try {
                topic = WSNHelper.getQNameInSimpleTopicExpression(message.getTopic());
            } catch (WsnbException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
            EJaxbNotify one = new EJaxbNotify();
            one.getNotificationMessage().add(message);
            for (String consumer : consumers(topic).values()) {
                try {
                    CXFHelper.getClient(consumer, NotificationConsumer.class).notify(one);
                } catch (RuntimeException e) {
                    LOG.warning("Cannot notify " + consumer + ": " + e);
                }
            }
        }
    }

    /** @return for TopicSet, one element per topic known */
    public EJaxbGetResourcePropertyResponse getResourceProperty(QName property)
            throws InvalidResourcePropertyQNameFault {
        if (!TOPIC_SET.equals(property)) {
            throw new InvalidResourcePropertyQNameFault("Unknown resource property " + property);
        }
        try {
            Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
            EJaxbGetResourcePropertyResponse response = new EJaxbGetResourcePropertyResponse();
            for (QName topic : subscriptions.keySet()) {
                String prefix = topic.getPrefix().isEmpty() ? "" : topic.getPrefix() + ":";
                response.getAny().add(doc.createElementNS(topic.getNamespaceURI(), prefix + topic.getLocalPart()));
            }
            return response;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads a social filter (.soc file at the fileURI) and keeps it. */
    public EJaxbDeployResponse deploy(EJaxbDeploy parameters) throws CloudManagementException {
        String uri = parameters.getMainResource().getFileURI();
        if (!uri.trim().endsWith(".soc")) {
            throw new CloudManagementException("Only social filters (.soc) are deployed here: " + uri);
        }
        try (InputStream in = new URL(uri).openStream()) {
            socialFilter = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new CloudManagementException("Cannot read the social filter " + uri, e);
        }
        EJaxbDeployResponse response = new EJaxbDeployResponse();
        response.setReport("Social filter " + uri + " loaded: " + socialFilter.split("\n").length + " lines");
        return response;
    }

    private static CloudManagementException unsupported() {
        return new CloudManagementException("Not an operation of the event cloud");
    }

    public BindResponse bind(Bind parameters) throws CloudManagementException {
        throw unsupported();
    }

    public String expose(QName serviceName, String endpointName) throws CloudManagementException {
        throw unsupported();
    }

    public ProxifyResponse proxify(Proxify parameters) throws CloudManagementException {
        throw unsupported();
    }

    public AddResourcesDescriptorResponse addResourcesDescriptor(AddResourcesDescriptor parameters)
            throws CloudManagementException {
        throw unsupported();
    }

    public AddStatementResponseWithActions addStatementWithActions(AddStatementWithActions parameters)
            throws CloudManagementException {
        throw unsupported();
    }

    public String addStatement(String statementId, String statement) throws CloudManagementException {
        throw unsupported();
    }

    public String getStatementById(String statementId) throws CloudManagementException {
        throw unsupported();
    }

    public String updateStatement(String statementId, String statement) throws CloudManagementException {
        throw unsupported();
    }

    public String deleteStatement(String statementId) throws CloudManagementException {
        throw unsupported();
    }

    public ListAllStatementsResponse listAllStatements(ListAllStatements parameters) throws CloudManagementException {
        throw unsupported();
    }
}
