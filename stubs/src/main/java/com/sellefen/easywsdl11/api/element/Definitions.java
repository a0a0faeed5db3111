/* Stand-in for the easywsdl library (not served): a WSDL 1.1 document, over its wsdl4j definition. */
package com.sellefen.easywsdl11.api.element;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Definition;

public class Definitions {

    private final Definition definition;

    public Definitions(Definition definition) {
        this.definition = definition;
    }

    public Service[] getServices() {
        List<Service> services = new ArrayList<>();
        for (Object service : definition.getAllServices().values()) {
            services.add(new Service((javax.wsdl.Service) service));
        }
        return services.toArray(new Service[0]);
    }
}
