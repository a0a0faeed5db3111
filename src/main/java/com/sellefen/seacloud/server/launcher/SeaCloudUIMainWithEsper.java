package com.sellefen.seacloud.server.launcher;

public class SeaCloudUIMainWithEsper {

	public static void main(String[] args) {
		SeaCloudUIWithEsperLauncher launcher = new SeaCloudUIWithEsperLauncher();
		launcher.launch(args);
	}

}
