/* Stand-in for the EasiestDEMO client (not served): a service provided at an endpoint. */
package org.petalslink.easiestdemo.client.model.api.gov;

import javax.xml.namespace.QName;

import org.petalslink.abslayer.service.api.Endpoint;

public interface ProvidedService {

    QName getName();

    Endpoint getEndpoint();
}
