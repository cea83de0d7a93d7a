package coldfusion.install;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.IASys;
import com.zerog.ia.api.pub.PreviousRequestException;

/**
 * Console form of the password panel. Asks for a password and its confirmation until they are
 * not blank and equal, then stores it under USER_PASSWORD and USER_PASSWORD_1. Subclasses can ask
 * for more before and after the password.
 */
public class MacromediaPasswordConsole extends CustomCodeConsoleAction {
	String GeneralPrompt = "General.Base.Prompt";
	String GeneralTitle = "General.Base.Title";
	String PasswordLabelPrompt = "Base.PasswordLabelPrompt";
	String PasswordLabelConfirm = "Base.PasswordLabelConfirm";
	String PasswordNoBlanks = "Base.PasswordNoBlanks";
	String PasswordMustEqual = "Base.PasswordMustEqual";
	String PasswordResultVariable = "USER_PASSWORD";
	ConsoleUtils consoleutils = null;

	/**
	 * Looks up a resource key, falls back to defaultval when it is empty, and substitutes the
	 * installer variables in it.
	 */
	public String getStringValue(String key, String defaultval) {
		String value = consoleProxy.getValue(key);
		if ((value == null) || (value.equals("")))
			value = defaultval;
		return consoleProxy.substitute(value);
	}

	public void beforePassword() throws PreviousRequestException {
	}

	public void afterPassword() throws PreviousRequestException {
	}

	public void executeConsoleAction() throws PreviousRequestException {
		consoleutils = (ConsoleUtils) consoleProxy.getService(ConsoleUtils.class);
		IASys.out.println();
		consoleutils.wprintln(getStringValue(GeneralTitle, "Installer"));
		IASys.out.println();
		consoleutils.wprintln(getStringValue(GeneralPrompt, ""));
		IASys.out.println();

		beforePassword();

		String pwd = "";
		boolean done = false;
		while (!done) {
			pwd = consoleutils.promptAndGetValue(getStringValue(PasswordLabelPrompt, "Password"));
			String cpwd = consoleutils.promptAndGetValue(getStringValue(PasswordLabelConfirm, "Confirm"));
			// As on the panel, whitespace only counts as blank, but the password is kept untrimmed.
			if (pwd.trim().equals("")) {
				IASys.out.println();
				consoleutils.wprintln(getStringValue(PasswordNoBlanks, "The password cannot be blank."));
				IASys.out.println();
			} else if (pwd.equals(cpwd)) {
				done = true;
			} else {
				IASys.out.println();
				consoleutils.wprintln(getStringValue(PasswordMustEqual, "The two passwords must be the same."));
				IASys.out.println();
			}
		}
		consoleProxy.setVariable(PasswordResultVariable, pwd);
		consoleProxy.setVariable(PasswordResultVariable + "_1", pwd);

		afterPassword();
	}
}
