/* Stand-in for the EventCloud web service client factory (not served): a CXF proxy. */
package fr.inria.eventcloud.webservices.factories;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;

public final class WsClientFactory {

    private WsClientFactory() {
    }

    public static <T> T createWsClient(Class<T> serviceInterface, String address) {
        return CXFHelper.getClient(address, serviceInterface);
    }
}
