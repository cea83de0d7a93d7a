/*
 * Final installer panel that shows the completion prompt and, depending on the install outcome,
 * may add one check box under it. On failure the user must tick an acknowledgment before Next is
 * enabled; after a successful install of type 0 or 3 on Windows, a check box decides whether
 * $LAUNCH_ADMIN$ is set to true. The prompt keys and the admin-box conditions come from a
 * MacromediaInstallCompleteCode instance created during setupUI.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class MacromediaInstallCompletePanel extends MacromediaGeneralPanel
implements ItemListener {
    String sFailure     = "InstallComplete.FailureCheckbox";
    String sLaunchAdmin = "InstallComplete.LaunchAdmin";
    
    GridBagLayout gridBag;
    GridBagConstraints constraints;    
    
    Panel bottomPanel = null;
    JCheckBox cbClick = null;
    JCheckBox cbAdmin = null;
    /**
     * Separate from the superclass field of the same name; only this one is used by
     * panelIsDisplayed and itemStateChanged.
     */
    GUIAccess gui = null;
    MacromediaInstallCompleteCode icCode = null;

    public boolean setupUI(CustomCodePanelProxy ccpp) {        
        // super.setupUI sets doneInit, so this whole block runs only on the first call.
        if (!super.doneInit) {
            gui = (GUIAccess) ccpp.getService(GUIAccess.class);
            icCode = new MacromediaInstallCompleteCode();
            icCode.init(ccpp, null);
            // Keys and height must be set before super.setupUI, which reads them to build the
            // prompt scroller, 225 pixels high here.
            super.GeneralPrompt = icCode.GeneralPrompt;
            super.GeneralTitle = icCode.GeneralTitle;
            super.DefaultHeight = 225;
            super.setupUI(ccpp);     
            
            String  sInstallSuccess = (ccpp.substitute("$INSTALL_SUCCESS$"));
            // Treated as failure only when ERROR appears after the first character of the
            // substituted value.
            if (sInstallSuccess.indexOf("ERROR") > 0) {    
                gridBag = new GridBagLayout();            
                constraints = new GridBagConstraints();
                constraints.weighty = 0; 
                bottomPanel = new Panel(gridBag);
                bottomPanel.setBackground(Color.white);
                bottomPanel.setSize(370, 100);
                add("Center", bottomPanel);
                cbClick = super.getCheckBox(sFailure, "Acknowledge installer failure (enable finish)", false);
                cbClick.addItemListener(this);
                super.placeComponent(cbClick, 1, gridBag, constraints, bottomPanel, 2);                
            }
            else if (ccpp.substitute("$INSTALLER_TYPE$").equalsIgnoreCase("0") || ccpp.substitute("$INSTALLER_TYPE$").equalsIgnoreCase("3")) {
                 // Reached for installer types "0" or "3", the values the install type panel
                 // stores for the server and cbJRun choices, and only on Windows.
                 if (ccpp.substitute("$IS_WINDOWS$").equalsIgnoreCase("true")) {
                   gridBag = new GridBagLayout();            
                   constraints = new GridBagConstraints();
                   constraints.weighty = 0; 
                   bottomPanel = new Panel(gridBag);
                   bottomPanel.setBackground(Color.white);
                   bottomPanel.setSize(370, 100);
                   add("Center", bottomPanel);
                   cbAdmin = super.getCheckBox(sLaunchAdmin, "Launch ColdFusion MX Administrator", true); 	
                   // The box is usable only when icCode reports both websiteActive and
                   // connectorsWorked, and it starts selected exactly when it is enabled.
                   cbAdmin.setEnabled(icCode.websiteActive && icCode.connectorsWorked);
                   cbAdmin.setSelected(cbAdmin.isEnabled());
                   super.placeComponent(cbAdmin, 1, gridBag, constraints, bottomPanel, 2);  
               }
             }
        }
        return true;
    }
    
    public boolean okToContinue() {
        boolean bContinue = true;        
        // Without the failure box the panel always lets the user continue; with it, continuing
        // needs the box ticked.
        if (cbClick != null) {
          bContinue = cbClick.isSelected();
        }       
        // Reset first, so a true left from an earlier pass does not remain after the box is
        // cleared or when no box exists.
        customCodePanelProxy.setVariable("$LAUNCH_ADMIN$", "false");
        if ((cbAdmin != null) && (cbAdmin.isSelected() && cbAdmin.isEnabled())) {
               customCodePanelProxy.setVariable("$LAUNCH_ADMIN$", "true");
        }
        
        return bContinue;
    }
    
    public void panelIsDisplayed() {
        // Undoes the disable done in the superclass setupUI: Next is on unless an unticked failure
        // box is shown.
        gui.setNextButtonEnabled((cbClick == null) || cbClick.isSelected());
    }
    
    public void itemStateChanged(ItemEvent ie) {
        gui.setNextButtonEnabled((cbClick == null) || cbClick.isSelected());
    }
}
