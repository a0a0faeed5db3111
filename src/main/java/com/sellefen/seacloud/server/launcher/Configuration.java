/*
 * Launcher configuration: a string property map with typed host and port accessors, plus key names
 * and default values for host and port.
 */
package com.sellefen.seacloud.server.launcher;

import java.util.Map;

public interface Configuration {

	static final String PORT = "port";
    static final String DEFAULT_PORT = "9000";
    static final String HOST = "host";
    static final String DEFAULT_HOST = "localhost";

	public Map<String, String> getProperties();

    public void addProperty(String key, String value);

    public Integer getPort();

    public void setPort(int p);

    public String getHost();

    public void setHost(String h);

}
