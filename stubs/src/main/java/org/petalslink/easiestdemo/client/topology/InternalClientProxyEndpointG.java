/* Stand-in for the EasiestDEMO client (not served): the size of the endpoint squares drawn on a node's edge. */
package org.petalslink.easiestdemo.client.topology;

public final class InternalClientProxyEndpointG {

    public static final int DEFAULT_SIZE = 16;

    private InternalClientProxyEndpointG() {
    }
}
