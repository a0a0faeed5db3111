/*
 * Checks the single-server lock and remote shutdown. It takes the directory lock, starts a
 * SeaCloud, and runs a console reading commands on another thread. A second launcher must then be
 * refused with a message mentioning the lock. A shutdown from another launcher must end the
 * console, release the lock and stop the server answering its WSDL.
 */
package com.sellefen.seacloud.launcher;

import com.sellefen.seacloud.launcher.util.CommandReader;
import com.sellefen.seacloud.launcher.util.Locker;
import com.sellefen.seacloud.server.SeaCloud;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.junit.Assert;
import org.junit.Test;

public class LauncherTest {

	private static final String ADDRESS = "http://localhost:9950/SeaCloudAdmin";

	@Test(timeout = 60000)
	public void shutdownFromAnotherLauncherStopsTheRunningServer() throws Exception {
		Locker locker = new Locker(new File("."));
		Assert.assertFalse("a server already runs here", locker.isLocked());
		locker.lock();
		SeaCloud server = new SeaCloud(ADDRESS, null, SeaCloud.CEP_MODE.ESPER, false, false);
		server.start();
		// standard input closed: only the shutdown stops the console
		System.setIn(new ByteArrayInputStream(new byte[0]));
		Thread console = new Thread(() -> {
			try {
				new CommandReader(server).read();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		try {
			console.start();
			// Fetching the WSDL confirms the server answers before the launchers are tried.
			new URL(ADDRESS + "?wsdl").openStream().close();
			try {
				new SeaCloudWithEtalisLauncher().start();
				Assert.fail("a second server started while the lock is held");
			} catch (Exception refused) {
				Assert.assertTrue(refused.getMessage(), refused.getMessage().contains("lock"));
			}

			new SeaCloudWithEsperLauncher().shutdown();
			// Waits at most 20 seconds; the isAlive check below then tells a stuck console from a
			// finished one.
			console.join(20000);

			Assert.assertFalse("the console still runs", console.isAlive());
			Assert.assertFalse(locker.isLocked());
			try {
				new URL(ADDRESS + "?wsdl").openStream();
				Assert.fail("the server still answers");
			} catch (IOException stopped) {
			}
		} finally {
			// Unlock and stop run even when an assertion fails, so a leftover lock does not trip
			// the first assertion on the next run.
			locker.unlock();
			server.stop();
		}
	}
}
