/* Stand-in for the EasiestDEMO client (not served): a thin link between the centres of two topology items. */
package org.petalslink.easiestdemo.client.topology;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class LineEsbOrGovToEndpointG {

    private final Line2D line;

    public LineEsbOrGovToEndpointG(RectangleG from, RectangleG to) {
        line = new Line2D.Double(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY());
    }

    public void update(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(new BasicStroke(2.0f));
        g2.setColor(Color.GRAY);
        g2.draw(line);
    }
}
