package com.zerog.ia.installer.util.magicfolders;

/**
 * Stand-in for the installer host's named folder.
 */
public class MagicFolder {
    private final String path;

    public MagicFolder(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
