package com.sellefen.seacloud.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import org.petalslink.easiestdemo.client.topology.GovG;

/** Link between the seacloud and the governance node */
public class LineSeaCloudToGovG {

    /** path of line */
	private Line2D line = null;
	
	/** Default size */
	protected int size;

    /** Color of the item */
    protected Color color;

    private GovG gov;
    private SeaCloudG seaCloud;

    /** Constructor
     * @param sea  SeaCloudG
     * @param gov GovG, may be null (no line is drawn then)
     */
    public LineSeaCloudToGovG(final SeaCloudG sea, final GovG gov) {
        this.gov = gov;
        this.seaCloud = sea;

        color = new Color(255, 174, 185);
        // With a null gov, line stays null and update draws nothing.
        if (gov != null) {
            line = new Line2D.Double(this.gov.getCenterX(), 
                    this.gov.getCenterY(),
                    seaCloud.getCenterX(),
                    seaCloud.getCenterY());
        }
    }

	/** Draw the item to the Graphics
	 * @param g Graphics used to draw the item
	 */
	public void update(Graphics g){
		Graphics2D g2 = (Graphics2D)g;		
		g2.setStroke(new BasicStroke(10.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(color);
        if (line != null) {
            g2.draw(line);
            g2.fill(line);
        }
	}

	/**
	 * @param x x coord to test
	 * @param y y coord to test
	 * @return true if the specified coordinates are on this line as drawn (10 wide)
	 */
	public boolean contains(int x, int y){
		// line is used without a null check, so contains and setLocation require a non-null gov at
		// construction.
		return line.ptSegDist(x, y) <= 5.0;
	}

    public void setLocation(int x1, int y1, int x2, int y2){
        line.setLine(x1, y1, x2, y2);
    }

}
