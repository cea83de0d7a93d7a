package coldfusion.install;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.IASys;
import com.zerog.ia.api.pub.PreviousRequestException;

/**
 * Console yes/no question. Asks until the answer is Y or N in either case, keeps it in Answer,
 * lets the subclass set its variables, then goes on or back a step as YesAction or NoAction says.
 */
public class MacromediaYesNoQuestionConsole extends CustomCodeConsoleAction {
	String YesNoPrompt = "";
	String YesNoTitle = "";
	String YesNoQuestion = "";
	final int goForwards = 0;
	final int goBackwards = 1;
	int YesAction = goForwards;
	int NoAction = goForwards;
	String Answer = "";
	String yesU = "Y";
	String yesL = "y";
	String noU = "N";
	String noL = "n";

	protected void DoAfterVarSetting() {
	}

	String getStringValue(String key, String defaultval) {
		String value = consoleProxy.getValue(key);
		if ((value == null) || (value.equals("")))
			value = defaultval;
		return consoleProxy.substitute(value);
	}

	public void executeConsoleAction() throws PreviousRequestException {
		ConsoleUtils consoleutils = (ConsoleUtils) consoleProxy.getService(ConsoleUtils.class);
		IASys.out.println();
		consoleutils.wprintln(getStringValue(YesNoTitle, "Installer"));
		IASys.out.println();
		consoleutils.wprintln(getStringValue(YesNoPrompt, ""));
		IASys.out.println();

		boolean yes = false;
		boolean no = false;
		while (!yes && !no) {
			Answer = consoleutils.promptAndGetValue(getStringValue(YesNoQuestion, "(Y/N)"));
			yes = Answer.equals(yesU) || Answer.equals(yesL);
			no = Answer.equals(noU) || Answer.equals(noL);
		}
		DoAfterVarSetting();

		// Going backwards is the host's step back, the same as typing "back".
		if ((yes ? YesAction : NoAction) == goBackwards)
			throw new PreviousRequestException();
	}
}
