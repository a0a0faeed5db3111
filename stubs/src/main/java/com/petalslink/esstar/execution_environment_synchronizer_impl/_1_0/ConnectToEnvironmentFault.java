/* Stand-in for the EasierGov environment synchronizer API (not served): an ESB node could not be connected. */
package com.petalslink.esstar.execution_environment_synchronizer_impl._1_0;

public class ConnectToEnvironmentFault extends Exception {

    private static final long serialVersionUID = 1L;

    public ConnectToEnvironmentFault(String message) {
        super(message);
    }
}
