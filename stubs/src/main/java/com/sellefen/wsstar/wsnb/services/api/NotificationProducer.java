/*
 * Stand-in for the WS-BaseNotification service of the wsstar library (not served): the subscription
 * side, as ESB nodes and event cloud subscribe proxies serve it. The body element names the operation.
 */
package com.sellefen.wsstar.wsnb.services.api;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = NotificationConsumer.WSN)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface NotificationProducer {

    @WebResult(name = "SubscribeResponse", targetNamespace = NotificationConsumer.WSN)
    EJaxbSubscribeResponse subscribe(
            @WebParam(name = "Subscribe", targetNamespace = NotificationConsumer.WSN) EJaxbSubscribe subscribe);

    @WebResult(name = "UnsubscribeResponse", targetNamespace = NotificationConsumer.WSN)
    EJaxbUnsubscribeResponse unsubscribe(
            @WebParam(name = "Unsubscribe", targetNamespace = NotificationConsumer.WSN) EJaxbUnsubscribe unsubscribe);
}
