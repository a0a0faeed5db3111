/*
 * Launcher that starts a SeaCloud server in Esper mode together with its GUI window. Loading the
 * class configures java.util.logging from a properties file. start takes the lock, reads host and
 * port from ConfigurationImpl and builds a SeaCloudUI, which starts the server. It then exposes
 * that server through the inherited field and registers a shutdown hook built with the locker. Any
 * failure after locking releases the lock and rethrows.
 */
package com.sellefen.seacloud.server.ui.launcher;

import com.sellefen.seacloud.launcher.SeaCloudWithEsperLauncher;
import com.sellefen.seacloud.launcher.util.SystemExitHook;
import com.sellefen.seacloud.server.SeaCloud;
import com.sellefen.seacloud.server.launcher.Configuration;
import com.sellefen.seacloud.server.launcher.ConfigurationImpl;
import com.sellefen.seacloud.server.ui.SeaCloudUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.logging.LogManager;

import seacloud.petalslink.com.data._1.ResourcesDescriptor;

public class SeaCloudUIWithEsperLauncher extends SeaCloudWithEsperLauncher {

	private SeaCloudUI serverUI;
	
	static {
		// LOAD LOGGING PROPERTIES FOR THE SERVER
		try {
			InputStream inputStream = null;
			// A file in the working directory wins over the classpath copy. If neither exists, the
			// default logging setup stays in place.
			File logger = new File("./logger/seacloud-logging.properties");
	        if(logger.exists()) {
	        	inputStream = new FileInputStream(logger);
	        } else {
	        	inputStream = SeaCloudUIWithEsperLauncher.class.getResourceAsStream("/logger/seacloud-logging.properties");
	        }
	        
	        if (inputStream != null) {
	        	LogManager.getLogManager().readConfiguration(inputStream);
	        	inputStream.close();
	        }
	    } catch (Exception e) {
	        // Any read failure makes class initialization fail, so the launcher cannot be used.
	        throw new RuntimeException("couldn't initialize logging properly", e);
	    }
	}

	@Override
	public void start() throws Exception {
		// Refuses to start while the lock is held; the lock is taken before any other work.
		if (locker.isLocked()) {
            throw new Exception("Can not start the SeaCloud server, "
            		+ "remove lock file from SeaCloud root path or stop server");
        } else {
            locker.lock();
        }
		
		try {
			Configuration conf = new ConfigurationImpl();
			String host = conf.getHost();
			int port = conf.getPort();

			// A null host or a non-positive port is rejected inside the try, so the lock is still
			// released.
			if(host != null && port > 0) {
				String seaCloudServerAddress = "http://" + host + ":" + port + "/SeaCloudAdmin";
				ResourcesDescriptor descriptor =  null;
				System.out.println("Use cep mock: " + Boolean.valueOf(conf.getProperties().get("useCepMock")));
				System.out.println("Use event cloud mock: " + Boolean.valueOf(conf.getProperties().get("useEventCloudMock")));
				// Boolean.valueOf returns false for a missing key, so each mock stays off unless
				// its property reads "true", in any letter case.
				serverUI = new SeaCloudUI(seaCloudServerAddress, SeaCloud.CEP_MODE.ESPER, descriptor, false,
						Boolean.valueOf(conf.getProperties().get("useCepMock")),
						Boolean.valueOf(conf.getProperties().get("useEventCloudMock")));
				serverUI.refreshAll();
				serverUI.setVisible(true);
				// Must follow the UI construction, since the UI creates and starts the server.
				server = serverUI.getServer();
				System.out.println("SeaCloud with Esper started at: http://" + host + ":" + port + "/SeaCloudAdmin");
				systemExitHook = new SystemExitHook(locker);
			    Runtime.getRuntime()
			            .addShutdownHook(
			                    systemExitHook);
			} else {
				throw new Exception("Wrong host or port parameters!!!");
			}
		} catch (Exception e) {
			// a start that fails gives its lock back
			locker.unlock();
			throw e;
		}
	}
}
