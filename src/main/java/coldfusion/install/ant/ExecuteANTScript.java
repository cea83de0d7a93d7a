package coldfusion.install.ant;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/** SKELETON */
public class ExecuteANTScript extends CustomCodeAction {
	protected String ANTMessage = "";
	protected String ANTScriptLocation = "";
	protected String ANTScriptProperties = "";
	protected String ANTUninstallScriptLocation = "";
	protected String ANTUninstallScriptProperties = "";
	protected boolean DoOnInstall = true;
	protected boolean DoOnUninstall = false;
	protected InstallerProxy ip = null;

	public void configureCustomAction() {
	}

	public void install(InstallerProxy ip) {
	}

	public void uninstall(UninstallerProxy up) {
	}

	public String getInstallStatusMessage() {
		return ANTMessage;
	}

	public String getUninstallStatusMessage() {
		return ANTMessage;
	}

	public void ExecuteANTScript(String properties, String script) throws Exception {
	}

	public void logError(CustomError ce, String message) {
	}

	public void convertTmpFileName() {
	}

	public String doSubstitute(String text) {
		return text;
	}
}
