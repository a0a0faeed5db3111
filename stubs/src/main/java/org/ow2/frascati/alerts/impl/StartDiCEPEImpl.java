/* Stand-in for the DiCEPE starter service (not served): start() starts a CEP engine at the address it was given. */
package org.ow2.frascati.alerts.impl;

import com.sellefen.cep.server.Cep;
import com.sellefen.seacloud.StartDiCEPE.util.StartDiCEPE;

import javax.jws.WebService;

@WebService(serviceName = "StartDiCEPEService", portName = "StartDiCEPEPort",
        targetNamespace = "http://impl.alerts.frascati.ow2.org/",
        endpointInterface = "com.sellefen.seacloud.StartDiCEPE.util.StartDiCEPE")
public class StartDiCEPEImpl implements StartDiCEPE {

    /** where the DiCEPE starter answers, as its client expects */
    public static final String ADDRESS = "http://localhost:9898/StartDiCEPE";

    private final Cep engine;

    public StartDiCEPEImpl(String engineAddress) {
        this.engine = new Cep(engineAddress);
    }

    public void start() {
        engine.start();
    }
}
