package com.zerog.ia.api.pub;

/**
 * Stand-in for the installer host's access to its window.
 */
public interface GUIAccess {
    void setNextButtonEnabled(boolean enabled);
}
