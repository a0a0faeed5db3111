/* Stand-in for the EasiestDEMO client (not served): a provided service's endpoint, a small square named on hover. */
package org.petalslink.easiestdemo.client.topology;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.xml.namespace.QName;

import org.petalslink.easiestdemo.client.gui.Property;
import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;

public class ProvidedServiceG extends RectangleG {

    private final ProvidedService service;

    public ProvidedServiceG(TopologyView topology, ProvidedService service) {
        super(topology, "", 0, 0);
        this.service = service;
        setBackgroundColor(Color.WHITE);
        setBorderColor(new Color(0, 0, 128));
        properties.add(new Property("name", service.getName().getLocalPart()));
        properties.add(new Property("namespace", service.getName().getNamespaceURI()));
        properties.add(new Property("address", service.getEndpoint().getAddress()));
    }

    public QName getQName() {
        return service.getName();
    }

    @Override
    public String getText() {
        return service.getName().getLocalPart();
    }

    @Override
    public int getWidth() {
        return InternalClientProxyEndpointG.DEFAULT_SIZE;
    }

    @Override
    public int getHeight() {
        return InternalClientProxyEndpointG.DEFAULT_SIZE;
    }

    @Override
    public void update(Graphics g) {
        ((Graphics2D) g).setStroke(new BasicStroke(2.0f));
        draw((Graphics2D) g);
    }
}
