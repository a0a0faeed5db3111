/*
 * Starts the SeaCloud UI through the Esper launcher, passing the arguments on.
 */
package com.sellefen.seacloud.server.launcher;

public class SeaCloudUIMainWithEsper {

	public static void main(String[] args) {
		new SeaCloudUIWithEsperLauncher().launch(args);
	}

}
