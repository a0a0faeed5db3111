/* Stand-in for the EasiestDEMO client (not served): a service provided at an endpoint of a described service. */
package org.petalslink.easiestdemo.client.model.impl.gov;

import javax.xml.namespace.QName;

import org.petalslink.abslayer.service.api.Endpoint;
import org.petalslink.abslayer.service.api.Service;
import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;

public class ProvidedServiceImpl implements ProvidedService {

    private final QName name;

    private final Endpoint endpoint;

    /** @param service the service the endpoint belongs to */
    public ProvidedServiceImpl(QName name, Endpoint endpoint, Service service) {
        this.name = name;
        this.endpoint = endpoint;
    }

    @Override
    public QName getName() {
        return name;
    }

    @Override
    public Endpoint getEndpoint() {
        return endpoint;
    }
}
