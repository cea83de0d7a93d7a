package coldfusion.install;

import java.util.ArrayList;

/**
 * Adds the install type, the web servers and the web root to the summary. The web servers are
 * the entries of $WEB_SERVER_LIST$, or the built-in server when that was chosen. A deployment
 * file (type 1 or 2) has no web server of its own.
 */
public class MacromediaCFMXConfirmationCode extends MacromediaConfirmationCode {

	protected void addChoices() {
		String type = this.proxy.substitute("$INSTALLER_TYPE$");
		String typeName = type;
		if (type.equals("0"))
			typeName = getStringValue("Confirmation.ServerType", "Server configuration");
		else if (type.equals("1"))
			typeName = getStringValue("Confirmation.EARType", "EAR file");
		else if (type.equals("2"))
			typeName = getStringValue("Confirmation.WARType", "WAR file");
		else if (type.equals("3"))
			typeName = getStringValue("Confirmation.AppServerType",
					"Server with a separate application server");
		addItem(getStringValue("Confirmation.InstallType", "Install Type:"), typeName);

		super.addChoices();

		if (type.equals("1") || type.equals("2"))
			return;
		String webServerLabel = getStringValue("Confirmation.WebServer", "Web Server:");
		if (this.proxy.substitute("$WEB_SERVER_SELECTION$").equals("internal")) {
			addItem(webServerLabel, getStringValue("Confirmation.BuiltinWebServer",
					"Built-in web server (localhost$PORT_NUMBER_STRING$)"));
			return;
		}
		Object list = this.proxy.getVariable("$WEB_SERVER_LIST$");
		if (list instanceof ArrayList) {
			addLine(webServerLabel, "bold");
			for (Object info : (ArrayList) list)
				addLine(info.toString(), "regular");
			addLine("", "regular");
		}
		addItem(getStringValue("Confirmation.WebRoot", "Web Root:"),
				this.proxy.substitute("$USER_MAGIC_FOLDER_2$"));
	}
}
