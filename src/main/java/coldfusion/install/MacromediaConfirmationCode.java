package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.InstallerResources;

import javax.swing.JTextPane;
import javax.swing.text.Document;

/** SKELETON */
public class MacromediaConfirmationCode {
	public void initCode(CustomCodePanelProxy panelProxy, CustomCodeConsoleProxy consoleProxy, Document doc, JTextPane textPane, InstallerResources ir) {
	}

	public void SetupConfirmation() {
	}
}
