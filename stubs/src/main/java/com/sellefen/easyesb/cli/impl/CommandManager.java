/* Stand-in for the EasyESB command-line library (not served): the commands a client console offers. */
package com.sellefen.easyesb.cli.impl;

import com.sellefen.easyesb.soa.api.ESBException;

import java.util.List;

public interface CommandManager {

    /** Binds the commands to the server at the address */
    void init(String address) throws ESBException;

    /** @return the command of that shortcut, or null */
    AbstractCommand<?> findCommand(String shortcut);

    List<AbstractCommand<?>> getCommands();
}
