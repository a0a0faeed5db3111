/*
 * Stand-in for the EasyESB command-line library (not served): the client console. Options: -h lists the
 * commands, -c ADDRESS binds them to a server; then each input line is a command (shortcut and arguments,
 * an argument with spaces between single quotes) until the input ends.
 */
package com.sellefen.easyesb.cli.impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESBClientLauncher {

    private static final Pattern WORD = Pattern.compile("'([^']*)'|\\S+");

    private final CommandManager manager;

    public ESBClientLauncher(CommandManager manager) {
        this.manager = manager;
    }

    public void launch(String[] args) throws Exception {
        List<String> options = new ArrayList<String>();
        Arrays.stream(args).filter(Objects::nonNull).forEach(options::add);
        int connect = options.indexOf("-c");
        if (connect >= 0 && connect + 1 < options.size()) {
            manager.init(options.get(connect + 1));
        }
        if (options.contains("-h") || connect < 0) {
            System.out.println("usage: [-h] -c ADDRESS, then one command a line:");
            manager.getCommands().forEach(System.out::println);
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            List<String> words = new ArrayList<String>();
            Matcher word = WORD.matcher(line);
            while (word.find()) {
                words.add(word.group(1) != null ? word.group(1) : word.group());
            }
            AbstractCommand<?> command = words.isEmpty() ? null : manager.findCommand(words.remove(0));
            if (command == null) {
                System.out.println("unknown command (-h lists the commands)");
            } else {
                command.process(words);
                System.out.println(command.getResult());
            }
        }
    }
}
