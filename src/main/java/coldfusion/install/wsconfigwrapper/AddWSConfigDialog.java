package coldfusion.install.wsconfigwrapper;

import coldfusion.install.MacromediaInstallerWSConfigPanel;

import com.zerog.ia.api.pub.CustomCodePanelProxy;

import javax.swing.JDialog;

import jrunx.connectorinstaller.WebServerInfo;

/** SKELETON */
public class AddWSConfigDialog extends JDialog {
	public AddWSConfigDialog(MacromediaInstallerWSConfigPanel panel, CustomCodePanelProxy proxy, boolean allIIS) {
	}

	public AddWSConfigDialog(MacromediaInstallerWSConfigPanel panel, CustomCodePanelProxy proxy, WebServerInfo info, boolean allIIS) {
	}
}
