/*
 * Runs the summary code in console mode when the host starts this step, so the chosen options are
 * printed to the console rather than written into a panel.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.InstallerResources;
import com.zerog.ia.api.pub.PreviousRequestException;

/**
 * Console form of the confirmation panel: prints the summary of the choices made so far.
 */
public class MacromediaConfirmationConsole extends CustomCodeConsoleAction {
	InstallerResources ir = null;

	public void SetupConfirmation() {
		MacromediaConfirmationCode confCodeSimple = new MacromediaConfirmationCode();
		// With no panel proxy, the console proxy is used. With no document, every line goes to
		// IASys.out, so the null text pane is never read.
		confCodeSimple.initCode(null, CustomCodeConsoleAction.consoleProxy,
				null, null, this.ir);
		confCodeSimple.SetupConfirmation();
	}

	public void executeConsoleAction() throws PreviousRequestException {
		this.ir = (InstallerResources) CustomCodeConsoleAction.consoleProxy
				.getService(InstallerResources.class);
		SetupConfirmation();
	}
}
