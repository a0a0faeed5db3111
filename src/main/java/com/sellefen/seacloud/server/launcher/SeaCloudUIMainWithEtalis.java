/*
 * Starts the SeaCloud UI through the Etalis launcher, passing the arguments on.
 */
package com.sellefen.seacloud.server.launcher;

public class SeaCloudUIMainWithEtalis {

	public static void main(String[] args) {
		new SeaCloudUIWithEtalisLauncher().launch(args);
	}

}
