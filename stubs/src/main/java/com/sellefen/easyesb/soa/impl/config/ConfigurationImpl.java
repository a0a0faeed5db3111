/* Stand-in for the EasyESB SOA implementation (not served): a node configuration. */
package com.sellefen.easyesb.soa.impl.config;

import com.sellefen.easyesb.soa.api.config.Configuration;

import java.util.Map;

public class ConfigurationImpl implements Configuration {

    private final String host;

    private final Map<String, String> properties;

    /** The node port is not kept: a node binds only its SOAP port (a property). */
    public ConfigurationImpl(String host, int port, Map<String, String> properties) {
        this.host = host;
        this.properties = properties;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public Map<String, String> getProperties() {
        return properties;
    }
}
