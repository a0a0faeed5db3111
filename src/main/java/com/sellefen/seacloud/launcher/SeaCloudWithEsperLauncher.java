/*
 * Command-line entry point that starts a SeaCloud server in Esper CEP mode, stops a running one,
 * or prints a version line. launch turns the arguments into a command list and dispatches to
 * shutdown, version or start, in that order. start takes a lock in the working directory, reads
 * host and port from ConfigurationImpl, starts the server and registers a SystemExitHook on the
 * same locker. launch then runs a console reader until it returns, runs the hook and exits.
 */
package com.sellefen.seacloud.launcher;

import com.sellefen.seacloud.launcher.util.CommandReader;
import com.sellefen.seacloud.launcher.util.Locker;
import com.sellefen.seacloud.launcher.util.SystemExitHook;
import com.sellefen.seacloud.server.SeaCloud;
import com.sellefen.seacloud.server.launcher.Configuration;
import com.sellefen.seacloud.server.launcher.ConfigurationImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.LogManager;

public class SeaCloudWithEsperLauncher implements Launcher {

	protected static final String START_COMMAND = "start";
	protected static final String SHUTDOWN_COMMAND = "shutdown";
	protected static final String VERSION_COMMAND = "version";

	/** The banner displayed when the seaCloud is launched */
	protected String banner = " -----------------------------------------------------------\n"
			+ "|                                                           |\n"
			+ "|                          SeaCloud                         |\n"
			+ "|                                                           |\n"
			+ " -----------------------------------------------------------\n";

	/**
	 * Looked up first as a file under the working directory, by putting '.' in front, and
	 * otherwise as a classpath resource.
	 */
	protected static final String LOGGER_FILE = "/logger/seacloud-logging.properties";

	/**
	 * Set by a 'useMock' argument and passed as both mock flags of the SeaCloud constructor.
	 */
	protected boolean useMock = false;

	/** seaCloud instance */
	protected SeaCloud server;
	
	/**
	 * the system exit hook thread
	 */
	protected SystemExitHook systemExitHook;
	
	/**
	 * the locker that is responsible for creating the lock file
	 */
	protected final Locker locker = new Locker(new File("."));	

	/** Load the property for logger */
	static {
		try {
			InputStream inputStream = null;
			// first check to see if the file exists in the local directory
			File logger = new File("." + LOGGER_FILE);
			if (logger.exists())
				inputStream = new FileInputStream(logger);

			else

				// if the file is not in the local directory then get the file
				// from the internal jar
				inputStream = SeaCloudWithEsperLauncher.class
						.getResourceAsStream(LOGGER_FILE);

			// If neither the file nor the resource exists, the JVM's default logging setup stays
			// in force. A failed read aborts class loading through the RuntimeException.
			if (inputStream != null) {
				LogManager.getLogManager().readConfiguration(inputStream);
				inputStream.close();
			}

		} catch (Exception e) {
			throw new RuntimeException("couldn't initialize logging properly", e);
		}
	}

	protected void showBanner() {
		System.out.println();
		System.out.println(banner);
		System.out.println();
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	/**
	 * Starts, stops or shows the version of seaCloud
	 */
	public void launch(String[] args) {

		showBanner();

		final List<String> command = new ArrayList<String>();
		boolean console = true;

		// Only an empty argument list implies start. The single argument 'useMock', for example,
		// gives the list [useMock], which matches no command and ends in the usage text and exit
		// code -1.
		if (args.length == 0) {
			// By default, start seaCloud
			command.add(START_COMMAND);
		}

		for (String arg : args)
			command.add(arg);
		
		System.out.println("Commands: " + command);

		if (command.contains("useMock")) {
			useMock = true;
		}

		System.out.println("Use mock: " + useMock);

		try {
			// The tests run in this order, so the arguments 'start shutdown' run shutdown and not
			// start.
			if (command.contains(SHUTDOWN_COMMAND)) {

				System.out.println("SeaCloud is stopping...");
				shutdown();

			} else if (command.contains(VERSION_COMMAND)) {

				version();

			} else if (command.contains(START_COMMAND)) {

				System.out.println("SeaCloud is starting...");
				start();
				
				// Start the console if specified
				if (console)
					commandLineMode(server);
				
				// The hook is unregistered before it is run directly, so that System.exit(0) does
				// not run it a second time.
				if (systemExitHook != null)
					Runtime.getRuntime().removeShutdownHook(systemExitHook);
				systemExitHook.run();
				System.exit(0);

			} else {
				System.out.println("Command '" + command + "' is unknown");
				printUsage();
				System.exit(-1);
			}

		} catch (Throwable e) {
			System.out.println("Command processing error : " + command);
			e.printStackTrace(System.err);
			if (systemExitHook != null)
				Runtime.getRuntime().removeShutdownHook(systemExitHook);
			System.exit(-1);
		}
	}

	@Override
	public void start() throws Exception {

		// If a lock is already present, start fails before it takes the lock or reads any
		// configuration.
		if (locker.isLocked()) {
			throw new Exception(
					"Can not start the SeaCloud server, remove lock file from SeaCloud root path or stop server");
		}

		// The lock is taken before configuration is read. Every exception after this point
		// releases the lock in the catch below and is then rethrown to launch.
		locker.lock();

		try {
			// Start services

			Configuration conf = new ConfigurationImpl();

			String host = conf.getHost();
			int port = conf.getPort();

			// A null host, or a port of zero or below, is rejected, and the catch below then
			// releases the lock.
			if (host != null && port > 0) {

				server = new SeaCloud("http://" + host + ":" + port
						+ "/SeaCloudAdmin", null, SeaCloud.CEP_MODE.ESPER, useMock, useMock);
				server.start();
				System.out.println("SeaCloud with Esper started at: http://" + host
						+ ":" + port + "/SeaCloudAdmin");
				// The hook is created and registered only after server.start() returns, so a
				// failed start leaves no hook registered.
				systemExitHook = new SystemExitHook(locker);
				Runtime.getRuntime().addShutdownHook(systemExitHook);
			} else {
				throw new Exception("Wrong host or port parameters!!!");
			}
		} catch (Exception e) {
			// a start that fails gives its lock back
			locker.unlock();
			throw e;
		}


	}

	@Override
	public void shutdown() throws Exception {
		// A process launched only to shut down has no hook yet, so one is built on the same
		// working-directory locker. SystemExitHook is a Thread, as addShutdownHook requires, so
		// start() runs it on a new thread.
		if (systemExitHook == null)
			systemExitHook = new SystemExitHook(locker);
		systemExitHook.start();
	}

	@Override
	public void version() throws Exception {
		System.out.println("No version");
	}

	/**
	 * The help shown when {@link Launcher} wasn't started with right options
	 */
	protected void printUsage() {
		System.out.println("usage:");
		System.out.println(" -start                  start the SeaCloud container");
		System.out.println(" -shutdowm               shutdown the SeaCloud container");
		System.out.println(" -version                get the SeaCloud container version");
	}

	/**
	 * Print message when Node has been started.
	 */
	private void printStartedMessage() {
		
		printSpecificStartMessage();
		final Date date = new Date(System.currentTimeMillis());

		final SimpleDateFormat sdf = new SimpleDateFormat();

		System.out.println();
		System.out.println("SeaCloud distribution successfully started - "
				+ sdf.format(date));
	}

	/**
	 * To Override by specific implementation
	 */
	protected void printSpecificStartMessage() {}

	/**
	 * The console mode.
	 */
	protected void commandLineMode(SeaCloud node) throws Exception {
		// launch waits until read() returns before it runs the exit hook and exits.
		final CommandReader console = new CommandReader(node);
		console.read();
	}
}
