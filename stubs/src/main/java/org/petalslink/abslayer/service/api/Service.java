/* Stand-in for the abslayer library (not served): a described service and its endpoints. */
package org.petalslink.abslayer.service.api;

import javax.xml.namespace.QName;

public class Service {

    private final QName name;

    private final Endpoint[] endpoints;

    public Service(QName name, Endpoint[] endpoints) {
        this.name = name;
        this.endpoints = endpoints;
    }

    public QName getQName() {
        return name;
    }

    public Endpoint[] getEndpoints() {
        return endpoints;
    }
}
