package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

/** SKELETON */
public class MacromediaInstallCompleteCode {
	String GeneralPrompt = "InstallComplete.Prompt";
	String GeneralTitle = "InstallComplete.Title";
	boolean websiteActive = false;
	boolean connectorsWorked = false;

	public void init(CustomCodePanelProxy panelProxy, CustomCodeConsoleProxy consoleProxy) {
	}
}
