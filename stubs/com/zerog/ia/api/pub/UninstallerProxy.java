package com.zerog.ia.api.pub;

/**
 * Stand-in for the installer host's uninstall proxy: the shared variable table and services.
 */
public class UninstallerProxy extends InstallerProxy {
}
