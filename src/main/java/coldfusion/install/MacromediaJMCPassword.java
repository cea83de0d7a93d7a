/*
 * Collects a JMC username alongside the inherited password input. It rejects a blank name before
 * continuing, and on success stores the trimmed name and a JRun serial, derived from the license
 * mode, as installer variables.
 */
package coldfusion.install;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class MacromediaJMCPassword extends MacromediaPasswordInput {
	String JMCUserNamePrompt = "JMCPassword.UserNamePrompt";
	String JMCUserNameBlank  = "JMCPassword.UserNameBlank";

	JTextField usernameField = null;

	boolean displayedBefore=false;

	public MacromediaJMCPassword() {
		super();
		GeneralPrompt = "JMCPassword.Prompt";
		GeneralTitle = "JMCPassword.Title";
		super.PasswordResultVariable = "JMC_PASSWORD";
	}

	/**
	 * Places the username row at pos and returns the next free position, so pos 2 yields 3 and the
	 * following row goes below it.
	 */
	public int beforePasswordInsert(int pos) {
		JLabel usernameLabel = new JLabel(getValue(JMCUserNamePrompt,"Username")+":");
		usernameField = new JTextField(20);
		placeStuff(usernameLabel,usernameField,pos);
		pos++;
		return pos;
	}

	public boolean ExtraContinueCheck() {
		if (usernameField.getText().trim().equals("")) {
			getOkWindow(getValue(JMCUserNameBlank,"The JMC username cannot be blank."));
			return false;
		}
		customCodePanelProxy.setVariable("$JMC_USERNAME$",usernameField.getText().trim());
		customCodePanelProxy.setVariable("$JRUN_SERIALNUMBER$",MacromediaJRunWithCFMXSerial.getJRunSerial((String)customCodePanelProxy.getVariable("$LICENSE_MODE$")));
		return true;
	}

	/**
	 * Focus goes to the username field only on the first display, so coming back to the panel
	 * leaves the cursor alone.
	 */
	public void panelIsDisplayed() {
		if (!displayedBefore) {
			usernameField.grabFocus();
		}
		displayedBefore=true;
	}
}
