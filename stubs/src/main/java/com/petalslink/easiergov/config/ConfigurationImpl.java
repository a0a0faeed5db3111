/* Stand-in for the EasierGov governance library (not served): where a container publishes its services. */
package com.petalslink.easiergov.config;

public class ConfigurationImpl {

    private final String host;
    private final int port;

    public ConfigurationImpl() {
        this("localhost", 9600, 9601);
    }

    /** @param port2 a second port of the real container, not used here */
    public ConfigurationImpl(String host, int port, int port2) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
