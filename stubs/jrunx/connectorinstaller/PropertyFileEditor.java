package jrunx.connectorinstaller;

/** SKELETON */
public class PropertyFileEditor {
	public Object[] nextFullEntry() { return null; }
}
