/* Stand-in for the wsstar WS-BaseNotification model (not served): a Notify, here a wrapper of its JAXB form. */
package com.sellefen.wsstar.basenotification.datatypes.api.abstraction;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;

public class Notify {

    private final EJaxbNotify jaxb;

    public Notify(EJaxbNotify jaxb) {
        this.jaxb = jaxb;
    }

    public EJaxbNotify getJaxb() {
        return jaxb;
    }
}
