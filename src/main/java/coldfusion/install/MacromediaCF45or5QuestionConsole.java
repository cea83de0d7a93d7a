/*
 * Asks a console yes/no question that moves forward on either answer, then records that answer in
 * two complementary flag variables.
 */
package coldfusion.install;

import com.zerog.ia.api.priv.InstallConsole;

public class MacromediaCF45or5QuestionConsole extends MacromediaYesNoQuestionConsole {

	public MacromediaCF45or5QuestionConsole() {
		this.YesNoPrompt = "ExistingCF45or5.Prompt";
		this.YesNoTitle = "ExistingCF45or5.Title";
		this.YesNoQuestion = "ExistingCF45or5.Question";
		this.YesAction = this.goForwards;
		this.NoAction = this.goForwards;
	}

	protected void DoAfterVarSetting() {
		String temp1 = "$CF5_INSTALLED_PROMPT_BOOLEAN_1$";
		String temp2 = "$CF5_INSTALLED_PROMPT_BOOLEAN_2$";
		// Either case of yes sets flag 1 to "1" and flag 2 to "0"; any other answer sets the
		// reverse, so exactly one flag holds "1".
		if ((this.Answer.equals(this.yesU)) || (this.Answer.equals(this.yesL))) {
			InstallConsole.cccp.setVariable(temp1, "1");
			InstallConsole.cccp.setVariable(temp2, "0");
		} else {
			InstallConsole.cccp.setVariable(temp1, "0");
			InstallConsole.cccp.setVariable(temp2, "1");
		}
	}
}
