/* Stand-in for the ESstar user management client (not served): WS-BaseNotification calls to a node or proxy. */
package com.sellefen.esstar.management;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.wsstar.wsnb.services.api.NotificationConsumer;
import com.sellefen.wsstar.wsnb.services.api.NotificationProducer;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;

public class UserManagementClientSOAP {

    private final String address;

    public UserManagementClientSOAP(String address) {
        this.address = address;
    }

    public EJaxbSubscribeResponse subscribe(EJaxbSubscribe request) {
        return CXFHelper.getClient(address, NotificationProducer.class).subscribe(request);
    }

    public EJaxbUnsubscribeResponse unsubscribe(EJaxbUnsubscribe request) {
        return CXFHelper.getClient(address, NotificationProducer.class).unsubscribe(request);
    }

    public void notify(EJaxbNotify notify) {
        CXFHelper.getClient(address, NotificationConsumer.class).notify(notify);
    }
}
