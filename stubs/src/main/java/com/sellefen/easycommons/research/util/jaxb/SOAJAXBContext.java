/*
 * Stand-in for the easycommons library (not served): one JAXB context shared by the program.
 * marshallAnyType reads XML into an object, unmarshallAnyElement writes an object as XML
 * (the names are the library's). A class it has not seen yet joins the context.
 */
package com.sellefen.easycommons.research.util.jaxb;

import com.sellefen.easycommons.research.util.SOAException;
import com.sellefen.easycommons.research.util.dom.DOMUtil;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.w3c.dom.Document;

public final class SOAJAXBContext {

    private static final SOAJAXBContext INSTANCE = new SOAJAXBContext();

    private final Set<Class<?>> classes = new LinkedHashSet<Class<?>>();

    private JAXBContext context;

    public static SOAJAXBContext getInstance() {
        return INSTANCE;
    }

    public synchronized void addOtherObjectFactory(Class<?>... factories) throws SOAException {
        if (classes.addAll(Arrays.asList(factories))) {
            context = null;
        }
    }

    private synchronized JAXBContext context(Class<?> type) throws JAXBException {
        if (classes.add(type) || context == null) {
            context = JAXBContext.newInstance(classes.toArray(new Class<?>[0]));
        }
        return context;
    }

    public <T> T marshallAnyType(Document doc, Class<T> type) throws SOAException {
        try {
            return context(type).createUnmarshaller().unmarshal(doc, type).getValue();
        } catch (JAXBException e) {
            throw new SOAException("Cannot read a " + type.getName() + " from XML", e);
        }
    }

    public Document unmarshallAnyElement(Object object) throws SOAException {
        try {
            Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
            context(object.getClass()).createMarshaller().marshal(object, doc);
            return doc;
        } catch (Exception e) {
            throw new SOAException("Cannot write " + object + " as XML", e);
        }
    }
}
