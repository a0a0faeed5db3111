/* Stand-in for the EasyESB SOAP server (not served): the configuration property naming a node's SOAP port. */
package com.sellefen.easyesb.external.protocol.soap.impl.server;

public interface SoapServer {

    String PORT_PROPERTY_NAME = "soap.port";
}
