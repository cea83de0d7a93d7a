/*
 * Yes/no console question about an existing JRun install: yes goes back a step, no continues
 * forward.
 */
package coldfusion.install;

public class MacromediaJRunQuestionConsole extends MacromediaYesNoQuestionConsole {
	public MacromediaJRunQuestionConsole() {
		super();
		YesNoPrompt = "ExistingJRun.Prompt";
		YesNoTitle = "ExistingJRun.Title";
		YesNoQuestion = "ExistingJRun.Question";
		YesAction = goBackwards;
		NoAction = goForwards; // Continue as usual.
	}
}
