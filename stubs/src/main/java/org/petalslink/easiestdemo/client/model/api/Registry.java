/* Stand-in for the EasiestDEMO client (not served): what the topology view shows, the governance node and the ESB nodes. */
package org.petalslink.easiestdemo.client.model.api;

import java.util.Collection;

import org.petalslink.easiestdemo.client.model.api.esb.Node;
import org.petalslink.easiestdemo.client.model.impl.gov.GovNodeImpl;

public interface Registry {

    GovNodeImpl getGovNode();

    Collection<Node> getNodes();
}
