/* Stand-in for the EasyESB node (not served): serves its admin endpoint, on its SOAP port only, from its creation. */
package com.sellefen.easyesb.soa.api.node;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.cxf.Server;
import com.sellefen.easyesb.admin.api.AdminEndpoint;
import com.sellefen.easyesb.soa10.api.type.NodeType;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.wsstar.basenotification.datatypes.api.utils.WsnbException;
import com.sellefen.wsstar.wsnb.services.api.NotificationConsumer;
import com.sellefen.wsstar.wsnb.services.impl.util.WSNHelper;

import easybox.easyesb.petalslink.com.soa.model.datatype._1.EJaxbBasicNodeInformationsType;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbAttributedURIType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbEndpointReferenceType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotificationMessageHolderType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbTopicExpressionType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.BindResponse;
import esstar.petalslink.com.data.management.user._1.Proxify;
import esstar.petalslink.com.data.management.user._1.ProxifyResponse;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceException;

public class Node implements AdminEndpoint {

    private final EJaxbBasicNodeInformationsType infos = new EJaxbBasicNodeInformationsType();

    /** http://HOST:SOAPPORT/services/ : the admin endpoint and the services the node serves are under it */
    private final String services;

    private final Server server;

    /** subscription reference address → subscription */
    private final Map<String, EJaxbSubscribe> subscriptions = new ConcurrentHashMap<>();

    private String governance;

    private String eventCloud;

    public Node(QName name, String host, int soapPort) {
        infos.setName(name);
        services = "http://" + host + ":" + soapPort + "/services/";
        server = CXFHelper.getService(services + "adminExternalEndpoint", AdminEndpoint.class, this);
        server.start();
    }

    /** The node answers from its creation; this publishes it again after a stop. */
    public void start() {
        server.start();
    }

    public void stop() throws TransportException {
        server.stop();
    }

    public NodeType getModel() {
        return new NodeType(infos);
    }

    @Override
    public EJaxbBasicNodeInformationsType getBasicNodeInformations() {
        return infos;
    }

    @Override
    public EJaxbDeployResponse deploy(EJaxbDeploy deploy) {
        if (deploy.getMainResource() == null || deploy.getMainResource().getFileURI() == null) {
            throw new IllegalArgumentException("No file to deploy on " + infos.getName());
        }
        EJaxbDeployResponse response = new EJaxbDeployResponse();
        response.setReport("Deployed " + deploy.getMainResource().getFileURI() + " on " + infos.getName());
        return response;
    }

    @Override
    public BindResponse bind(Bind bind) {
        BindResponse response = new BindResponse();
        response.setEndpointAddress(services + serviceOf(bind.getWsdl()));
        return response;
    }

    @Override
    public String expose(QName serviceName, String endpointName) {
        if (serviceName == null || endpointName == null) {
            throw new IllegalArgumentException("A service name and an endpoint name are needed");
        }
        return services + serviceName.getLocalPart() + "_" + endpointName;
    }

    @Override
    public ProxifyResponse proxify(Proxify proxify) {
        ProxifyResponse response = new ProxifyResponse();
        response.setEndpointAddress(services + serviceOf(proxify.getWsdl()) + "Proxy");
        return response;
    }

    /** @return the service a WSDL address names: its last path segment, without ?wsdl or .wsdl */
    private static String serviceOf(String wsdl) {
        String name = wsdl == null ? "" : wsdl.replaceFirst("[?#].*$", "").replaceFirst("(\\.wsdl)?/*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains(":")) {
            throw new IllegalArgumentException("No service in the WSDL address " + wsdl);
        }
        return name;
    }

    @Override
    public void connectToGovernance(String eventManagerAddress) {
        governance = eventManagerAddress;
    }

    @Override
    public void connectToEsb(String eventCloudAddress, Boolean option) {
        eventCloud = eventCloudAddress;
    }

    @Override
    public EJaxbSubscribeResponse subscribe(EJaxbSubscribe subscribe) {
        topicOf(subscribe);
        String reference = services + "adminExternalEndpoint?subscription=" + UUID.randomUUID();
        subscriptions.put(reference, subscribe);
        EJaxbSubscribeResponse response = new EJaxbSubscribeResponse();
        response.setSubscriptionReference(new EJaxbEndpointReferenceType());
        response.getSubscriptionReference().setAddress(new EJaxbAttributedURIType());
        response.getSubscriptionReference().getAddress().setValue(reference);
        return response;
    }

    @Override
    public EJaxbUnsubscribeResponse unsubscribe(EJaxbUnsubscribe unsubscribe) {
        String reference = unsubscribe.getSubscriptionReference().getAddress().getValue();
        if (subscriptions.remove(reference) == null) {
            throw new IllegalArgumentException("No subscription " + reference + " on " + infos.getName());
        }
        return new EJaxbUnsubscribeResponse();
    }

    /** Delivers each message to the consumers subscribed on its topic. */
    @Override
    public void notify(EJaxbNotify notify) {
        for (EJaxbNotificationMessageHolderType message : notify.getNotificationMessage()) {
            QName topic = topicOf(message.getTopic());
            for (EJaxbSubscribe subscription : subscriptions.values()) {
                if (topic.equals(topicOf(subscription))) {
                    String consumer = subscription.getConsumerReference().getAddress().getValue();
                    EJaxbNotify one = new EJaxbNotify();
                    one.getNotificationMessage().add(message);
                    try {
                        CXFHelper.getClient(consumer, NotificationConsumer.class).notify(one);
                    } catch (WebServiceException e) {
                        System.err.println("Notification on " + topic + " not delivered to " + consumer + ": " + e);
                    }
                }
            }
        }
    }

    private static QName topicOf(EJaxbSubscribe subscribe) {
        try {
            return topicOf(WSNHelper.getTopicExpressionInFilter(subscribe.getFilter()));
        } catch (WsnbException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private static QName topicOf(EJaxbTopicExpressionType expression) {
        try {
            return WSNHelper.getQNameInSimpleTopicExpression(expression);
        } catch (WsnbException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
