package coldfusion.install;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

/** SKELETON */
public class MacromediaPasswordConsole extends CustomCodeConsoleAction {
	String GeneralPrompt = "General.Base.Prompt";
	String GeneralTitle = "General.Base.Title";
	String PasswordResultVariable = "USER_PASSWORD";
	ConsoleUtils consoleutils = null;

	public String getStringValue(String key, String defaultval) {
		return defaultval;
	}

	public void beforePassword() throws PreviousRequestException {
	}

	public void afterPassword() throws PreviousRequestException {
	}

	public void executeConsoleAction() throws PreviousRequestException {
	}
}
