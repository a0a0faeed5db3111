/*
 * Stand-in for the wsstar WS-BaseNotification utilities (not served): reads and writes Subscribe and
 * Notify as XML through the shared JAXB context; it is its own reader and writer.
 */
package com.sellefen.wsstar.wsnb.services.impl.util;

import com.sellefen.easycommons.research.util.SOAException;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Notify;
import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Subscribe;
import com.sellefen.wsstar.basenotification.datatypes.api.utils.WsnbException;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;

import org.w3c.dom.Document;

public final class Wsnb4ServUtils {

    private static final Wsnb4ServUtils INSTANCE = new Wsnb4ServUtils();

    private Wsnb4ServUtils() {
    }

    /** The model here is the JAXB one: the factories are not needed. */
    public static void initModelFactories(Object... factories) {
    }

    public static Wsnb4ServUtils getWsnbWriter() {
        return INSTANCE;
    }

    public static Wsnb4ServUtils getWsnbReader() {
        return INSTANCE;
    }

    public Document writeSubscribeAsDOM(Subscribe subscribe) throws WsnbException {
        return write(subscribe.getJaxb());
    }

    public Document writeNotifyAsDOM(Notify notify) throws WsnbException {
        return write(notify.getJaxb());
    }

    public Notify readNotify(Document document) throws WsnbException {
        try {
            return new Notify(SOAJAXBContext.getInstance().marshallAnyType(document, EJaxbNotify.class));
        } catch (SOAException e) {
            throw new WsnbException(e.getMessage(), e);
        }
    }

    private Document write(Object request) throws WsnbException {
        try {
            return SOAJAXBContext.getInstance().unmarshallAnyElement(request);
        } catch (SOAException e) {
            throw new WsnbException(e.getMessage(), e);
        }
    }
}
