package com.sellefen.seacloud.launcher.util;

import java.io.File;
import java.io.IOException;

/**
 * The lock file that tells a SeaCloud server runs from a directory.
 */
public class Locker {

	/**
	 * The lock file name, resolved inside the given directory.
	 */
	private static final String LOCK_FILE = "seacloud.lock";

	private final File lockFile;

	public Locker(File directory) {
		this.lockFile = new File(directory, LOCK_FILE);
	}

	public boolean isLocked() {
		return lockFile.exists();
	}

	/**
	 * An existing file is left as it is. The lock is only the file's existence and says nothing of
	 * which process made it.
	 */
	public void lock() throws IOException {
		lockFile.createNewFile();
	}

	public void unlock() {
		lockFile.delete();
	}
}
