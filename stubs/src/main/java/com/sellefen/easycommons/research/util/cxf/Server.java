/* Stand-in for the easycommons library (not served): a CXF service that can be started and stopped. */
package com.sellefen.easycommons.research.util.cxf;

import org.apache.cxf.jaxws.JaxWsServerFactoryBean;

public class Server {

    private final JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();

    private org.apache.cxf.endpoint.Server server;

    Server(String address, Class<?> serviceClass, Object implementor) {
        factory.setAddress(address);
        factory.setServiceClass(serviceClass);
        factory.setServiceBean(implementor);
    }

    public synchronized void start() {
        if (server == null) {
            server = factory.create();
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop();
            server.destroy();
            server = null;
        }
    }
}
