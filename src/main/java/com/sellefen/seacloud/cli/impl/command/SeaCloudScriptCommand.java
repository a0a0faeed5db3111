/*
 * Parses an XML file and runs each command element through the manager's commands, found by its
 * shortcut attribute, in document order. The results are gathered into one text, and the script
 * returns -1 if any command is unknown or fails, or if the file cannot be read.
 */
package com.sellefen.seacloud.cli.impl.command;

import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.easyesb.cli.impl.AbstractCommand;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.seacloud.cli.impl.SeaCloudCommandManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs the commands of an XML script, {@code <script><command shortcut="co"><arg>…</arg></command></script>},
 * one result line a command: {@code <command name>: <result>}.
 */
public class SeaCloudScriptCommand extends AbstractCommand<SeaCloudCommandManager> {

	public SeaCloudScriptCommand(SeaCloudCommandManager manager) throws ESBException {
		super(manager);
		setName("Script");
		setDescription("Run the commands of an XML script file");
		setShortcut("s");
	}

	@Override
	protected int doProcess(List<String> args) {
		List<String> lines = new ArrayList<String>();
		int code = 1;
		try {
			NodeList commands = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
					.parse(new File(args.get(0))).getElementsByTagName("command");
			for (int i = 0; i < commands.getLength(); i++) {
				Element element = (Element) commands.item(i);
				List<String> commandArgs = new ArrayList<String>();
				NodeList argElements = element.getElementsByTagName("arg");
				for (int j = 0; j < argElements.getLength(); j++) {
					// Arguments are trimmed and likewise collected at any depth below the command
					// element.
					commandArgs.add(argElements.item(j).getTextContent().trim());
				}
				AbstractCommand<?> command = getClient().findCommand(element.getAttribute("shortcut"));
				if (command == null) {
					// An unknown shortcut marks the script as failed but does not stop the later
					// commands.
					lines.add(element.getAttribute("shortcut") + ": unknown command");
					code = -1;
					continue;
				}
				// Any code other than 1 counts as failure, while the remaining commands still run.
				if (command.process(commandArgs) != 1) {
					code = -1;
				}
				lines.add(command.getName() + ": " + command.getResult());
			}
		} catch (Exception e) {
			lines.add(e.getLocalizedMessage());
			code = -1;
		}
		setResult(String.join("\n", lines));
		return code;
	}

	@Override
	protected boolean validateArgs(List<String> args) {
		return args.size() == 1;
	}
}
