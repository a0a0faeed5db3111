/* Stand-in for the EasiestDEMO client (not served): an ESB node in the topology, with its endpoints on its left edge. */
package org.petalslink.easiestdemo.client.topology;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import org.petalslink.easiestdemo.client.gui.Property;
import org.petalslink.easiestdemo.client.model.api.esb.Node;
import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;

public class EsbG extends RectangleG {

    private final Node model;

    private final List<InternalProviderProxyEndpointG> proxyProviders = new ArrayList<>();

    public EsbG(TopologyView topology, Node model, int x, int y) {
        super(topology, model.getName().getLocalPart(), x, y);
        this.model = model;
        setBackgroundColor(new Color(102, 153, 204));
        setBorderColor(new Color(0, 51, 102));
        properties.add(new Property("name", model.getName().getLocalPart()));
        properties.add(new Property("namespace", model.getName().getNamespaceURI()));
        properties.add(new Property("admin WSDL", model.getAdminWsdl()));
        properties.add(new Property("monitoring node", model.isMonitoringNode()));
        for (ProvidedService service : model.getProvidedServices()) {
            proxyProviders.add(new InternalProviderProxyEndpointG(topology, service));
        }
    }

    public Node getModel() {
        return model;
    }

    public List<InternalProviderProxyEndpointG> getProxyProviders() {
        return proxyProviders;
    }

    @Override
    public void update(Graphics g) {
        super.update(g);
        int y = rect.y;
        for (InternalProviderProxyEndpointG endpoint : proxyProviders) {
            y += rect.height / (proxyProviders.size() + 1);
            endpoint.setLocation(rect.x - InternalClientProxyEndpointG.DEFAULT_SIZE / 2, y);
            endpoint.update(g);
        }
    }
}
