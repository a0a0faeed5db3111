/*
 * Stand-in for the EasyESB node admin service (not served): what a node (ESB or BSM) answers at
 * http://HOST:SOAPPORT/services/adminExternalEndpoint. The WS-BaseNotification operations are BARE
 * like NotificationProducer/NotificationConsumer, so their clients reach a node too.
 */
package com.sellefen.easyesb.admin.api;

import static com.sellefen.wsstar.wsnb.services.api.NotificationConsumer.NOTIFY_ACTION;
import static com.sellefen.wsstar.wsnb.services.api.NotificationConsumer.WSN;

import easybox.easyesb.petalslink.com.soa.model.datatype._1.EJaxbBasicNodeInformationsType;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.BindResponse;
import esstar.petalslink.com.data.management.user._1.Proxify;
import esstar.petalslink.com.data.management.user._1.ProxifyResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.jws.soap.SOAPBinding.ParameterStyle;
import javax.xml.namespace.QName;

@WebService(targetNamespace = "http://com.petalslink.easyesb/service/admin/1.0")
public interface AdminEndpoint {

    EJaxbBasicNodeInformationsType getBasicNodeInformations();

    EJaxbDeployResponse deploy(EJaxbDeploy deploy);

    BindResponse bind(Bind bind);

    String expose(QName serviceName, String endpointName);

    ProxifyResponse proxify(Proxify proxify);

    void connectToGovernance(String eventManagerAddress);

    void connectToEsb(String eventCloudAddress, Boolean option);

    @SOAPBinding(parameterStyle = ParameterStyle.BARE)
    @WebResult(name = "SubscribeResponse", targetNamespace = WSN)
    EJaxbSubscribeResponse subscribe(@WebParam(name = "Subscribe", targetNamespace = WSN) EJaxbSubscribe subscribe);

    @SOAPBinding(parameterStyle = ParameterStyle.BARE)
    @WebResult(name = "UnsubscribeResponse", targetNamespace = WSN)
    EJaxbUnsubscribeResponse unsubscribe(
            @WebParam(name = "Unsubscribe", targetNamespace = WSN) EJaxbUnsubscribe unsubscribe);

    @SOAPBinding(parameterStyle = ParameterStyle.BARE)
    @WebMethod(action = NOTIFY_ACTION)
    void notify(@WebParam(name = "Notify", targetNamespace = WSN) EJaxbNotify notify);
}
