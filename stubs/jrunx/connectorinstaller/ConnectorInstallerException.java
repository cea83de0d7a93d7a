package jrunx.connectorinstaller;

/**
 * Stand-in for the connector installer's error.
 */
public class ConnectorInstallerException extends Exception {
	public ConnectorInstallerException(String message) {
		super(message);
	}
}
