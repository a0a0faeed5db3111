/* Stand-in for the EasyESB implementation (not served): a node on its configuration's host and SOAP port. */
package com.sellefen.easyesb.esb.impl;

import com.sellefen.easyesb.esb.api.ESBFactory;
import com.sellefen.easyesb.external.protocol.soap.impl.server.SoapServer;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.config.Configuration;
import com.sellefen.easyesb.soa.api.node.Node;

import javax.xml.namespace.QName;

public class ESBFactoryImpl implements ESBFactory {

    @Override
    public Node createNode(QName name, Configuration configuration) throws ESBException {
        try {
            return new Node(name, configuration.getHost(),
                    Integer.parseInt(configuration.getProperties().get(SoapServer.PORT_PROPERTY_NAME)));
        } catch (RuntimeException e) {
            throw new ESBException("Cannot create the node " + name + ": " + e.getMessage(), e);
        }
    }
}
