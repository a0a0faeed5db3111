package com.sellefen.seacloud.server;

import org.junit.Ignore;
import org.junit.Test;

public class SeaCloudUITest {

	/**
	 * Ignored so builds skip it; run it by hand to launch the UI.
	 */
	@Test @Ignore
	public void testSeaCloud() throws InterruptedException {
		SeaCloudUI.main(null);
		// keep the UI running for manual testing
		Thread.sleep(5000000);
	}

}
