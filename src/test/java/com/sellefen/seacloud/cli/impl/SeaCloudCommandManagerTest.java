/*
 * Checks two failure paths of the command manager bound to a SeaCloud admin address. A command
 * given arguments it does not accept returns -1 and a usage text built from the command's own
 * string form. A script naming an unknown shortcut returns -1 with a message naming that shortcut.
 */
package com.sellefen.seacloud.cli.impl;

import com.sellefen.easyesb.cli.impl.AbstractCommand;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

public class SeaCloudCommandManagerTest {

	@Test
	public void commandGivenTheWrongArgumentsAnswersItsUsage() throws Exception {
		SeaCloudCommandManager manager = new SeaCloudCommandManager();
		manager.init("http://localhost:8234/SeaCloudAdmin");
		AbstractCommand<?> adfu = manager.findCommand("adfu");

		Assert.assertEquals(-1, adfu.process(Arrays.asList("file:a.xml", "file:b.xml")));
		Assert.assertEquals("usage: " + adfu, adfu.getResult());
	}

	@Test
	public void scriptWithAnUnknownCommandFails() throws Exception {
		SeaCloudCommandManager manager = new SeaCloudCommandManager();
		manager.init("http://localhost:8234/SeaCloudAdmin");
		File script = File.createTempFile("script", ".xml");
		script.deleteOnExit();
		// One command element whose shortcut matches no command.
		Files.writeString(script.toPath(), "<script><command shortcut=\"zz\"/></script>");

		Assert.assertEquals(-1, manager.findCommand("s").process(Arrays.asList(script.getPath())));
		Assert.assertEquals("zz: unknown command", manager.findCommand("s").getResult());
	}
}
