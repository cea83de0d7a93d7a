package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.InstallerResources;
import com.zerog.ia.api.pub.PreviousRequestException;

/** SKELETON */
public class MacromediaConfirmationConsole extends CustomCodeConsoleAction {
	InstallerResources ir = null;

	public void SetupConfirmation() {
	}

	public void executeConsoleAction() throws PreviousRequestException {
	}
}
