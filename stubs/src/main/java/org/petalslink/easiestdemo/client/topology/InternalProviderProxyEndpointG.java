/* Stand-in for the EasiestDEMO client (not served): an endpoint an ESB node provides. */
package org.petalslink.easiestdemo.client.topology;

import java.awt.Color;

import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;

public class InternalProviderProxyEndpointG extends ProvidedServiceG {

    public InternalProviderProxyEndpointG(TopologyView topology, ProvidedService service) {
        super(topology, service);
        setBackgroundColor(new Color(153, 204, 255));
    }
}
