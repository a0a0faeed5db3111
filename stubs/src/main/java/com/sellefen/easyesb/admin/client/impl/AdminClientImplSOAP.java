/* Stand-in for the EasyESB admin client (not served): calls a node's admin endpoint. */
package com.sellefen.easyesb.admin.client.impl;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easyesb.admin.api.AdminEndpoint;

import easybox.easyesb.petalslink.com.soa.model.datatype._1.EJaxbBasicNodeInformationsType;

public class AdminClientImplSOAP {

    private final AdminEndpoint endpoint;

    public AdminClientImplSOAP(String address) {
        endpoint = CXFHelper.getClient(address, AdminEndpoint.class);
    }

    public EJaxbBasicNodeInformationsType getBasicNodeInformations() {
        return endpoint.getBasicNodeInformations();
    }

    public void connectToGovernance(String eventManagerAddress) {
        endpoint.connectToGovernance(eventManagerAddress);
    }
}
