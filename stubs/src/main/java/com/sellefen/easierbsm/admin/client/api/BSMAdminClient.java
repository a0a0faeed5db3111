/* Stand-in for the EasierBSM admin client API (not served): what SeaCloud asks a BSM (monitoring) node. */
package com.sellefen.easierbsm.admin.client.api;

import easierbsm.petalslink.com.service.bsmadmin._1_0.AdminExceptionMsg;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;

public interface BSMAdminClient {

    EJaxbDeployResponse deploy(EJaxbDeploy request) throws AdminExceptionMsg;

    void connectToEsb(String eventCloudAddress, Boolean option) throws AdminExceptionMsg;
}
