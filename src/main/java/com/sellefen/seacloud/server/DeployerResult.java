/*
 * Bundles what building a runtime framework from a descriptor yields: the SeaCloud server, a
 * governance admin address, and four maps of nodes. The maps are final and their getters hand them
 * out live, so callers fill them in place. SeaCloudServiceTest iterates the ESB and BSM maps to
 * stop each node.
 */
package com.sellefen.seacloud.server;

import com.sellefen.easyesb.soa.api.node.Node;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The resources built from a descriptor, each keyed by its address, and the SeaCloud that uses them.
 */
public class DeployerResult {

	private SeaCloud seaCloud;

	private String easierGovAdmin;

	/**
	 * LinkedHashMap keeps insertion order, so iterating the values visits nodes in the order they
	 * were added.
	 */
	private final Map<String, Node> esbNodes = new LinkedHashMap<String, Node>();

	private final Map<String, Node> bsmNodes = new LinkedHashMap<String, Node>();

	/**
	 * CEP and event-cloud entries are typed Object, so readers must cast whatever was stored.
	 */
	private final Map<String, Object> cepNodes = new LinkedHashMap<String, Object>();

	private final Map<String, Object> eventCloudNodes = new LinkedHashMap<String, Object>();

	public SeaCloud getSeaCloud() {
		return seaCloud;
	}

	public void setSeaCloud(SeaCloud seaCloud) {
		this.seaCloud = seaCloud;
	}

	public String getEasierGovAdmin() {
		return easierGovAdmin;
	}

	public void setEasierGovAdmin(String easierGovAdmin) {
		this.easierGovAdmin = easierGovAdmin;
	}

	public Map<String, Node> getEsbNodes() {
		return esbNodes;
	}

	public Map<String, Node> getBsmNodes() {
		return bsmNodes;
	}

	public Map<String, Object> getCepNodes() {
		return cepNodes;
	}

	public Map<String, Object> getEventCloudNodes() {
		return eventCloudNodes;
	}
}
