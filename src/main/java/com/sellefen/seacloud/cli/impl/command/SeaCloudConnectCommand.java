/*
 * A console command, shortcut "c", that rebuilds all of the manager's commands against its single
 * address argument. It returns 1 on success, or -1 with the error message as its result.
 */
package com.sellefen.seacloud.cli.impl.command;

import com.sellefen.easyesb.cli.impl.AbstractCommand;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.seacloud.cli.impl.SeaCloudCommandManager;

import java.util.List;

/**
 * Binds the console's commands to the server at an address.
 */
public class SeaCloudConnectCommand extends AbstractCommand<SeaCloudCommandManager> {

	public SeaCloudConnectCommand(SeaCloudCommandManager manager) throws ESBException {
		super(manager);
		setName("Connect");
		setDescription("Connect the commands to a server");
		setShortcut("c");
	}

	@Override
	protected int doProcess(List<String> args) {
		try {
			// getClient is the manager here; init replaces every command in the manager, this one
			// included.
			getClient().init(args.get(0));
			setResult("Connected to " + args.get(0));
			return 1;
		} catch (ESBException e) {
			setResult(e.getLocalizedMessage());
			return -1;
		}
	}

	@Override
	protected boolean validateArgs(List<String> args) {
		return args.size() == 1;
	}
}
