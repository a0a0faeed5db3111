package com.sellefen.seacloud.launcher.util;

/**
 * Releases the lock of the SeaCloud server: at exit, or from another process to shut it down.
 */
public class SystemExitHook extends Thread {

	private final Locker locker;

	public SystemExitHook(Locker locker) {
		this.locker = locker;
	}

	/**
	 * Deletes the lock file, whether run as a shutdown hook or as a plain thread.
	 */
	@Override
	public void run() {
		locker.unlock();
	}
}
