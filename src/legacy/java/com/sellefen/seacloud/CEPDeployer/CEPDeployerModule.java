/*
 * Provides the CEP administration module: it fulfils the CEPModule statement operations (list,
 * add, delete, fetch by id, update) and inherits its setup from AbstractModule, to which the
 * constructor hands the admin URL list unchanged.
 */
package com.sellefen.seacloud.CEPDeployer;

import com.sellefen.seacloud.model.AbstractModule;
import com.sellefen.seacloud.model.CEPModule;

import java.net.URL;
import java.util.List;

import net.cloudbees.fifiant.soceda.services.esperengine.ListAllStatements;
import net.cloudbees.fifiant.soceda.services.esperengine.ListAllStatementsResponse;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * This class is the admin module which enables to manage CEPProvider external system.
 *
 *
 */

public class CEPDeployerModule extends AbstractModule implements CEPModule{

	/**
	 * Passes the admin addresses straight to AbstractModule without copying or checking them, so
	 * any handling of a null or empty list happens in the superclass; callers must catch the
	 * declared CloudManagementException.
	 */
	public CEPDeployerModule(List<URL> adminAdresses) throws CloudManagementException {
		super(adminAdresses);
	}


	
	@Override
	public ListAllStatementsResponse listAllStatements(ListAllStatements listAllStatements)
		throws CloudManagementException{
		return null;
	}

	@Override
	public String addStatement(String description, String EPL) throws CloudManagementException {
		return null;
	}

	@Override
	public String deleteStatement(String statementId)
			throws CloudManagementException {
		return null;
	}

	@Override
	public String getStatementById(String statementId)
			throws CloudManagementException {
		return null;
	}

	@Override
	public String updateStatement(String oldStatementId, String statement)
			throws CloudManagementException {
		return null;
	}
	
}
