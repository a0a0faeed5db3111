/* Stand-in for the EasiestDEMO client (not served): the governance node in the topology. */
package org.petalslink.easiestdemo.client.topology;

import java.awt.Color;

import org.petalslink.easiestdemo.client.gui.Property;
import org.petalslink.easiestdemo.client.model.impl.gov.GovNodeImpl;

public class GovG extends RectangleG {

    private final GovNodeImpl model;

    public GovG(TopologyView topology, GovNodeImpl model, int x, int y) {
        super(topology, "Governance", x, y);
        this.model = model;
        setBackgroundColor(new Color(153, 204, 153));
        setBorderColor(new Color(0, 102, 51));
        properties.add(new Property("address", model.getAddress()));
        properties.add(new Property("number of connected nodes", model.getConnectedNodes().size()));
    }

    public GovNodeImpl getModel() {
        return model;
    }
}
