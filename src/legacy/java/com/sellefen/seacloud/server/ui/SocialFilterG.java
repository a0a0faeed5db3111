/*
 * A topology rectangle drawn in green and tied to an EventCloudG, whose size it follows: each
 * dimension is the cloud's dimension minus half of it, rounded down. It starts with empty name,
 * namespace and port properties.
 */
package com.sellefen.seacloud.server.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.petalslink.easiestdemo.client.gui.Property;
import org.petalslink.easiestdemo.client.topology.RectangleG;
import org.petalslink.easiestdemo.client.topology.TopologyView;

public class SocialFilterG extends RectangleG {

	private EventCloudG ec = null;
	
	public SocialFilterG(TopologyView topology, EventCloudG ec, String name, int init_x, int init_y) {
		super(topology, name, init_x, init_y);
		this.ec = ec;
		setBackgroundColor(new Color(104, 202, 51));
		setBorderColor(new Color(155, 253, 51));

		properties.add(new Property("name", ""));
		properties.add(new Property("namespace", ""));
		properties.add(new Property("port", ""));
	}

	public void update(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke( new BasicStroke(8.0f) );
        draw(g2);
	}
	
	@Override
	public int getHeight() {
		// Integer division rounds the removed half down, so an odd size rounds up: a cloud height
		// of 101 gives 101 - 50 = 51.
		return ec.getHeight() - ec.getHeight() / 2;
	}
	
	@Override
	public int getWidth() {
		return ec.getWidth() - ec.getWidth() / 2;
	}
	
}
