package jrunx.connectorinstaller;

/** SKELETON */
public class IISWebSites {
	public static boolean isIIS6() { return false; }
}
