/*
 * JAX-WS client that builds proxies for the StartDiCEPE endpoint. The WSDL location is fixed once,
 * when the class loads. The no-argument constructor uses that location with the StartDiCEPEService
 * service name. Either getStartDiCEPEPort overload then returns a proxy for the StartDiCEPEPort
 * port, optionally configured with features.
 */
package com.sellefen.seacloud.StartDiCEPE.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "StartDiCEPEService", 
    targetNamespace = "http://impl.alerts.frascati.ow2.org/", 
    wsdlLocation = "http://localhost:9898/StartDiCEPE?wsdl")
public class StartDiCEPEService extends Service {

    /**
     * Stays null if the URL could not be built, and the no-argument constructor still passes it to
     * Service in that case.
     */
    private final static URL STARTDICEPESERVICE_WSDL_LOCATION;

    private final static Logger logger = Logger.getLogger(StartDiCEPEService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = StartDiCEPEService.class.getResource(".");
            // The second argument is an absolute http URL, so it alone determines the result and
            // the class-relative base plays no part.
            url = new URL(baseUrl, "http://localhost:9898/StartDiCEPE?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9898/StartDiCEPE?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        STARTDICEPESERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets a caller use a different WSDL location or service name than the fixed defaults.
     */
    public StartDiCEPEService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public StartDiCEPEService() {
        super(STARTDICEPESERVICE_WSDL_LOCATION, new QName("http://impl.alerts.frascati.ow2.org/", "StartDiCEPEService"));
    }

    /**
     *
     * @return
     *     returns StartDiCEPE
     */
    @WebEndpoint(name = "StartDiCEPEPort")
    public StartDiCEPE getStartDiCEPEPort() {
        // The returned object implements StartDiCEPE, so calling start() on it sends the start
        // operation to the port that the WSDL describes.
        return super.getPort(new QName("http://impl.alerts.frascati.ow2.org/", "StartDiCEPEPort"), StartDiCEPE.class);
    }

    /**
     *
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
     *            on the proxy. Supported features not in the
     *            <code>features</code> parameter will have their default
     *            values.
     * @return returns StartDiCEPE
     */
    @WebEndpoint(name = "StartDiCEPEPort")
    public StartDiCEPE getStartDiCEPEPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://impl.alerts.frascati.ow2.org/", "StartDiCEPEPort"), StartDiCEPE.class, features);
    }

}
