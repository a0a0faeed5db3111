/* Stand-in for the EasyESB command-line library (not served): a command of the client console. */
package com.sellefen.easyesb.cli.impl;

import com.sellefen.easyesb.soa.api.ESBException;

import java.util.List;

public abstract class AbstractCommand<C> {

    private final C client;

    private String name;

    private String description;

    private String shortcut;

    private String result;

    protected int resultCode;

    public AbstractCommand(C client) throws ESBException {
        this.client = client;
    }

    public C getClient() {
        return client;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** Runs the command; when the arguments do not fit, its result is its usage and its code -1. */
    public int process(List<String> args) {
        if (validateArgs(args)) {
            resultCode = doProcess(args);
        } else {
            setResult("usage: " + this);
            resultCode = -1;
        }
        return resultCode;
    }

    protected abstract int doProcess(List<String> args);

    protected abstract boolean validateArgs(List<String> args);

    @Override
    public String toString() {
        return shortcut + " <args>\t\t\t\t\t{" + description + "}";
    }
}
