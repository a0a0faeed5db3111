package com.sellefen.seacloud.server.launcher;

public class SeaCloudUIMainWithEtalis {

	public static void main(String[] args) {
		SeaCloudUIWithEtalisLauncher launcher = new SeaCloudUIWithEtalisLauncher();
		launcher.launch(args);
	}

}
