/* Stand-in for the Petals notifier (not served): a WS-N notification consumer, published at once. */
package org.ow2.petals.notifier;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.cxf.Server;
import com.sellefen.wsstar.wsnb.services.api.NotificationConsumer;

public class NotificationConsumer_NotifierEndpoint_Server {

    private final Server server;

    public NotificationConsumer_NotifierEndpoint_Server(NotificationConsumerDecorator decorator, String address) {
        NotificationConsumer consumer = decorator::notify;
        server = CXFHelper.getService(address, NotificationConsumer.class, consumer);
        server.start();
    }

    public void shutdown() {
        server.stop();
    }
}
