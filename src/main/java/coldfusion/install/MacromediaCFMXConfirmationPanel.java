/*
 * Puts MacromediaCFMXConfirmationCode in place of the base content, handing it the proxy,
 * document, text pane and resources that the base setupUI sets before calling SetupConfirmation.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodePanel;

public class MacromediaCFMXConfirmationPanel extends
		MacromediaConfirmationPanel {

	public void SetupConfirmation() {

		MacromediaCFMXConfirmationCode confCodeSimple = new MacromediaCFMXConfirmationCode();
		confCodeSimple.initCode(CustomCodePanel.customCodePanelProxy, null, this.doc,
				this.textPane, this.ir);
		confCodeSimple.SetupConfirmation();
	}
}
