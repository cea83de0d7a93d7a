package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.InstallerProxy;

/**
 * Works out what the last step shows: the prompt and title keys for success or failure, whether
 * the server answers on its internal port and whether the connectors were set up.
 */
public class MacromediaInstallCompleteCode {
    String GeneralPrompt = "InstallComplete.SuccessPrompt";
    String GeneralTitle = "InstallComplete.SuccessTitle";
    boolean websiteActive = false;
    boolean connectorsWorked = false;

    public void init(CustomCodePanelProxy panelProxy, CustomCodeConsoleProxy consoleProxy) {
        InstallerProxy proxy = (panelProxy != null) ? (InstallerProxy) panelProxy : consoleProxy;
        // Read as the panel reads it: an "ERROR" after the first character is a failure.
        if (proxy.substitute("$INSTALL_SUCCESS$").indexOf("ERROR") > 0) {
            GeneralPrompt = "InstallComplete.FailurePrompt";
            GeneralTitle = "InstallComplete.FailureTitle";
        }
        try {
            websiteActive = PortChecker.IsPortActive(Integer.parseInt(proxy.substitute("$INTERNAL_PORT_NUMBER$")));
        } catch (NumberFormatException e) {
            // No internal port was set, as when no web server step ran.
            websiteActive = false;
        }
        connectorsWorked = proxy.substitute("$DID_CONNECTORS$").equalsIgnoreCase("true");
    }
}
