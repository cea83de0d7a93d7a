package jrunx.connectorinstaller;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the connector installer's store of the connectors configured before. They are read
 * from the file that the system property connectors.file names; with no such property there are
 * none. One connector a line, its fields separated by tabs: kind (IIS, Apache, iPlanet or NES),
 * directory, the two strings handed on with it, then for Apache its binary and control script
 * paths. Fields left off at the end are empty; blank lines are skipped.
 */
public class PropertyFileEditor {
	public static final String FILE_PROPERTY = "connectors.file";

	private Iterator<String> lines;

	public PropertyFileEditor() throws IOException {
		String file = System.getProperty(FILE_PROPERTY);
		List<String> all = file == null ? new ArrayList<String>() : Files.readAllLines(Paths.get(file));
		lines = all.iterator();
	}

	/** The next connector as {WebServerInfo, String, String}, or null after the last. */
	public Object[] nextFullEntry() throws ConnectorInstallerException {
		String line = "";
		while (line.trim().equals("")) {
			if (!lines.hasNext())
				return null;
			line = lines.next();
		}
		String[] parts = line.split("\t", -1);
		String[] fields = { "", "", "", "", "", "" };
		System.arraycopy(parts, 0, fields, 0, Math.min(parts.length, fields.length));
		WebServerInfo info = new WebServerInfo();
		info.setWebServer(fields[0]);
		info.setWebServerDirectory(fields[1]);
		info.setApacheBinPath(fields[4]);
		info.setApacheScriptPath(fields[5]);
		return new Object[] { info, fields[2], fields[3] };
	}
}
