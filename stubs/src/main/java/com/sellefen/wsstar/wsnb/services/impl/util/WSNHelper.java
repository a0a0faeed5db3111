/*
 * Stand-in for the wsstar WS-BaseNotification helper (not served): builds Subscribe and Notify requests
 * on simple topics and reads their topics back.
 */
package com.sellefen.wsstar.wsnb.services.impl.util;

import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Notify;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Subscribe;
import com.sellefen.wsstar.basenotification.datatypes.api.utils.WsnbException;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbAttributedURIType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbEndpointReferenceType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbFilterType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotificationMessageHolderType;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbTopicExpressionType;
import easybox.org.oasis_open.docs.wsn.b_2.ObjectFactory;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class WSNHelper {

    private static final String SIMPLE_DIALECT = "http://docs.oasis-open.org/wsn/t-1/TopicExpression/Simple";

    private WSNHelper() {
    }

    /** @param otherQNames not used by the callers here (always empty), ignored */
    public static Subscribe createSubscription(String consumerAddress, QName topic, QName[] otherQNames) {
        EJaxbSubscribe subscribe = new EJaxbSubscribe();
        subscribe.setConsumerReference(epr(consumerAddress));
        subscribe.setFilter(new EJaxbFilterType());
        subscribe.getFilter().getTopicExpression().add(topicExpression(topic));
        return new Subscribe(subscribe);
    }

    /** @return a Notify of one message: the content's root on the topic */
    public static Notify createNotification(String subscriptionAddress, String producerAddress, QName topic,
            Document content) {
        EJaxbNotificationMessageHolderType holder = new EJaxbNotificationMessageHolderType();
        holder.setSubscriptionReference(epr(subscriptionAddress));
        holder.setProducerReference(epr(producerAddress));
        holder.setTopic(topicExpression(topic));
        holder.setMessage(new EJaxbNotificationMessageHolderType.Message());
        holder.getMessage().setAny(content.getDocumentElement());
        EJaxbNotify notify = new EJaxbNotify();
        notify.getNotificationMessage().add(holder);
        return new Notify(notify);
    }

    public static EJaxbSubscribe convert2JaxbElement(Subscribe subscribe) {
        return subscribe.getJaxb();
    }

    public static EJaxbNotify convert2JaxbElement(Notify notify) {
        return notify.getJaxb();
    }

    public static EJaxbTopicExpressionType getTopicExpressionInFilter(EJaxbFilterType filter) throws WsnbException {
        if (filter == null || filter.getTopicExpression().isEmpty()) {
            throw new WsnbException("No topic expression in the filter");
        }
        return filter.getTopicExpression().get(0);
    }

    /** @return the topic of a simple topic expression, held as a QName element or as prefixed text */
    public static QName getQNameInSimpleTopicExpression(EJaxbTopicExpressionType expression) throws WsnbException {
        for (Object item : expression.getContent()) {
            if (item instanceof JAXBElement && ((JAXBElement<?>) item).getValue() instanceof QName) {
                return (QName) ((JAXBElement<?>) item).getValue();
            }
            if (item instanceof Element) {
                Element element = (Element) item;
                String text = element.getTextContent().trim();
                int colon = text.indexOf(':');
                String prefix = colon > 0 ? text.substring(0, colon) : null;
                String ns = element.lookupNamespaceURI(prefix);
                return new QName(ns == null ? "" : ns, text.substring(colon + 1), prefix == null ? "" : prefix);
            }
        }
        throw new WsnbException("Not a simple topic expression");
    }

    private static EJaxbTopicExpressionType topicExpression(QName topic) {
        EJaxbTopicExpressionType expression = new EJaxbTopicExpressionType();
        expression.setDialect(SIMPLE_DIALECT);
        expression.getContent().add(new ObjectFactory().createSimpleTopicExpression(topic));
        return expression;
    }

    private static EJaxbEndpointReferenceType epr(String address) {
        EJaxbEndpointReferenceType epr = new EJaxbEndpointReferenceType();
        epr.setAddress(new EJaxbAttributedURIType());
        epr.getAddress().setValue(address);
        return epr;
    }
}
