/* Stand-in for the wsstar WS-BaseNotification model (not served): a Subscribe, here a wrapper of its JAXB form. */
package com.sellefen.wsstar.basenotification.datatypes.api.abstraction;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;

public class Subscribe {

    private final EJaxbSubscribe jaxb;

    public Subscribe(EJaxbSubscribe jaxb) {
        this.jaxb = jaxb;
    }

    public EJaxbSubscribe getJaxb() {
        return jaxb;
    }
}
