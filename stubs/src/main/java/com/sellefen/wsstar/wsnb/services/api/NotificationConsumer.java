/*
 * Stand-in for the WS-BaseNotification service of the wsstar library (not served): the side that
 * takes a Notify, as consumers, ESB nodes and event cloud publish proxies serve it.
 */
package com.sellefen.wsstar.wsnb.services.api;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = NotificationConsumer.WSN)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface NotificationConsumer {

    String WSN = "http://docs.oasis-open.org/wsn/b-2";

    /** the SOAP action the program's own sender gives a Notify */
    String NOTIFY_ACTION = "http://com.petalslink.easyesb/service/admin/1.0/notify";

    @WebMethod(action = NOTIFY_ACTION)
    void notify(@WebParam(name = "Notify", targetNamespace = WSN) EJaxbNotify notify);
}
