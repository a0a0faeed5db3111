/* Stand-in for the abslayer library (not served): an endpoint of a described service. */
package org.petalslink.abslayer.service.api;

public class Endpoint {

    private final String name;

    private final String address;

    public Endpoint(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
