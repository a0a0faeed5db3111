package com.sellefen.seacloud.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import org.petalslink.easiestdemo.client.topology.EsbG;

/** Link between the seacloud and an ESB node */
public class LineSeaCloudToEsbG {

    /** path of line */
    private Line2D line = null;

    /** Color of the item */
    protected Color color;

    private EsbG esb;
    private SeaCloudG seaCloud;

    /** Constructor
     * @param sea  SeaCloudG
     * @param esb  EsbG
     */
    public LineSeaCloudToEsbG(final SeaCloudG sea, final EsbG esb) {
        this.esb = esb;
        this.seaCloud = sea;

        color = new Color(255, 174, 185);
        // The endpoints are taken from the two centres once. This class has no setLocation or hit
        // test, so the link cannot follow a moved box or be picked.
        line = new Line2D.Double(this.esb.getCenterX(),
                this.esb.getCenterY(),
                seaCloud.getCenterX(),
                seaCloud.getCenterY());
    }

    /** Draw the item to the Graphics
     * @param g Graphics used to draw the item
     */
    public void update(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The stroke is 10 pixels wide with round caps and joins, like the other SeaCloud links.
        g2.setStroke(new BasicStroke(10.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2.setColor(color);
        g2.draw(line);
        g2.fill(line);
    }

}
