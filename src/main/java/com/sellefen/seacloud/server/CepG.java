/*
 * Draws a CEP node of the topology as a coloured rectangle with one marker per service its model
 * provides. Each update rebuilds the markers from the model, draws the rectangle through the
 * inherited draw, then stacks the markers down its left edge. getProvidedServices hands out that
 * rebuilt list, so it is empty until the first update.
 */
package com.sellefen.seacloud.server;

import com.sellefen.seacloud.server.model.CepNode;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.petalslink.easiestdemo.client.gui.Property;
import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;
import org.petalslink.easiestdemo.client.topology.InternalClientProxyEndpointG;
import org.petalslink.easiestdemo.client.topology.ProvidedServiceG;
import org.petalslink.easiestdemo.client.topology.RectangleG;
import org.petalslink.easiestdemo.client.topology.TopologyView;

public class CepG extends RectangleG {

    private List<ProvidedServiceG> providedService =
            new ArrayList<ProvidedServiceG>();

    private CepNode model = null;

    public CepG(final TopologyView topology, final CepNode node, final int init_x, final int init_y) {
        super(topology, node.getQName().getLocalPart(), init_x, init_y);
        this.model = node;
        setBackgroundColor(new Color(153,153,51));
        setBorderColor(new Color(0,51,102));
        properties.add(new Property("name", ""));
        properties.add(new Property("namespace", ""));
        properties.add(new Property("port", ""));
        // The count is read once here, so it does not follow services added to the model later;
        // the three other properties start with empty values.
        properties.add(new Property("number of provided service", model
                .getProvidedServices().size()));
    }

    public void update(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        g2.setStroke(new BasicStroke(8.0f));
        // Cleared and refilled on every paint so the markers match the model's current services.
        providedService.clear();
        for (ProvidedService service : model.getProvidedServices()) {
            providedService.add(new ProvidedServiceG(topology, service));
        }

        draw(g2);

        int init_x = rect.x - InternalClientProxyEndpointG.DEFAULT_SIZE / 2;
        // Splits the height into size+1 equal gaps: with height 80 and 3 services the gap is 20,
        // putting markers at y+20, y+40 and y+60; with no services the loop is skipped.
        final int spacey = rect.height / (providedService.size() + 1);

        int init_y = rect.y + spacey;
        for (ProvidedServiceG p : providedService) {
            p.setLocation(init_x, init_y);
            p.update(g2);
            init_y += spacey;
        }

    }
    
    public List<ProvidedServiceG> getProvidedServices() {
        return providedService;
    }

    public QName getQName() {
        return model.getQName();
    }

    public CepNode getModel() {
        return model;
    }


}
