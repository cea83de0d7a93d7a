package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

/** SKELETON */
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

	protected void DoAfterVarSetting() {
	}

	public void executeConsoleAction() throws PreviousRequestException {
	}
}
