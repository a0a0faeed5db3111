/*
 * Entry point that starts SeaCloud through the Etalis launcher with its arguments.
 */
package com.sellefen.seacloud.launcher;

public class SeaCloudMainWithEtalis {

	public static void main(String[] args) {
		new SeaCloudWithEtalisLauncher().launch(args);
	}

}
