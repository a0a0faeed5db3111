/*
 * Holds the sea cloud, CEP, event cloud, governance and ESB nodes built from a deployment result,
 * on top of the inherited registry. setDeployerResult replaces the sea cloud node and both node
 * lists, sets the governance node when an admin is given, and registers each ESB by its admin WSDL
 * URL, linking it to the governance node. The topology view reads the nodes back through the
 * getters when it refreshes.
 */
package com.sellefen.seacloud.server;

import com.sellefen.easycommons.soap.handler.SOAPException;
import com.sellefen.seacloud.server.model.CepNode;
import com.sellefen.seacloud.server.model.EventCloudNode;
import com.sellefen.seacloud.server.model.SeaCloudNode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.petalslink.easiestdemo.client.WSOUIClientException;
import org.petalslink.easiestdemo.client.model.api.Registry;
import org.petalslink.easiestdemo.client.model.api.esb.Node;
import org.petalslink.easiestdemo.client.model.impl.RegistryImpl;
import org.petalslink.easiestdemo.client.model.impl.gov.GovNodeImpl;

public class SeaCloudRegistry extends RegistryImpl implements Registry {
    SeaCloudNode seaCloudNode;

    List<CepNode> cepNodes = new ArrayList<CepNode>();
    List<EventCloudNode> eventCloudNodes = new ArrayList<EventCloudNode>();

    public SeaCloudRegistry() throws SOAPException {
        super();
    }

    public SeaCloudNode getSeaCloudNode() {
        return seaCloudNode;
    }

    public void setDeployerResult(DeployerResult deployerResult)
            throws SOAPException {
        try {

            // Both lists are emptied before rebuilding so a repeated call replaces rather than
            // adds; if a later step throws, they hold only the nodes built so far.
            cepNodes.clear();
            eventCloudNodes.clear();

            seaCloudNode = new SeaCloudNode(deployerResult.getSeaCloud()
                    .getAddress(), this);

            // Only the map keys (the addresses) are used; the values are ignored for CEP and event
            // cloud nodes.
            for (String cepAddress : deployerResult.getCepNodes().keySet()) {
                cepNodes.add(new CepNode(cepAddress, this));
            }

            for (String eventAddress : deployerResult.getEventCloudNodes()
                    .keySet()) {
                eventCloudNodes
                        .add(new EventCloudNode(eventAddress, this));
            }

            // Without an admin the governance node already held is kept.
            if (deployerResult.getEasierGovAdmin() != null) {
                govNode = new GovNodeImpl(
                        deployerResult.getEasierGovAdmin(), this);
            }

            // add ESB nodes and set their model
            String adminWSdlUrl;
            for (String esbAddress : deployerResult.getEsbNodes().keySet()) {
                // The admin WSDL is found by appending ?wsdl, so address A becomes A?wsdl; a
                // malformed result throws MalformedURLException, rethrown below as SOAPException.
                adminWSdlUrl = esbAddress + "?wsdl";
                Node n = addNewAdminWsdlofESBNode(new URL[] { new URL(adminWSdlUrl) });
                // A null map value leaves the node without a model or basic infos, but it is still
                // listed and connected.
                if (deployerResult.getEsbNodes().get(esbAddress) != null) {
                    com.sellefen.easyesb.soa.api.node.Node node = deployerResult
                            .getEsbNodes().get(esbAddress);
                    n.setModel(node);

                    n.setBasicInfos(node.getModel().getBasicNodeInformations()
                            .getModelObject());
                }
                nodes.add(n);
                govNode.getConnectedNodes().add(n);
            }

        } catch (MalformedURLException e) {
            throw new SOAPException(e);
        } catch (WSOUIClientException e) {
            throw new SOAPException(e);
        }
    }

    public List<CepNode> getCepNodes() {
        return cepNodes;
    }

    public List<EventCloudNode> getEventCloudNodes() {
        return eventCloudNodes;
    }

}
