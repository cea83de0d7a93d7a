/*
 * Folder chooser for the install directory that rejects paths containing spaces and builds its
 * default from a fixed root plus the substituted $DEFAULT_INSTALL_FOLDER_NAME$.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodePanel;

import java.io.File;

public class MacromediaCFMXInstallFolderPanel extends
		MacromediaFolderChooserPanel {

	public MacromediaCFMXInstallFolderPanel() {
		this.GeneralPrompt = "InstallFolder.Prompt";
		this.GeneralTitle = "InstallFolder.Title";
		this.DefaultVariable = "$DEFAULT_INSTALL_FOLDER$";
		this.allowSpaces = false;
	}

	/**
	 * For a name that substitutes to App, the default is /opt/App where the separator is '/' and
	 * C:\App elsewhere.
	 */
	protected String getCurrentDefault() {
		String root = "";

		if (File.separatorChar == '/')
			root = "/opt/";
		else {
			root = "C:\\";
		}
		String Folder = CustomCodePanel.customCodePanelProxy
				.substitute("$DEFAULT_INSTALL_FOLDER_NAME$");
		return root + Folder;
	}
}
