/*
 * Extends the topology view to show a sea cloud deployment: a sea cloud node, CEP nodes and event
 * cloud nodes read from a SeaCloudRegistry, linked by lines to the governance node, ESBs and
 * client endpoints. refresh rebuilds these graphic objects from the registry and hides sea-cloud
 * proxy endpoints from the display; paint draws links first and nodes over them. The mouse
 * handlers add hit testing, dragging and property display for the new node types, sharing
 * draggedItem between press, drag and release. The registry must be a SeaCloudRegistry, since
 * every use here casts it.
 */
package com.sellefen.seacloud.server;

import com.sellefen.seacloud.server.model.CepNode;
import com.sellefen.seacloud.server.model.EventCloudNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.petalslink.easiestdemo.client.WSOUIClient;
import org.petalslink.easiestdemo.client.gui.PropertiesTableModel;
import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;
import org.petalslink.easiestdemo.client.topology.EsbG;
import org.petalslink.easiestdemo.client.topology.ExternalClientEndpointG;
import org.petalslink.easiestdemo.client.topology.ExternalProviderEndpointG;
import org.petalslink.easiestdemo.client.topology.InternalProviderProxyEndpointG;
import org.petalslink.easiestdemo.client.topology.LineEsbOrGovToEndpointG;
import org.petalslink.easiestdemo.client.topology.ProvidedServiceG;
import org.petalslink.easiestdemo.client.topology.TopologyView;

public class SeaCloudTopologyView extends TopologyView {

    /**
     * Null until refresh finds a sea cloud node; paint, hit testing and pressing all skip it while
     * null.
     */
    private SeaCloudG seaCloudG;
    private List<CepG> cepG = new ArrayList<CepG>();
    private List<EventCloudG> eventCloudG = new ArrayList<EventCloudG>();

    private static final long serialVersionUID = 1L;

    /** Creates new form SeaCloudTopologyView */
    public SeaCloudTopologyView(final Dimension dim, WSOUIClient client) {
        super(dim, client);
    }

    @Override
    public void refresh() {
        super.refresh();

        if ((((SeaCloudRegistry) registry).getSeaCloudNode() != null)) {
            // A new SeaCloudG is built on each refresh at (20, 200), so a position set by dragging
            // is lost.
            seaCloudG = new SeaCloudG(this,
                    ((SeaCloudRegistry) registry).getSeaCloudNode(), 20, 200);

            // Client endpoints form a column one and a half node widths from the right edge: with
            // a width of 1000 and DEFAULT_WIDTH 100 the column is at x 850, and with height 600
            // and 2 services the gap is 200.
            int init_client_x =
                    (getSize().width) - (SeaCloudG.DEFAULT_WIDTH + SeaCloudG.DEFAULT_WIDTH / 2);
            final int spacey_client =
                    getSize().height
                            / (((SeaCloudRegistry) registry).getSeaCloudNode()
                                    .getProvidedServices().size() + 1);

            int init_client_y = spacey_client;

            for (ProvidedService providedService : ((SeaCloudRegistry) registry)
                    .getSeaCloudNode().getProvidedServices()) {
                // Endpoints already present are skipped and take no slot, so y advances only for
                // added ones.
                if (findExternalClientEndpointGCorrespondingToThisEndpoint(providedService) == null) {

                    externalClientEndpoints.add(new ExternalClientEndpointG(
                            this, providedService, init_client_x, init_client_y));
                    init_client_y += spacey_client;
                }
            }
        }

        // Every CEP node starts at the same horizontally centred point at y 50, and every event
        // cloud at y 120, so several overlap until dragged apart.
        int posX = (int) getSize().getWidth() / 2 - CepG.DEFAULT_WIDTH / 2;
        if (cepG == null)
            cepG = new ArrayList<CepG>();
        else
            cepG.clear();
        if (((SeaCloudRegistry) registry).getCepNodes() != null) {
            for (CepNode cep : ((SeaCloudRegistry) registry).getCepNodes()) {
                cepG.add(new CepG(this, cep, posX, 50));
            }
        }

        posX =
                (int) getSize().getWidth() / 2
                        - EventCloudG.DEFAULT_WIDTH / 2;
        if (eventCloudG == null)
            eventCloudG = new ArrayList<EventCloudG>();
        else
            eventCloudG.clear();
        if (((SeaCloudRegistry) registry).getEventCloudNodes() != null) {
            for (EventCloudNode ev : ((SeaCloudRegistry) registry)
                    .getEventCloudNodes()) {
                eventCloudG.add(new EventCloudG(this, ev, posX, 120));
            }
        }

        // hide the seacloud proxy endpoints from the ESB nodes
        for (EsbG esb : esbs) {

            // Matches are collected first and removed in a second loop, so the list is not changed
            // while it is being iterated.
            List<InternalProviderProxyEndpointG> ipps =
                    new ArrayList<InternalProviderProxyEndpointG>();
            for (InternalProviderProxyEndpointG ipp : esb.getProxyProviders()) {
                // A case-insensitive substring test on the local part, so a name such as
                // MySeaCloudProxy is hidden.
                if (ipp.getQName().getLocalPart().toLowerCase()
                        .contains("seacloud")) {
                    ipps.add(ipp);
                }
            }

            for (InternalProviderProxyEndpointG ipp : ipps) {
                esb.getProxyProviders().remove(ipp);
            }

        }

        // External provider endpoints are filtered the same way.
        List<ExternalProviderEndpointG> epps =
                new ArrayList<ExternalProviderEndpointG>();
        for (ExternalProviderEndpointG epp : externalProviderEndpoints) {
            if (epp.getQName().getLocalPart().toLowerCase().contains("seacloud")) {
                epps.add(epp);
            }
        }
        for (ExternalProviderEndpointG epp : epps) {
            externalProviderEndpoints.remove(epp);
        }

        repaint();
    }

    @Override
    public Object getObjectContainedIn(MouseEvent evt) {
        // The inherited hit test has priority; only if it finds nothing are the sea cloud's
        // service markers checked, and the first marker hit is kept.
        Object res = super.getObjectContainedIn(evt);
        if (res == null) {
            if (seaCloudG != null) {
                // These markers exist only after seaCloudG.update has run in paint, so before the
                // first paint nothing is found here.
                for (ProvidedServiceG providedService : seaCloudG
                        .getProvidedServices()) {
                    if (res == null && providedService.contains(evt.getX(), evt.getY())) {
                        res = providedService;
                    }
                }
            }
        }
        return res;
    }

    @Override
    public void paint(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        // Clears the whole component to white before drawing.
        g2.setPaint(Color.white);
        g2.drawRect(0, 0, getWidth(), getHeight());
        g2.fillRect(0, 0, getWidth(), getHeight());

        if (seaCloudG != null) {

            // Links are drawn before any node so the nodes cover their ends; they are rebuilt from
            // current centres on each paint, so they follow dragged nodes. The governance link
            // draws nothing when govg is null.
            new LineSeaCloudToGovG(seaCloudG, govg).update(g);

            if (client.getCustomView().showClientEndpoint() == true) {
                for (ProvidedServiceG icpe : seaCloudG.getProvidedServices()) {
                    for (ExternalClientEndpointG ece : externalClientEndpoints) {
                        // A service marker is linked to the client endpoint with an equal QName.
                        if (icpe.getQName().equals(ece.getQName())) {
                            new LineEsbOrGovToEndpointG(icpe, ece).update(g);
                        }
                    }
                }
            }

            for (EsbG nodeG : esbs) {
                // Monitoring ESB nodes get no link to the sea cloud.
                if (nodeG.getModel().isMonitoringNode() == false) {
                    new LineSeaCloudToEsbG(seaCloudG, nodeG).update(g);
                } 
            }

            if (cepG != null) {
                for (CepG cep : cepG) {
                    new LineSeaCloudToCepG(seaCloudG, cep).update(g);
                }
            }

            if (eventCloudG != null) {
                for (EventCloudG eventCloud : eventCloudG) {
                    new LineSeaCloudToEventCloudG(seaCloudG, eventCloud)
                            .update(g);
                }
            }
        }

        // The inherited drawing comes after the links and before the sea cloud, CEP and event
        // cloud nodes, which are drawn over it.
        draw(g);

        // Draw nodes

        if (seaCloudG != null) {
            // update also rebuilds the sea cloud's service markers used by getObjectContainedIn.
            seaCloudG.update(g);
        }

        if (cepG != null) {
            for (CepG cep : cepG) {
                cep.update(g);
            }
        }

        if (eventCloudG != null) {
            for (EventCloudG eventCloud : eventCloudG) {
                eventCloud.update(g);
            }
        }

        // Draw if needed the name of the endpoint under the mouse

        if (internalEndpointToPrint != null) {
            // The hover label is drawn last so it stays on top of every node.
            g.setColor(internalEndpointToPrint.getColor());
            g.drawString(internalEndpointToPrint.getText(),
                    (int) internalEndpointToPrint.getX(),
                    (int) internalEndpointToPrint.getY());
        }

        g.dispose();
    }

    @Override
    protected void formMouseDragged(MouseEvent evt) {
        super.formMouseDragged(evt);

        if (draggedItem != null) {
            // Moves the dragged node to the mouse position on each drag event, then repaints.
            if (draggedItem instanceof SeaCloudG) {
                ((SeaCloudG) draggedItem).setLocation(evt.getX(), evt.getY());
            } else if (draggedItem instanceof CepG) {
                ((CepG) draggedItem).setLocation(evt.getX(), evt.getY());
            } else if (draggedItem instanceof EventCloudG) {
                ((EventCloudG) draggedItem).setLocation(evt.getX(), evt.getY());
            }
            repaint();
        }
    }

    @Override
    protected void formMousePressed(MouseEvent evt) {
        // If the inherited handler picked nothing, the sea cloud is tried, then CEP nodes and
        // event clouds in list order; the first hit is taken and flagged as moving.
        super.formMousePressed(evt);
        if (draggedItem == null) {
            if (seaCloudG != null && seaCloudG.contains(evt.getX(), evt.getY())) {
                draggedItem = seaCloudG;
                seaCloudG.setMove(true);
            }
        }
        if (draggedItem == null) {
            for (CepG cep : cepG) {
                if (cep.contains(evt.getX(), evt.getY())) {
                    draggedItem = cep;
                    cep.setMove(true);
                    break;
                }
            }
        }
        if (draggedItem == null) {
            for (EventCloudG eventCloud : eventCloudG) {
                if (eventCloud.contains(evt.getX(), evt.getY())) {
                    draggedItem = eventCloud;
                    eventCloud.setMove(true);
                    break;
                }
            }
        }

    }

    @Override
    protected void formMouseReleased(MouseEvent evt) {
        super.formMouseReleased(evt);
        // Clears the moving flag on whichever node type was dragged, then forgets the item, so the
        // next press starts a new selection.
        if (draggedItem instanceof SeaCloudG) {
            ((SeaCloudG) draggedItem).setMove(false);
        }
        if (draggedItem instanceof CepG) {
            ((CepG) draggedItem).setMove(false);
        }
        if (draggedItem instanceof EventCloudG) {
            ((EventCloudG) draggedItem).setMove(false);
        }
        draggedItem = null;
    }

    protected void formMouseEntered(MouseEvent evt) {

    }

    @Override
    protected void formMouseMoved(MouseEvent evt) {
        super.formMouseMoved(evt);

        // Shows the property list of a hovered sea cloud, CEP or event cloud node in the client's
        // properties table; any other result leaves the table as it is.
        Object selectedItem = getObjectContainedIn(evt);
        if (selectedItem instanceof SeaCloudG) {
            client.getjTableProperties().setModel(
                    new PropertiesTableModel(((SeaCloudG) selectedItem)
                            .getProperties()));
        } else if (selectedItem instanceof CepG) {
            client.getjTableProperties().setModel(
                    new PropertiesTableModel(((CepG) selectedItem)
                            .getProperties()));
        } else if (selectedItem instanceof EventCloudG) {
            client.getjTableProperties().setModel(
                    new PropertiesTableModel(((EventCloudG) selectedItem)
                            .getProperties()));
        }

        repaint();
    }

}
