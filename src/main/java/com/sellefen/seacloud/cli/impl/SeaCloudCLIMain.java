/*
 * Starts the client console with the SeaCloud commands and the command-line arguments.
 */
package com.sellefen.seacloud.cli.impl;

import com.sellefen.easyesb.cli.impl.ESBClientLauncher;

public class SeaCloudCLIMain {

	public static void main(String[] args) throws Exception {
		new ESBClientLauncher(new SeaCloudCommandManager()).launch(args);
	}

}
