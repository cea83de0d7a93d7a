package jrunx.connectorinstaller;

import java.util.Vector;

/** SKELETON */
public class WebServerInfo {
	public String getWebServerDisplay() { return ""; }
	public String formatWebServerDir() { return ""; }
	public String getSelectedWebServer(String display) { return ""; }
	public void setWebServer(String kind) throws ConnectorInstallerException { }
	public void setWebServerDirectory(String dir) throws ConnectorInstallerException { }
	public String getWebServer() { return ""; }
	public String getWebServerDir() { return ""; }
	public String getApacheBinPath() { return ""; }
	public String getApacheScriptPath() { return ""; }
	public Vector getAllMappingsVector() { return new Vector(); }
}
