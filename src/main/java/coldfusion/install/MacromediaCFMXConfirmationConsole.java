/*
 * Fills the console confirmation step by running MacromediaCFMXConfirmationCode with the console
 * proxy and this step's resources; the panel proxy, document and text pane are passed as null.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleAction;

public class MacromediaCFMXConfirmationConsole extends
		MacromediaConfirmationConsole {

	public MacromediaCFMXConfirmationConsole() {
	}

	public void SetupConfirmation() {

		MacromediaCFMXConfirmationCode confCodeSimple = new MacromediaCFMXConfirmationCode();
		confCodeSimple.initCode(null, CustomCodeConsoleAction.consoleProxy,
				null, null, this.ir);
		confCodeSimple.SetupConfirmation();
	}
}
