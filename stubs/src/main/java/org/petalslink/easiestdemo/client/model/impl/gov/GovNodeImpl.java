/* Stand-in for the EasiestDEMO client (not served): the governance node, its address and the ESB nodes connected to it. */
package org.petalslink.easiestdemo.client.model.impl.gov;

import java.util.ArrayList;
import java.util.List;

import org.petalslink.easiestdemo.client.model.api.Registry;
import org.petalslink.easiestdemo.client.model.api.esb.Node;

public class GovNodeImpl {

    private final String address;

    private final List<Node> connectedNodes = new ArrayList<>();

    /** @param registry the registry that knows the node */
    public GovNodeImpl(String address, Registry registry) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public List<Node> getConnectedNodes() {
        return connectedNodes;
    }
}
