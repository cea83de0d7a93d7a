/*
 * Shows a read-only, scrollable styled text pane under a prompt label, with content written by
 * MacromediaConfirmationCode. setupUI builds the widgets and looks up the GUI and resource
 * services once, then on every call regenerates the content through SetupConfirmation and moves
 * the selection to the start. Subclasses override SetupConfirmation to plug in other content code,
 * which relies on doc, textPane and ir having been set by setupUI.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;
import com.zerog.ia.api.pub.InstallerResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Label;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class MacromediaConfirmationPanel extends CustomCodePanel {
	protected JTextPane textPane;
	protected Document doc;
	protected InstallerResources ir;
	String sTitle = "Confirmation.Title";
	String sPrompt = "Confirmation.Prompt";
	GUIAccess gui = null;
	String sTitleString = "";
	boolean doneInit = false;
	float[] hsbvals;

	/**
	 * A missing or empty resource value falls back to defaultval, and either result goes through
	 * substitute, so installer variables inside it are expanded.
	 */
	public String getStringValue(String attribute, String defaultval) {
		String value = customCodePanelProxy.getValue(attribute);
		if ((value == null) || (value.equals("")))
			value = defaultval;
		return customCodePanelProxy.substitute(value);
	}

	public boolean setupUI(CustomCodePanelProxy proxy) {
		if (this.doneInit == false) {
			this.gui = ((GUIAccess) proxy
					.getService(guiAccessClass == null ? guiAccessClass = loadClass("com.zerog.ia.api.pub.GUIAccess") : guiAccessClass));
			// Next is disabled once, when the panel is first built.
			this.gui.setNextButtonEnabled(false);
			this.doneInit = true;
			BorderLayout m_layout = new BorderLayout();
			setLayout(m_layout);

			this.sTitleString = getStringValue(this.sTitle,
					"Macromedia Custom Panel");
			String theString = getStringValue(this.sPrompt,
					"Please review the following before continuing:");

			Label theLabel = new Label(theString);
			theLabel.setFont(ZeroGFontMatrix.i);
			add("North", theLabel);
			this.hsbvals = Color.RGBtoHSB(103, 101, 98, null);
			EmptyBorder b1 = new EmptyBorder(1, 1, 0, 0);
			LineBorder b2 = new LineBorder(
					Color.getHSBColor(this.hsbvals[0], this.hsbvals[1],
							this.hsbvals[2]));
			CompoundBorder b3 = new CompoundBorder(b1, b2);

			this.textPane = new JTextPane();
			this.textPane.setBorder(new EmptyBorder(4, 3, 4, 4));
			this.textPane.setBackground(Color.white);
			initStylesForTextPane(this.textPane);

			this.textPane.setEditable(false);
			JScrollPane scrollPane = new JScrollPane(this.textPane);
			this.textPane.setBackground(Color.white);
			scrollPane
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setBorder(b3);
			add("Center", scrollPane);

			this.doc = this.textPane.getDocument();
			this.ir = ((InstallerResources) proxy
					.getService(installerResourcesClass == null ? installerResourcesClass = loadClass("com.zerog.ia.api.pub.InstallerResources") : installerResourcesClass));
		}
		// This runs on every display, outside the doneInit guard, so the content is rebuilt each
		// time the panel is shown.
		SetupConfirmation();

		// An empty selection at offset 0 puts the caret at the start, so the pane opens at the top
		// of the text.
		this.textPane.select(0, 0);
		return true;
	}

	public void SetupConfirmation() {

		MacromediaConfirmationCode confCodeSimple = new MacromediaConfirmationCode();
		confCodeSimple.initCode(customCodePanelProxy, null, this.doc,
				this.textPane, this.ir);
		confCodeSimple.SetupConfirmation();
	}

	/**
	 * def comes from the shared default StyleContext, so its 14-point size and SansSerif family
	 * reach regular and the italic, bold, small (10) and large (18) styles through their resolve
	 * parents.
	 */
	protected void initStylesForTextPane(JTextPane textPane) {
		Style def = StyleContext.getDefaultStyleContext().getStyle(
				"default");
		StyleConstants.setFontSize(def, 14);

		Style regular = textPane.addStyle("regular", def);
		StyleConstants.setFontFamily(def, "SansSerif");

		Style s = textPane.addStyle("italic", regular);
		StyleConstants.setItalic(s, true);

		s = textPane.addStyle("bold", regular);
		StyleConstants.setBold(s, true);

		s = textPane.addStyle("small", regular);
		StyleConstants.setFontSize(s, 10);

		s = textPane.addStyle("large", regular);
		StyleConstants.setFontSize(s, 18);
	}

	public boolean okToContinue() {
		return true;
	}

	/**
	 * The title falls back to "Installation Confirmation", a default separate from the one setupUI
	 * uses for sTitleString.
	 */
	public String getTitle() {
		return getStringValue(this.sTitle,
				"Installation Confirmation");
	}

	static Class guiAccessClass;

	static Class installerResourcesClass;

	/**
	 * Each Class lookup is cached in its static field on first use; a missing class becomes
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
