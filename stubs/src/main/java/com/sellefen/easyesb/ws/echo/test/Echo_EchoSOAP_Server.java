/* Stand-in for the EasyESB echo test service (not served): answers each text with itself at http://localhost:9001/echo. */
package com.sellefen.easyesb.ws.echo.test;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.cxf.Server;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService(serviceName = "Echo", portName = "EchoSOAP", targetNamespace = "http://test.echo.ws.easyesb.sellefen.com/")
public class Echo_EchoSOAP_Server {

    private final Server server = CXFHelper.getService("http://localhost:9001/echo", Echo_EchoSOAP_Server.class, this);

    public Echo_EchoSOAP_Server() {
        server.start();
    }

    public String echo(String text) {
        return text;
    }

    @WebMethod(exclude = true)
    public void shutdown() {
        server.stop();
    }
}
