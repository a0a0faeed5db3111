/* Stand-in for the EasiestDEMO client (not served): the registry; an ESB node is known from its admin WSDL. */
package org.petalslink.easiestdemo.client.model.impl;

import com.sellefen.easiestdemo.contant.EasiestDEMOFramework;
import com.sellefen.easycommons.research.util.easybox.SOAUtil;
import com.sellefen.easywsdl11.api.element.Definitions;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.petalslink.abslayer.Factory;
import org.petalslink.abslayer.service.api.Description;
import org.petalslink.easiestdemo.client.WSOUIClientException;
import org.petalslink.easiestdemo.client.model.api.Registry;
import org.petalslink.easiestdemo.client.model.api.esb.Node;
import org.petalslink.easiestdemo.client.model.impl.gov.GovNodeImpl;

public class RegistryImpl implements Registry {

    protected GovNodeImpl govNode;

    /** a set: adding a node again keeps it once */
    protected final Set<Node> nodes = new LinkedHashSet<>();

    @Override
    public GovNodeImpl getGovNode() {
        return govNode;
    }

    @Override
    public Collection<Node> getNodes() {
        return nodes;
    }

    /** @return the node whose admin WSDLs these are: the known one, or a new one read from them (not added) */
    public Node addNewAdminWsdlofESBNode(URL[] adminWsdls) throws WSOUIClientException {
        for (Node node : nodes) {
            if (node.getAdminWsdl().equals(adminWsdls[0].toString())) {
                return node;
            }
        }
        try {
            List<Description> descriptions = new ArrayList<>();
            for (URL wsdl : adminWsdls) {
                descriptions.add(Factory.getInstance().wrap(SOAUtil.getInstance().getReader(
                        EasiestDEMOFramework.getInstance()).get().readDocument(wsdl, Definitions.class)));
            }
            return new Node(adminWsdls[0].toString(), descriptions);
        } catch (Exception e) {
            throw new WSOUIClientException(e);
        }
    }
}
