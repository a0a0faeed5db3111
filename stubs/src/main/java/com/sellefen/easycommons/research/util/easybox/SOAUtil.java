/* Stand-in for the easycommons library (not served): one XML context per framework, and readers using it. */
package com.sellefen.easycommons.research.util.easybox;

import com.sellefen.easybox.api.XmlContext;
import com.sellefen.easybox.api.XmlObjectReader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class SOAUtil {

    private static final SOAUtil INSTANCE = new SOAUtil();

    private final Map<Object, XmlContext> contexts = new ConcurrentHashMap<>();

    private SOAUtil() {
    }

    public static SOAUtil getInstance() {
        return INSTANCE;
    }

    public XmlContext getXmlContext(Object framework) {
        return contexts.computeIfAbsent(framework, f -> new XmlContext());
    }

    public Supplier<XmlObjectReader> getReader(Object framework) {
        return () -> new XmlObjectReader(getXmlContext(framework));
    }
}
