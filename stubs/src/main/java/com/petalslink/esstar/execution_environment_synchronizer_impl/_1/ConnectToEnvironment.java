/* Stand-in for the EasierGov environment synchronizer API (not served): the request to connect an ESB node, by its admin endpoint. */
package com.petalslink.esstar.execution_environment_synchronizer_impl._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.petalslink.com/esstar/execution-environment-synchronizer-impl/1")
public class ConnectToEnvironment {

    protected String endpointAddress;

    public String getEndpointAddress() {
        return endpointAddress;
    }

    public void setEndpointAddress(String value) {
        this.endpointAddress = value;
    }
}
