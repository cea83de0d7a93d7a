package jrunx.connectorinstaller;

/** SKELETON */
public class ConnectorInstallerException extends Exception {
}
