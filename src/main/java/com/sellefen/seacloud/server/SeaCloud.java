/*
 * Wraps one SeaCloudManagementImpl, built in the constructor, and publishes it through CXFHelper
 * at the given address. start builds a new server each time it is called. stop stops the server if
 * one runs and clears the reference, so a second stop skips that step. It then stops the
 * management object whether or not start was ever called.
 */
package com.sellefen.seacloud.server;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.cxf.Server;

import java.util.List;

import seacloud.petalslink.com.data._1.ResourcesDescriptor;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * The SeaCloud server: publishes the CloudManagement service at its address.
 */
public class SeaCloud {

	public enum CEP_MODE {
		ESPER, ETALIS
	}

	private final String address;

	private final SeaCloudManagementImpl management;

	private Server server = null;

	public SeaCloud(String address, ResourcesDescriptor descriptor, CEP_MODE mode,
			boolean useCepMock, boolean useEventCloudMock) throws CloudManagementException {
		this.address = address;
		// Building the management object from the descriptor is what can raise
		// CloudManagementException here.
		this.management = new SeaCloudManagementImpl(descriptor, address, mode, useCepMock, useEventCloudMock);
	}

	public void start() {
		server = CXFHelper.getService(address, SeaCloudManagementImpl.class, management);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
		management.stop();
	}

	public String getAddress() {
		return address;
	}

	public List<ResourcesDescriptor> getDescriptors() {
		return management.getDescriptors();
	}
}
