/* Stand-in for the EasierGov web-service container (not served): publishes the governance services at http://HOST:PORT/services/. */
package com.sellefen.easiergov;

import com.petalslink.easiergov.GovException;
import com.petalslink.easiergov.config.ConfigurationImpl;
import com.petalslink.easiergov.core.container.Container;
import com.petalslink.esstar.execution_environment_synchronizer_impl._1_0.ConnexionManager;
import com.petalslink.esstar.execution_environment_synchronizer_impl._1_0.ConnexionManagerImpl;
import com.petalslink.events_api._1_0.EventManager;
import com.petalslink.events_api._1_0.EventManagerImpl;
import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.cxf.Server;

import java.util.ArrayList;
import java.util.List;

public class WSContainer implements Container {

    private final String base;

    private final List<Server> servers = new ArrayList<Server>();

    public WSContainer(ConfigurationImpl conf) {
        this.base = "http://" + conf.getHost() + ":" + conf.getPort() + "/services/";
    }

    public synchronized void start() throws GovException {
        try {
            publish("eventManager", EventManager.class, new EventManagerImpl());
            publish("connexionManager", ConnexionManager.class, new ConnexionManagerImpl());
        } catch (RuntimeException e) {
            stop();
            throw new GovException("Cannot start the governance services at " + base, e);
        }
    }

    private void publish(String name, Class<?> serviceClass, Object implementor) {
        Server server = CXFHelper.getService(base + name, serviceClass, implementor);
        server.start();
        servers.add(server);
    }

    public synchronized void stop() {
        for (Server server : servers) {
            server.stop();
        }
        servers.clear();
    }
}
