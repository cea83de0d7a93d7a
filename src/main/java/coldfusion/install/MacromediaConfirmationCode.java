package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.IASys;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.InstallerResources;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Writes the summary of the choices made before the confirmation step: into the document of the
 * panel's text pane, labels bold and values regular, or on the console when there is no document.
 */
public class MacromediaConfirmationCode {
	protected InstallerProxy proxy;
	protected Document doc;
	protected JTextPane textPane;
	protected InstallerResources ir;

	public void initCode(CustomCodePanelProxy panelProxy, CustomCodeConsoleProxy consoleProxy, Document doc, JTextPane textPane, InstallerResources ir) {
		this.proxy = (panelProxy != null) ? (InstallerProxy) panelProxy : consoleProxy;
		this.doc = doc;
		this.textPane = textPane;
		this.ir = ir;
	}

	/**
	 * The panel calls this each time it is shown, so the old summary is removed first.
	 */
	public void SetupConfirmation() {
		if (this.doc != null) {
			try {
				this.doc.remove(0, this.doc.getLength());
			}
			catch (BadLocationException e) {
			}
		}
		else {
			IASys.out.println(getStringValue("Confirmation.Prompt",
					"Please review the following before continuing:"));
			IASys.out.println();
		}
		addChoices();
	}

	protected void addChoices() {
		addItem(getStringValue("Confirmation.InstallFolder", "Install Folder:"),
				this.proxy.substitute("$USER_INSTALL_DIR$"));
	}

	/**
	 * Writes a label and its value, then an empty line.
	 */
	protected void addItem(String label, String value) {
		addLine(label, "bold");
		addLine(value, "regular");
		addLine("", "regular");
	}

	protected void addLine(String text, String style) {
		if (this.doc == null) {
			IASys.out.println(text);
			return;
		}
		try {
			this.doc.insertString(this.doc.getLength(), text + "\n",
					this.textPane.getStyle(style));
		}
		catch (BadLocationException e) {
		}
	}

	/**
	 * A missing or empty key falls back to defaultval, as on the panels.
	 */
	public String getStringValue(String attribute, String defaultval) {
		String value = this.proxy.getValue(attribute);
		if ((value == null) || (value.equals("")))
			value = defaultval;
		return this.proxy.substitute(value);
	}
}
