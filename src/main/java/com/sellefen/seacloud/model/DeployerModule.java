package com.sellefen.seacloud.model;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * The module that deploys a file to its outside component.
 */
public interface DeployerModule {

	/**
	 * Sends the deploy request to the module's outside component. Failures are reported as
	 * CloudManagementException.
	 */
	EJaxbDeployResponse deploy(EJaxbDeploy parameters) throws CloudManagementException;
}
