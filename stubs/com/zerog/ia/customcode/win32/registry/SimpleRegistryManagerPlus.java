package com.zerog.ia.customcode.win32.registry;

import com.zerog.ia.api.pub.CustomCodePanelProxy;

/**
 * Stand-in for the installer host's Windows registry access. This machine has no Windows
 * registry, so no value is found.
 */
public class SimpleRegistryManagerPlus {

    public SimpleRegistryManagerPlus(CustomCodePanelProxy proxy) {
    }

    public Object getRegistryKeyValue(String key, String name) {
        return null;
    }
}
