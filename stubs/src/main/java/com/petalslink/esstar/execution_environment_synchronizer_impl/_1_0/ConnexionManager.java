/* Stand-in for the EasierGov connexion manager service (not served): connects ESB nodes to the governance. */
package com.petalslink.esstar.execution_environment_synchronizer_impl._1_0;

import com.petalslink.esstar.execution_environment_synchronizer_impl._1.ConnectToEnvironment;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.namespace.QName;

@WebService(targetNamespace = "http://www.petalslink.com/esstar/execution-environment-synchronizer-impl/1.0")
public interface ConnexionManager {

    /** @return the name of the ESB node connected */
    QName connectToEnvironment(@WebParam(name = "request") ConnectToEnvironment request) throws ConnectToEnvironmentFault;
}
