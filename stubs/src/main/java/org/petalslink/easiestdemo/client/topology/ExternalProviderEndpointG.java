/* Stand-in for the EasiestDEMO client (not served): a provider outside the bus. */
package org.petalslink.easiestdemo.client.topology;

import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;

public class ExternalProviderEndpointG extends ProvidedServiceG {

    public ExternalProviderEndpointG(TopologyView topology, ProvidedService service) {
        super(topology, service);
    }
}
