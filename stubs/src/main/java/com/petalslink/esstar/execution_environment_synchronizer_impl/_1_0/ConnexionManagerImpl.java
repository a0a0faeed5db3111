/* Stand-in for the EasierGov connexion manager (not served): asks each ESB endpoint its node name. */
package com.petalslink.esstar.execution_environment_synchronizer_impl._1_0;

import com.petalslink.esstar.execution_environment_synchronizer_impl._1.ConnectToEnvironment;
import com.sellefen.easyesb.admin.client.impl.AdminClientImplSOAP;

import javax.xml.namespace.QName;

public class ConnexionManagerImpl implements ConnexionManager {

    public QName connectToEnvironment(ConnectToEnvironment request) throws ConnectToEnvironmentFault {
        String address = request.getEndpointAddress();
        try {
            return new AdminClientImplSOAP(address).getBasicNodeInformations().getName();
        } catch (RuntimeException e) {
            throw new ConnectToEnvironmentFault("No ESB node answers at " + address + ": " + e.getMessage());
        }
    }
}
