package jrunx.connectorinstaller;

import com.zerog.ia.customcode.win32.registry.SimpleRegistryManagerPlus;

/**
 * Stand-in for the connector installer's view of IIS: its major version is read from the Windows
 * registry, through the host's registry access. A machine without IIS has no version there.
 */
public class IISWebSites {
	public static boolean isIIS6() {
		Object version = new SimpleRegistryManagerPlus(null).getRegistryKeyValue(
				"\\HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\InetStp", "MajorVersion");
		return version != null && Integer.parseInt(version.toString()) >= 6;
	}
}
