package com.sellefen.seacloud.launcher;

/**
 * The commands a SeaCloud launcher carries out.
 */
public interface Launcher {

	/** Starts the SeaCloud server */
	void start() throws Exception;

	/** Stops the SeaCloud server started by another launcher */
	void shutdown() throws Exception;

	/** Shows the SeaCloud version */
	void version() throws Exception;
}
