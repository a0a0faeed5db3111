/*
 * Forwards deploy, bind, expose and proxify requests to a user-management client built from the
 * first entry of the inherited externalComponentAdresses list. Each call fetches the client
 * through getClientProxy and rethrows any ManagementException as a CloudManagementException with
 * the same message and cause. The client is created once in the constructor; if the list is empty,
 * every request fails.
 */
package com.sellefen.seacloud.deployer;

import com.sellefen.esstar.management.UserManagementClient;
import com.sellefen.seacloud.model.AbstractModule;
import com.sellefen.seacloud.model.AdvancedESBModule;
import com.sellefen.seacloud.model.DeployerModule;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.BindResponse;
import esstar.petalslink.com.data.management.user._1.Proxify;
import esstar.petalslink.com.data.management.user._1.ProxifyResponse;
import esstar.petalslink.com.service.management._1_0.ManagementException;

import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

public class ESBDeployerModule extends AbstractModule
		implements DeployerModule, AdvancedESBModule {

	/**
	 * Stays null when no external component address exists, and nothing shown reassigns it after
	 * construction.
	 */
	private UserManagementClient client = null;

	public ESBDeployerModule(List<URL> adminAdresses) throws CloudManagementException {
		super(adminAdresses);
		// Only the first address is used, so with addresses [a, b] the client talks to a alone.
		if (externalComponentAdresses.size() > 0) {
			client = new UserManagementClient(externalComponentAdresses.get(0).toString());
		}
	}

	/**
	 * Reports a missing client as a checked CloudManagementException, so callers never receive a
	 * NullPointerException from a null client.
	 */
	private synchronized UserManagementClient getClientProxy() throws CloudManagementException {
		if (client == null) {
			throw new CloudManagementException("No ESB node in the resources");
		}
		return client;
	}

	@Override
	public EJaxbDeployResponse deploy(final EJaxbDeploy parameters)
			throws CloudManagementException {
		try {
			System.out.println("--------- DEPLOY");
			// Needs a non-null main resource, or a NullPointerException is thrown before any
			// request is sent.
			System.out.println(
					"--------- DEPLOY BPEL: "+parameters.getMainResource().getFileURI());
			// the attachment is cleared before the request is sent
			parameters.getMainResource().setAttachment(null);
			// A CloudManagementException from getClientProxy is not caught below and reaches the
			// caller unchanged.
			return getClientProxy().deploy(parameters);
		} catch (ManagementException e) {
			// Keeps the original exception as the cause so its stack trace is not lost.
			throw new CloudManagementException(e.getMessage(), e);
		}
	}

	@Override
	public BindResponse bind(Bind parameters) throws CloudManagementException {
		try {
			return getClientProxy().bind(parameters);
		} catch (ManagementException e) {
			throw new CloudManagementException(e.getMessage(), e);
		}
	}
	   

	@Override
	public String expose(QName serviceName, String endpointName) throws CloudManagementException {
		try {
			return getClientProxy().expose(serviceName, endpointName);
		} catch (ManagementException e) {
			throw new CloudManagementException(e.getMessage(), e);
		}
	}

	@Override
	public ProxifyResponse proxify(Proxify parameters) throws CloudManagementException {
		try {
			return getClientProxy().proxify(parameters);
		} catch (ManagementException e) {
			throw new CloudManagementException(e.getMessage(), e);
		}
	}


        
}
