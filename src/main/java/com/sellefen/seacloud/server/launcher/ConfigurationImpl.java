/*
 * Loads key/value settings once, at construction, into a mutable map that the getters and setters
 * share. A seacloud.properties file in the working directory takes precedence over the classpath
 * copy. If neither exists, the map starts empty. A read error becomes IllegalStateException. Port
 * and host fall back to the interface defaults when absent.
 */
package com.sellefen.seacloud.server.launcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The SeaCloud settings, read from ./seacloud.properties when it exists, else from the one shipped.
 */
public class ConfigurationImpl implements Configuration {

	private static final String SETTINGS_FILE = "seacloud.properties";

	private final Map<String, String> properties = new HashMap<String, String>();

	public ConfigurationImpl() {
		File local = new File(SETTINGS_FILE);
		Properties settings = new Properties();
		// getResourceAsStream yields null when the resource is missing, which the null check below
		// turns into an empty settings set.
		try (InputStream is = local.exists() ? new FileInputStream(local)
				: ConfigurationImpl.class.getResourceAsStream("/" + SETTINGS_FILE)) {
			if (is != null) {
				settings.load(is);
			}
		} catch (IOException e) {
			throw new IllegalStateException("couldn't read " + SETTINGS_FILE, e);
		}
		for (String key : settings.stringPropertyNames()) {
			properties.put(key, settings.getProperty(key));
		}
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public void addProperty(String key, String value) {
		properties.put(key, value);
	}

	public Integer getPort() {
		// Integer.valueOf throws NumberFormatException if the stored port is not numeric, e.g.
		// "abc".
		return Integer.valueOf(properties.getOrDefault(PORT, DEFAULT_PORT));
	}

	public void setPort(int p) {
		properties.put(PORT, String.valueOf(p));
	}

	public String getHost() {
		return properties.getOrDefault(HOST, DEFAULT_HOST);
	}

	public void setHost(String h) {
		properties.put(HOST, h);
	}
}
