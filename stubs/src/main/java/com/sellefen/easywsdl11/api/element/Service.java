/* Stand-in for the easywsdl library (not served): a WSDL 1.1 service, over its wsdl4j service. */
package com.sellefen.easywsdl11.api.element;

import javax.wsdl.Port;
import javax.xml.namespace.QName;

public class Service {

    private final javax.wsdl.Service service;

    public Service(javax.wsdl.Service service) {
        this.service = service;
    }

    public QName inferQName() {
        return service.getQName();
    }

    public Port[] getPorts() {
        return (Port[]) service.getPorts().values().toArray(new Port[0]);
    }
}
