package com.zerog.ia.api.pub;

/**
 * Stand-in for the installer host's console step, run on standard input and output.
 */
public abstract class CustomCodeConsoleAction {
    public static CustomCodeConsoleProxy consoleProxy;

    public abstract void executeConsoleAction() throws PreviousRequestException;
}
