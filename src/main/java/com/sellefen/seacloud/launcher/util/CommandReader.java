package com.sellefen.seacloud.launcher.util;

import com.sellefen.seacloud.server.SeaCloud;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * The console of a running SeaCloud server: it stops the server on the stop command, or when a
 * shutdown from another process releases the lock. The end of the input alone does not stop it.
 */
public class CommandReader {

	private static final String STOP_COMMAND = "stop";

	private static final long POLL_MILLIS = 500;

	private final SeaCloud server;

	private final Locker locker = new Locker(new File("."));

	public CommandReader(SeaCloud server) {
		this.server = server;
	}

	/**
	 * Polls instead of blocking in readLine, so a lock removed by another process is noticed
	 * within about 500 ms. The server is stopped both when "stop" is typed and when the lock
	 * disappears.
	 */
	public void read() throws Exception {
		System.out.println("Type '" + STOP_COMMAND + "' to stop SeaCloud");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while (locker.isLocked()) {
			if (!in.ready()) {
				Thread.sleep(POLL_MILLIS);
			} else if (STOP_COMMAND.equals(String.valueOf(in.readLine()).trim())) {
				break;
			} else {
				System.out.println("Unknown command, type '" + STOP_COMMAND + "' to stop SeaCloud");
			}
		}
		server.stop();
	}
}
