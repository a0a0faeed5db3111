/*
 * Deploys through the first BSM admin address only. The client is created at construction if an
 * address exists; without one, every deploy fails with CloudManagementException naming the file.
 * BSM admin faults are rewrapped so callers see only CloudManagementException.
 */
package com.sellefen.seacloud.deployer;

import com.sellefen.easierbsm.admin.client.api.BSMAdminClient;
import com.sellefen.easierbsm.admin.client.impl.BSMAdminClientImplSOAP;
import com.sellefen.seacloud.model.AbstractModule;
import com.sellefen.seacloud.model.DeployerModule;

import easierbsm.petalslink.com.service.bsmadmin._1_0.AdminExceptionMsg;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;

import java.net.URL;
import java.util.List;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * Deploys monitoring files (.ela) to the first BSM node.
 */
public class MonitoringDeployerModule extends AbstractModule implements DeployerModule {

	/**
	 * Stays null when no admin address was given.
	 */
	private BSMAdminClient client = null;

	public MonitoringDeployerModule(List<URL> adminAdresses) throws CloudManagementException {
		super(adminAdresses);
		if (externalComponentAdresses.size() > 0) {
			client = new BSMAdminClientImplSOAP(externalComponentAdresses.get(0).toString());
		}
	}

	@Override
	public EJaxbDeployResponse deploy(final EJaxbDeploy parameters)
			throws CloudManagementException {
		// Checked at deploy time, so the module can still be built with no monitoring node.
		if (client == null) {
			throw new CloudManagementException("No monitoring node to deploy "
					+ parameters.getMainResource().getFileURI());
		}
		try {
			return client.deploy(parameters);
		} catch (AdminExceptionMsg e) {
			// Keeps the admin fault as cause along with its message.
			throw new CloudManagementException(e.getMessage(), e);
		}
	}
}
