package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodeConsoleProxy;

/**
 * Stand-in for the installer host's console, which holds the console proxy.
 */
public class InstallConsole {
    public static CustomCodeConsoleProxy cccp;
}
