package com.sellefen.seacloud.server.ui.launcher;

/**
 * A main to run a SeaCloudServer with Esper AND GUI
 * 
 */
public class SeaCloudUIMainWithEsper {

	public static void main(String[] args) {
		// Starts the UI launcher that uses the Esper engine.
		new SeaCloudUIWithEsperLauncher().launch(args);
	}
}
