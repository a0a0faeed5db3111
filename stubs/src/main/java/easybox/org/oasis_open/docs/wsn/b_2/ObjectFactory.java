/* Stand-in for the easybox WS-BaseNotification JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.b_2;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    public static final QName SIMPLE_TOPIC_EXPRESSION = new QName("http://docs.oasis-open.org/wsn/b-2", "SimpleTopicExpression");

    public EJaxbSubscribe createEJaxbSubscribe() {
        return new EJaxbSubscribe();
    }

    public EJaxbSubscribeResponse createEJaxbSubscribeResponse() {
        return new EJaxbSubscribeResponse();
    }

    public EJaxbUnsubscribe createEJaxbUnsubscribe() {
        return new EJaxbUnsubscribe();
    }

    public EJaxbUnsubscribeResponse createEJaxbUnsubscribeResponse() {
        return new EJaxbUnsubscribeResponse();
    }

    public EJaxbNotify createEJaxbNotify() {
        return new EJaxbNotify();
    }

    /** The topic of a simple topic expression, as a QName. */
    @XmlElementDecl(namespace = "http://docs.oasis-open.org/wsn/b-2", name = "SimpleTopicExpression")
    public JAXBElement<QName> createSimpleTopicExpression(QName value) {
        return new JAXBElement<QName>(SIMPLE_TOPIC_EXPRESSION, QName.class, value);
    }
}
