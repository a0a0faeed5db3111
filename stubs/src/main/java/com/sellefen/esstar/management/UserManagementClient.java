/* Stand-in for the ESstar user management client (not served): deployments and bindings on an ESB node. */
package com.sellefen.esstar.management;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easyesb.admin.api.AdminEndpoint;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.BindResponse;
import esstar.petalslink.com.data.management.user._1.Proxify;
import esstar.petalslink.com.data.management.user._1.ProxifyResponse;
import esstar.petalslink.com.service.management._1_0.ManagementException;

import java.util.function.Supplier;

import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceException;

public class UserManagementClient {

    private final AdminEndpoint endpoint;

    public UserManagementClient(String address) {
        endpoint = CXFHelper.getClient(address, AdminEndpoint.class);
    }

    public EJaxbDeployResponse deploy(EJaxbDeploy request) throws ManagementException {
        return call(() -> endpoint.deploy(request));
    }

    public BindResponse bind(Bind request) throws ManagementException {
        return call(() -> endpoint.bind(request));
    }

    public String expose(QName serviceName, String endpointName) throws ManagementException {
        return call(() -> endpoint.expose(serviceName, endpointName));
    }

    public ProxifyResponse proxify(Proxify request) throws ManagementException {
        return call(() -> endpoint.proxify(request));
    }

    /** A fault of the node, or a node out of reach, is a ManagementException. */
    private static <T> T call(Supplier<T> call) throws ManagementException {
        try {
            return call.get();
        } catch (WebServiceException e) {
            throw new ManagementException((e.getCause() == null ? e : e.getCause()).getMessage());
        }
    }
}
