/* Stand-in for the EasiestDEMO client (not served): a topology item, a named rectangle that draws itself, hit-tests and moves. */
package org.petalslink.easiestdemo.client.topology;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.petalslink.easiestdemo.client.gui.Property;

public class RectangleG {

    public static final int DEFAULT_WIDTH = 120;

    public static final int DEFAULT_HEIGHT = 60;

    protected final TopologyView topology;

    protected final List<Property> properties = new ArrayList<>();

    /** where the item was last drawn (its size is getWidth() x getHeight()) */
    protected final Rectangle rect;

    private final String text;

    private Color background = Color.LIGHT_GRAY;

    private Color border = Color.DARK_GRAY;

    private boolean move = false;

    public RectangleG(TopologyView topology, String text, int x, int y) {
        this.topology = topology;
        this.text = text;
        rect = new Rectangle(x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    public void setBackgroundColor(Color color) {
        background = color;
    }

    public void setBorderColor(Color color) {
        border = color;
    }

    public Color getColor() {
        return border;
    }

    public String getText() {
        return text;
    }

    public int getWidth() {
        return DEFAULT_WIDTH;
    }

    public int getHeight() {
        return DEFAULT_HEIGHT;
    }

    public double getX() {
        return rect.x;
    }

    public double getY() {
        return rect.y;
    }

    public double getCenterX() {
        return rect.getCenterX();
    }

    public double getCenterY() {
        return rect.getCenterY();
    }

    /** Puts the item's top left corner there. */
    public void setLocation(int x, int y) {
        rect.setLocation(x, y);
    }

    /** While it moves, the item is drawn lighter. */
    public void setMove(boolean move) {
        this.move = move;
    }

    public boolean contains(int x, int y) {
        return rect.contains(x, y);
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void update(Graphics g) {
        ((Graphics2D) g).setStroke(new BasicStroke(8.0f));
        draw((Graphics2D) g);
    }

    /** Draws the item where it stands; the view then finds it under the mouse. */
    public void draw(Graphics2D g2) {
        rect.setSize(getWidth(), getHeight());
        g2.setColor(move ? background.brighter() : background);
        g2.fill(rect);
        g2.setColor(border);
        g2.draw(rect);
        g2.setColor(Color.BLACK);
        g2.drawString(text, rect.x + 8, rect.y + 18);
        topology.drawn(this);
    }
}
