package com.zerog.ia.api.pub;

import javax.swing.JPanel;

/**
 * Stand-in for the installer host's custom panel: the host calls setupUI each time the panel is
 * shown, then panelIsDisplayed, and okToContinue on Next.
 */
public abstract class CustomCodePanel extends JPanel {
    public static CustomCodePanelProxy customCodePanelProxy;

    public abstract boolean setupUI(CustomCodePanelProxy proxy);

    public void panelIsDisplayed() {
    }

    public boolean okToContinue() {
        return true;
    }

    public String getTitle() {
        return "";
    }
}
