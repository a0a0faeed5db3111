/*
 * Runs a SeaCloud server in Etalis mode behind the Swing client window. Logging is read once, when
 * the class loads, from a local file or else a classpath resource. start then locks, reads host
 * and port from ConfigurationImpl, builds and refreshes the UI, takes the server from it and
 * registers a shutdown hook that holds the lock.
 */
package com.sellefen.seacloud.server.launcher;

import com.sellefen.seacloud.launcher.SeaCloudWithEtalisLauncher;
import com.sellefen.seacloud.launcher.util.SystemExitHook;
import com.sellefen.seacloud.server.SeaCloud;
import com.sellefen.seacloud.server.SeaCloudUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.logging.LogManager;

import seacloud.petalslink.com.data._1.ResourcesDescriptor;

public class SeaCloudUIWithEtalisLauncher extends SeaCloudWithEtalisLauncher {

    static {
        try {
            InputStream inputStream = null;
            File logger = new File("./logger/seacloud-logging.properties");
            // The working-directory file comes before the classpath resource; with neither,
            // logging keeps its defaults.
            if(logger.exists()){
                inputStream = new FileInputStream(logger);
            }else{
                inputStream = SeaCloudUIWithEtalisLauncher.class.getResourceAsStream("/logger/seacloud-logging.properties");
            }

            if (inputStream != null) {
                LogManager.getLogManager().readConfiguration(inputStream);
                inputStream.close();
            }
        }
        catch (final Exception e) {
            // An unreadable logging file makes the class fail to initialise, so this launcher
            // cannot start.
            throw new RuntimeException("couldn't initialize logging properly", e);
        }
    }
	
    private SeaCloudUI serverUI;

    public void start() throws Exception {

    	// A held lock ends start before any UI or framework is created, so the lock is never taken
    	// twice.
    	if(locker.isLocked())
        {
            throw new Exception("Can not start the SeaCloud server, remove lock file from SeaCloud root path or stop server");
        }
    	
        locker.lock();
        
		try {
	    	Configuration conf = new ConfigurationImpl();
			String host = conf.getHost();
			int port = conf.getPort();
			// A null host or a non-positive port is refused, and the catch below releases the
			// lock.
			if (host != null && port > 0) {
				String seaCloudServerAddress = "http://"+host+":"+port+"/SeaCloudAdmin";
	            ResourcesDescriptor descriptor = null;
				// Mock mode comes from the inherited useMock field; the UI creates the framework
				// in its constructor.
				serverUI = new SeaCloudUI(seaCloudServerAddress, SeaCloud.CEP_MODE.ETALIS, descriptor, false, useMock);
				serverUI.refreshAll();
		        serverUI.setVisible(true);
	        
		        server = serverUI.getServer();
	        
		        System.out.println("SeaCloud with Esper started at: " + "http://"+host+":"+port+"/SeaCloudAdmin");

	            // Only a complete start registers the hook, which is given the lock.
	            systemExitHook = new SystemExitHook(locker);
	            Runtime.getRuntime().addShutdownHook(systemExitHook);
			}else{
				throw new Exception("Wrong host or port parameters!!!");
			}
		} catch (Exception e) {
			// a start that fails gives its lock back
			locker.unlock();
			throw e;
		}
    }
}
