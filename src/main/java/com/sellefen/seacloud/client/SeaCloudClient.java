/*
 * The server call needed on the client side: adding a CEP statement with actions, which fails with
 * CloudManagementException.
 */
package com.sellefen.seacloud.client;

import engine.cep.admin.api.AddStatementResponseWithActions;
import engine.cep.admin.api.AddStatementWithActions;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * A client of the SeaCloud server.
 */
public interface SeaCloudClient {

	AddStatementResponseWithActions addStatementWithActions(AddStatementWithActions parameters)
			throws CloudManagementException;
}
