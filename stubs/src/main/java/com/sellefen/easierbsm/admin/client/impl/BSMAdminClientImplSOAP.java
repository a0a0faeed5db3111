/* Stand-in for the EasierBSM admin client (not served): calls a BSM node's admin endpoint. */
package com.sellefen.easierbsm.admin.client.impl;

import com.sellefen.easierbsm.admin.client.api.BSMAdminClient;
import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easyesb.admin.api.AdminEndpoint;

import easierbsm.petalslink.com.service.bsmadmin._1_0.AdminExceptionMsg;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;

import javax.xml.ws.WebServiceException;

public class BSMAdminClientImplSOAP implements BSMAdminClient {

    private final AdminEndpoint endpoint;

    public BSMAdminClientImplSOAP(String address) {
        endpoint = CXFHelper.getClient(address, AdminEndpoint.class);
    }

    @Override
    public EJaxbDeployResponse deploy(EJaxbDeploy request) throws AdminExceptionMsg {
        try {
            return endpoint.deploy(request);
        } catch (WebServiceException e) {
            throw new AdminExceptionMsg((e.getCause() == null ? e : e.getCause()).getMessage());
        }
    }

    @Override
    public void connectToEsb(String eventCloudAddress, Boolean option) throws AdminExceptionMsg {
        try {
            endpoint.connectToEsb(eventCloudAddress, option);
        } catch (WebServiceException e) {
            throw new AdminExceptionMsg((e.getCause() == null ? e : e.getCause()).getMessage());
        }
    }
}
