/* Stand-in for the EasiestDEMO client (not served): one named property of a topology item. */
package org.petalslink.easiestdemo.client.gui;

public class Property {

    private final String name;

    private final Object value;

    public Property(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
