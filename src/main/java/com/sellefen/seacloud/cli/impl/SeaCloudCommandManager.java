/*
 * Holds the console commands and rebuilds them against a server address each time init is called;
 * the connect command calls init again to switch servers. Commands are found by exact shortcut, in
 * the order they were added.
 */
package com.sellefen.seacloud.cli.impl;

import com.sellefen.easiergov.cli.impl.command.ConnectToEnvironmentCommand;
import com.sellefen.easiergov.client.impl.soap.ConnexionManagerClientImplSOAP;
import com.sellefen.easyesb.cli.impl.AbstractCommand;
import com.sellefen.easyesb.cli.impl.CommandManager;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.seacloud.cli.impl.command.AddDescriptorFromURLCommand;
import com.sellefen.seacloud.cli.impl.command.AddStatementWithActionsFromURLCommand;
import com.sellefen.seacloud.cli.impl.command.SeaCloudConnectCommand;
import com.sellefen.seacloud.cli.impl.command.SeaCloudScriptCommand;
import com.sellefen.seacloud.client.SeaCloudClientSOAP;

import java.util.ArrayList;
import java.util.List;

/**
 * The commands of the SeaCloud client console, bound to the server they talk to.
 */
public class SeaCloudCommandManager implements CommandManager {

	/**
	 * Stays empty until init runs, so findCommand returns null before the first connection.
	 */
	private final List<AbstractCommand<?>> commands = new ArrayList<AbstractCommand<?>>();

	@Override
	public void init(String address) throws ESBException {
		SeaCloudClientSOAP client = new SeaCloudClientSOAP(address);
		// Without clearing, a reconnect would append a second set, and findCommand would keep
		// returning the first ones, bound to the old address.
		commands.clear();
		commands.add(new SeaCloudConnectCommand(this));
		commands.add(new SeaCloudScriptCommand(this));
		commands.add(new AddDescriptorFromURLCommand(client));
		commands.add(new AddStatementWithActionsFromURLCommand(client));
		commands.add(new ConnectToEnvironmentCommand(new ConnexionManagerClientImplSOAP(address)));
	}

	@Override
	public AbstractCommand<?> findCommand(String shortcut) {
		for (AbstractCommand<?> command : commands) {
			if (command.getShortcut().equals(shortcut)) {
				return command;
			}
		}
		// Null for an unknown shortcut; the script command reports it as an unknown command.
		return null;
	}

	@Override
	public List<AbstractCommand<?>> getCommands() {
		return commands;
	}
}
