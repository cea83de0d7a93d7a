package com.zerog.ia.api.pub;

/**
 * Stand-in for the installer host's console proxy: the shared variable table and services.
 */
public class CustomCodeConsoleProxy extends InstallerProxy {
}
