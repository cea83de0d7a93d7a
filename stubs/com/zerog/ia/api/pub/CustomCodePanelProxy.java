package com.zerog.ia.api.pub;

/**
 * Stand-in for the installer host's panel proxy: the shared variable table and services.
 */
public class CustomCodePanelProxy extends InstallerProxy {
}
