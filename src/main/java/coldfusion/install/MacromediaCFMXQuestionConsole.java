/*
 * Asks a console yes/no question that moves forward on either answer and records it as "true" or
 * "false" in $PREV_CFMX_DETECTION$, taking yesU or yesL as yes.
 */
package coldfusion.install;

import com.zerog.ia.api.priv.InstallConsole;

public class MacromediaCFMXQuestionConsole extends MacromediaYesNoQuestionConsole {

	public MacromediaCFMXQuestionConsole() {
		this.YesNoPrompt = "ExistingCFMX.Prompt";
		this.YesNoTitle = "ExistingCFMX.Title";
		this.YesNoQuestion = "ExistingCFMX.Question";
		this.YesAction = this.goForwards;
		this.NoAction = this.goForwards;
	}

	protected void DoAfterVarSetting() {
		if ((this.Answer.equals(this.yesU)) || (this.Answer.equals(this.yesL))) {
			InstallConsole.cccp.setVariable("$PREV_CFMX_DETECTION$", "true");
		} else {
			InstallConsole.cccp.setVariable("$PREV_CFMX_DETECTION$", "false");
		}
	}
}
