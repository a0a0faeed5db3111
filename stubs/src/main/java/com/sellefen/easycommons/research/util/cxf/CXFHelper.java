/*
 * Stand-in for the easycommons library (not served): publishes a service and makes clients with CXF.
 * getClient is the one helper the stand-ins share to call a SOAP service.
 */
package com.sellefen.easycommons.research.util.cxf;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public final class CXFHelper {

    private CXFHelper() {
    }

    /** @return the service, not yet started */
    public static Server getService(String address, Class<?> serviceClass, Object implementor) {
        return new Server(address, serviceClass, implementor);
    }

    /** @return a client of the service at the address (a trailing ?wsdl is dropped) */
    public static <T> T getClient(String address, Class<T> serviceInterface) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(serviceInterface);
        factory.setAddress(address.endsWith("?wsdl") ? address.substring(0, address.length() - 5) : address);
        return serviceInterface.cast(factory.create());
    }
}
