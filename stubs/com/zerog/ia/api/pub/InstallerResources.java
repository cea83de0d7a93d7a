package com.zerog.ia.api.pub;

/**
 * Stand-in for the installer host's resources service; the custom code only hands it on.
 */
public class InstallerResources {
}
