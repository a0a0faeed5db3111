/* Stand-in for the EasierGov SOAP client (not served): calls the connexion manager at an address. */
package com.sellefen.easiergov.client.impl.soap;

import com.petalslink.esstar.execution_environment_synchronizer_impl._1.ConnectToEnvironment;
import com.petalslink.esstar.execution_environment_synchronizer_impl._1_0.ConnectToEnvironmentFault;
import com.petalslink.esstar.execution_environment_synchronizer_impl._1_0.ConnexionManager;
import com.sellefen.easycommons.research.util.cxf.CXFHelper;

import javax.xml.namespace.QName;

public class ConnexionManagerClientImplSOAP {

    private final String address;

    public ConnexionManagerClientImplSOAP(String address) {
        this.address = address;
    }

    /** @return the name of the ESB node connected */
    public QName connectToEnvironment(ConnectToEnvironment request) throws ConnectToEnvironmentFault {
        return CXFHelper.getClient(address, ConnexionManager.class).connectToEnvironment(request);
    }
}
