/*
 * Console version of the JMC password prompt. It asks for a username before the password,
 * repeating until the answer is non-empty. After the password it sets the JRun serial from the
 * license mode.
 */
package coldfusion.install;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.IASys;
import com.zerog.ia.api.pub.PreviousRequestException;

public class MacromediaJMCPasswordConsole extends MacromediaPasswordConsole {
	String JMCUserNamePrompt = "JMCPassword.UserNamePrompt";
	String JMCUserNameBlank  = "JMCPassword.UserNameBlank";

	public void beforePassword() throws PreviousRequestException {
		String jmcusername = "";
		String username_error = getStringValue(JMCUserNameBlank,"The JMC Username cannot be blank.");
		// jmcusername starts empty so the prompt runs at least once; a null or empty reply prints
		// the error between blank lines and asks again.
		while (jmcusername == null || jmcusername.equals("")) {
			jmcusername = consoleutils.promptAndGetValue(getStringValue(JMCUserNamePrompt,"Username"));
			if (jmcusername == null || jmcusername.equals("")) {
				IASys.out.println();
					consoleutils.wprintln(username_error);
				IASys.out.println();
			} else {
				InstallConsole.cccp.setVariable("$JMC_USERNAME$",jmcusername);
			}
		}
	}

	public void afterPassword() throws PreviousRequestException {
		InstallConsole.cccp.setVariable("$JRUN_SERIALNUMBER$",MacromediaJRunWithCFMXSerial.getJRunSerial((String)InstallConsole.cccp.getVariable("$LICENSE_MODE$")));
	}

	public MacromediaJMCPasswordConsole() {
		super();

		GeneralPrompt = "JMCPassword.Prompt";
		GeneralTitle = "JMCPassword.Title";
		super.PasswordResultVariable = "JMC_PASSWORD";
	}
}
