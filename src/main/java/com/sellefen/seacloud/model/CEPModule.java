/*
 * The statement operations of the CEP engines, implemented by CEPEsperDeployerModule and its
 * ETALIS subclass. Statements are identified by string ids, and every failure is reported as
 * CloudManagementException.
 */
package com.sellefen.seacloud.model;

import engine.cep.admin.api.AddStatementResponseWithActions;
import engine.cep.admin.api.AddStatementWithActions;
import engine.cep.admin.api.ListAllStatements;
import engine.cep.admin.api.ListAllStatementsResponse;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * The module that manages the statements of the CEP engines.
 */
public interface CEPModule {

	/**
	 * In the Esper implementation, this is the only call that looks up topics and adds SeaCloud
	 * subscriptions and publish destinations before reaching the engine.
	 */
	AddStatementResponseWithActions addStatementWithActions(AddStatementWithActions parameters)
			throws CloudManagementException;

	String addStatement(String statementId, String statement) throws CloudManagementException;

	String getStatementById(String statementId) throws CloudManagementException;

	String updateStatement(String statementId, String statement) throws CloudManagementException;

	String deleteStatement(String statementId) throws CloudManagementException;

	ListAllStatementsResponse listAllStatements(ListAllStatements parameters) throws CloudManagementException;
}
