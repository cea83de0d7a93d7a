package jrunx.connectorinstaller;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the connector installer's description of one web server: its kind, its
 * configuration directory (for IIS, the website, "0" for all), Apache's binary and control script
 * paths and the extension mappings.
 */
public class WebServerInfo {
	private static final Map<String, String> kinds = new LinkedHashMap<String, String>();
	static {
		kinds.put("Internet Information Server (IIS)", "IIS");
		kinds.put("Apache", "Apache");
		kinds.put("iPlanet Web Server", "iPlanet");
		kinds.put("Netscape Enterprise Server (NES)", "NES");
	}

	private String webServer = "";
	private String webServerDir = "";
	private String apacheBinPath = "";
	private String apacheScriptPath = "";
	private Vector mappings = new Vector();

	/** The display names of the kinds, in the order they are offered. */
	public static String[] getWebServerDisplays() {
		return kinds.keySet().toArray(new String[0]);
	}

	public String getSelectedWebServer(String display) throws ConnectorInstallerException {
		String kind = kinds.get(display);
		if (kind == null)
			throw new ConnectorInstallerException("Unknown web server: " + display);
		return kind;
	}

	public void setWebServer(String kind) throws ConnectorInstallerException {
		if (!kinds.containsValue(kind))
			throw new ConnectorInstallerException("Unknown web server: " + kind);
		webServer = kind;
	}

	public String getWebServer() {
		return webServer;
	}

	public String getWebServerDisplay() {
		for (Map.Entry<String, String> e : kinds.entrySet())
			if (e.getValue().equals(webServer))
				return e.getKey();
		return webServer;
	}

	public void setWebServerDirectory(String dir) throws ConnectorInstallerException {
		if (dir == null)
			throw new ConnectorInstallerException("No web server directory");
		webServerDir = dir;
	}

	public String getWebServerDir() {
		return webServerDir;
	}

	/** The directory as the list shows it; the IIS entry "0" stands for all websites. */
	public String formatWebServerDir() {
		if (webServer.equals("IIS") && webServerDir.equals("0"))
			return "All";
		return webServerDir;
	}

	public String getApacheBinPath() {
		return apacheBinPath;
	}

	public void setApacheBinPath(String path) {
		apacheBinPath = path;
	}

	public String getApacheScriptPath() {
		return apacheScriptPath;
	}

	public void setApacheScriptPath(String path) {
		apacheScriptPath = path;
	}

	public Vector getAllMappingsVector() {
		return mappings;
	}

	public String toString() {
		return getWebServerDisplay() + " : " + formatWebServerDir();
	}
}
