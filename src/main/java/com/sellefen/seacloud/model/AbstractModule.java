package com.sellefen.seacloud.model;

import java.net.URL;
import java.util.List;

/**
 * A module of SeaCloud that works with outside components, known by their addresses.
 */
public abstract class AbstractModule {

	protected List<URL> externalComponentAdresses;

	/**
	 * The list is stored as given, not copied. Subclasses read it directly, so it must not be
	 * null.
	 */
	public AbstractModule(List<URL> externalComponentAdresses) {
		this.externalComponentAdresses = externalComponentAdresses;
	}
}
