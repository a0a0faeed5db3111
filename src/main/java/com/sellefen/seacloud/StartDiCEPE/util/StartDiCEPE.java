/*
 * Service endpoint interface for one SOAP operation, start, whose request and response are the
 * empty Start and StartResponse wrapper elements; StartDiCEPEService hands out proxies that
 * implement it.
 */
package com.sellefen.seacloud.StartDiCEPE.util;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://impl.alerts.frascati.ow2.org/", name = "StartDiCEPE")
@XmlSeeAlso({ObjectFactory.class})
public interface StartDiCEPE {

    // The wrapper class names and local names here must stay in line with the two empty JAXB types
    // and the element names declared in ObjectFactory.
    @ResponseWrapper(localName = "startResponse", targetNamespace = "http://impl.alerts.frascati.ow2.org/", className = "com.sellefen.seacloud.StartDiCEPE.util.StartResponse")
    @RequestWrapper(localName = "start", targetNamespace = "http://impl.alerts.frascati.ow2.org/", className = "com.sellefen.seacloud.StartDiCEPE.util.Start")
    @WebMethod
    public void start();
}
