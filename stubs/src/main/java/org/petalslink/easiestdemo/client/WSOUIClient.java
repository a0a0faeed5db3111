/*
 * Stand-in for the EasiestDEMO client (not served): the window of the web-service-oriented UI, a topology panel,
 * a properties table and a tool bar to refresh the view or hide the outside clients.
 */
package org.petalslink.easiestdemo.client;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.petalslink.easiestdemo.client.model.api.Registry;
import org.petalslink.easiestdemo.client.topology.TopologyView;

public class WSOUIClient extends JFrame {

    private static final long serialVersionUID = 1L;

    protected Registry registry;

    protected TopologyView topology;

    private final JPanel jPanelView = new JPanel(new BorderLayout());

    private final JTable jTableProperties = new JTable();

    private final CustomView customView = new CustomView();

    public WSOUIClient() {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JButton refresh = new JButton("Refresh");
        refresh.addActionListener(e -> {
            try {
                refreshAll();
            } catch (WSOUIClientException ex) {
                ex.printStackTrace();
            }
        });
        customView.addActionListener(e -> jPanelView.repaint());
        JPanel tools = new JPanel();
        tools.add(refresh);
        tools.add(customView);
        JScrollPane table = new JScrollPane(jTableProperties);
        table.setPreferredSize(new Dimension(300, 600));
        jPanelView.setPreferredSize(new Dimension(900, 600));
        add(tools, BorderLayout.NORTH);
        add(jPanelView, BorderLayout.CENTER);
        add(table, BorderLayout.EAST);
        pack();
    }

    /** Redraws the topology from the registry. */
    public void refreshAll() throws WSOUIClientException {
        topology.refresh();
    }

    public JPanel getJPanelView() {
        return jPanelView;
    }

    public JTable getjTableProperties() {
        return jTableProperties;
    }

    public Registry getRegistry() {
        return registry;
    }

    public CustomView getCustomView() {
        return customView;
    }

    /** What the topology shows: the outside clients of the endpoints, or not. */
    public static class CustomView extends JCheckBox {

        private static final long serialVersionUID = 1L;

        CustomView() {
            super("Client endpoints", true);
        }

        public boolean showClientEndpoint() {
            return isSelected();
        }
    }
}
