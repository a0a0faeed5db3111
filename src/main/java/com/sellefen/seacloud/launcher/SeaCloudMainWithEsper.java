/*
 * Entry point that starts SeaCloud through the Esper launcher with its arguments.
 */
package com.sellefen.seacloud.launcher;

public class SeaCloudMainWithEsper {

	public static void main(String[] args) {
		new SeaCloudWithEsperLauncher().launch(args);
	}

}
