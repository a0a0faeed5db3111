/*
 * Contract for launcher settings: a string property map plus typed host and port accessors, with
 * the key names and their defaults "localhost" and "9000".
 */
package com.sellefen.seacloud.server.ui.launcher;

import java.util.Map;

/**
 * The configuration of the SeaCloud AP
 * 
 */
public interface Configuration {

    String PORT = "port";
    String DEFAULT_PORT = "9000";

    String HOST = "host";
    String DEFAULT_HOST = "localhost";

	Map<String, String> getProperties();

	void addProperty(String key, String value);
	
    Integer getPort();
    
    void setPort(int port);

    String getHost();

    void setHost(String address);
}
