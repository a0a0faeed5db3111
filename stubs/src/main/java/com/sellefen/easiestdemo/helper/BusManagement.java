/* Stand-in for the EasiestDEMO helper (not served): creates ESB and BSM (monitoring) nodes. */
package com.sellefen.easiestdemo.helper;

import com.sellefen.easyesb.esb.impl.ESBFactoryImpl;
import com.sellefen.easyesb.external.protocol.soap.impl.server.SoapServer;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.node.Node;
import com.sellefen.easyesb.soa.impl.config.ConfigurationImpl;

import java.util.Collections;

import javax.xml.namespace.QName;

public final class BusManagement {

    private static final BusManagement INSTANCE = new BusManagement();

    private BusManagement() {
    }

    public static BusManagement getInstance() {
        return INSTANCE;
    }

    public Node createNode(QName name, String host, int port, int soapPort) throws ESBException {
        return new ESBFactoryImpl().createNode(name, new ConfigurationImpl(host, port,
                Collections.singletonMap(SoapServer.PORT_PROPERTY_NAME, String.valueOf(soapPort))));
    }

    /** A BSM node is a node whose admin endpoint takes the monitoring deployments and connectToEsb. */
    public Node createBSMNode(QName name, String host, int port, int soapPort) throws ESBException {
        return createNode(name, host, port, soapPort);
    }
}
