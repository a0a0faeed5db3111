/* Stand-in for the EasiestDEMO client (not served): a client outside, of a provided service. */
package org.petalslink.easiestdemo.client.topology;

import java.awt.Color;

import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;

public class ExternalClientEndpointG extends ProvidedServiceG {

    public ExternalClientEndpointG(TopologyView topology, ProvidedService service, int x, int y) {
        super(topology, service);
        setLocation(x, y);
        setBackgroundColor(new Color(255, 255, 153));
    }
}
