/*
 * Stand-in for the EasiestDEMO client (not served): the panel that draws the registry's governance and ESB nodes;
 * nodes drag, and hovering an item shows its properties (and an endpoint's name).
 */
package org.petalslink.easiestdemo.client.topology;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.petalslink.easiestdemo.client.WSOUIClient;
import org.petalslink.easiestdemo.client.gui.PropertiesTableModel;
import org.petalslink.easiestdemo.client.model.api.Registry;
import org.petalslink.easiestdemo.client.model.api.esb.Node;
import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;

public class TopologyView extends JPanel {

    private static final long serialVersionUID = 1L;

    protected final WSOUIClient client;

    protected Registry registry;

    protected GovG govg;

    protected final List<EsbG> esbs = new ArrayList<>();

    protected final List<ExternalClientEndpointG> externalClientEndpoints = new ArrayList<>();

    protected final List<ExternalProviderEndpointG> externalProviderEndpoints = new ArrayList<>();

    protected RectangleG draggedItem;

    /** the endpoint under the mouse, whose name is drawn */
    protected ProvidedServiceG internalEndpointToPrint;

    /** the items in the order they were last drawn */
    private final List<RectangleG> drawn = new ArrayList<>();

    public TopologyView(Dimension dim, WSOUIClient client) {
        this.client = client;
        setSize(dim);
        setPreferredSize(dim);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }

            @Override
            public void mouseDragged(MouseEvent evt) {
                formMouseDragged(evt);
            }

            @Override
            public void mouseMoved(MouseEvent evt) {
                formMouseMoved(evt);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /** Rebuilds the items from the client's registry. */
    public void refresh() {
        registry = client.getRegistry();
        esbs.clear();
        externalClientEndpoints.clear();
        externalProviderEndpoints.clear();
        govg = registry.getGovNode() == null ? null
                : new GovG(this, registry.getGovNode(), 20, getHeight() - 2 * RectangleG.DEFAULT_HEIGHT);
        int y = 4 * RectangleG.DEFAULT_HEIGHT;
        for (Node node : registry.getNodes()) {
            esbs.add(new EsbG(this, node, getWidth() / 2 - RectangleG.DEFAULT_WIDTH / 2, y));
            y += 3 * RectangleG.DEFAULT_HEIGHT / 2;
        }
        repaint();
    }

    void drawn(RectangleG item) {
        drawn.add(item);
    }

    /** @return the topmost item drawn at the event's point, or null */
    public Object getObjectContainedIn(MouseEvent evt) {
        for (int i = drawn.size() - 1; i >= 0; i--) {
            if (drawn.get(i).contains(evt.getX(), evt.getY())) {
                return drawn.get(i);
            }
        }
        return null;
    }

    /** Draws the governance and ESB nodes, their links and the outside endpoints. */
    public void draw(Graphics g) {
        drawn.clear();
        for (EsbG esb : esbs) {
            if (govg != null && govg.getModel().getConnectedNodes().contains(esb.getModel())) {
                new LineEsbOrGovToEndpointG(govg, esb).update(g);
            }
        }
        List<RectangleG> items = nodes();
        items.addAll(externalClientEndpoints);
        items.addAll(externalProviderEndpoints);
        for (RectangleG item : items) {
            item.update(g);
        }
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        draw(g);
    }

    /** @return the ESB nodes and the governance node */
    private List<RectangleG> nodes() {
        List<RectangleG> nodes = new ArrayList<>(esbs);
        if (govg != null) {
            nodes.add(govg);
        }
        return nodes;
    }

    protected void formMousePressed(MouseEvent evt) {
        for (RectangleG node : nodes()) {
            if (draggedItem == null && node.contains(evt.getX(), evt.getY())) {
                draggedItem = node;
                node.setMove(true);
            }
        }
    }

    protected void formMouseReleased(MouseEvent evt) {
        if (draggedItem != null) {
            draggedItem.setMove(false);
            draggedItem = null;
        }
    }

    protected void formMouseDragged(MouseEvent evt) {
        if (draggedItem != null) {
            draggedItem.setLocation(evt.getX(), evt.getY());
            repaint();
        }
    }

    /** Shows the properties of the item under the mouse, and the name of an endpoint. */
    protected void formMouseMoved(MouseEvent evt) {
        Object item = getObjectContainedIn(evt);
        if (item instanceof RectangleG) {
            client.getjTableProperties().setModel(new PropertiesTableModel(((RectangleG) item).getProperties()));
        }
        internalEndpointToPrint = item instanceof ProvidedServiceG ? (ProvidedServiceG) item : null;
        repaint();
    }

    /** @return the outside client already drawn for this service, or null */
    public ExternalClientEndpointG findExternalClientEndpointGCorrespondingToThisEndpoint(ProvidedService service) {
        for (ExternalClientEndpointG endpoint : externalClientEndpoints) {
            if (endpoint.getQName().equals(service.getName())) {
                return endpoint;
            }
        }
        return null;
    }
}
