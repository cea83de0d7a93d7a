/*
 * Panel that lets the user pick one of three install forms (server via cbAppServer, cbJRun, or a
 * J2EE deployment file as EAR or WAR with optional expansion) and stores the choice in
 * $INSTALLER_TYPE$ and $EXPAND_ARCHIVE$. setupUI reads the detection and updater variables on
 * every call, builds the GridBag layout only once, then refreshes the description texts and calls
 * CheckEnabled. CheckEnabled disables options the variables rule out and moves the selection on
 * when the selected one is disabled; each change of a top-level radio button runs it again through
 * itemStateChanged. The superclass setupUI is not called, so its prompt scroller is not built
 * here.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public class MacromediaInstallTypePanel
    extends MacromediaGeneralPanel
    implements ItemListener {
  String sInstallTypeChoice = "InstallType.InstallChoice";
  String sUpdaterTypeChoice = "InstallType.UpgradeChoice";
  String sAppServerChoice = "InstallType.ServerCheckbox";
  String sAppServerDesc = "InstallType.ServerDescription";
  String sAppServerDisabledDesc = "InstallType.ServerDisabledDescription";
  String sAppServerNotDetectedDesc = "InstallType.ServerNotDetectedDescription";
  String sJRunChoice = "InstallType.JRunCheckbox";
  String sJRunDesc = "InstallType.JRunDescription";
  String sJRunDisabledDesc = "InstallType.JRunDisabledDescription";
  String sJRunUpdaterDesc = "InstallType.JRunUpdaterDescription";
  String sJ2EEChoice = "InstallType.J2EECheckbox";
  String sJ2EEDesc = "InstallType.J2EEDescription";
  String sEarFileChoice = "InstallType.J2EEEarCheckbox";
  String sWarFileChoice = "InstallType.J2EEWarCheckbox";
  String sExpandEarWar = "InstallType.ExpandEarWarCheckbox";
  String sIsServerEnabled;
  String sUpdaterType;
  boolean CFMXInstalled = false;
  boolean JRunInstalled = false;
  GridBagLayout gridBag;
  GridBagConstraints constraints;
  JRadioButton cbAppServer = null;
  JRadioButton cbEarFile = null;
  JRadioButton cbWarFile = null;
  JCheckBox cbExpandEarWarFile = null;
  JRadioButton cbJRun = null;
  JRadioButton cbJ2EE = null;
  /**
   * Hides the superclass topLabel; here it holds the choice line in row 0.
   */
  JTextArea topLabel = null;
  JTextArea serverText = null;
  JTextArea jrunText = null;
  JTextArea j2eeText = null;

  public MacromediaInstallTypePanel() {
    super.GeneralPrompt = "InstallType.Prompt";
    super.GeneralTitle = "InstallType.Title";
  }

  public boolean setupUI(CustomCodePanelProxy ccpp) {
    // These reads happen on every call, before the doneInit guard, so the texts and enabled states
    // below follow the current variable values each time the panel is set up.
    sIsServerEnabled = (String)customCodePanelProxy.getVariable(
        "$IS_SERVER_INSTALLER_ENABLED$");
    sUpdaterType = (String)customCodePanelProxy.getVariable("$UPDATER_TYPE$");
    CFMXInstalled = ( (String) (ccpp.getVariable("$PREV_CFMX_DETECTION$"))).
        equalsIgnoreCase("true");
    JRunInstalled = ( (String) (ccpp.getVariable("$PREV_JRUN4_DETECTION$"))).
        equalsIgnoreCase("true");
    // Components are built only once; doneInit is set here because super.setupUI, which would
    // otherwise set it, is not called.
    if (!super.doneInit) {
      super.sTitle = customCodePanelProxy.getValue(super.GeneralTitle);
      if (super.sTitle == null || super.sTitle.equals(""))
        super.sTitle = "Macromedia Custom Panel";
      super.doneInit = true; // handles multiple callings
      gridBag = new GridBagLayout();
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.fill = GridBagConstraints.BOTH;
      // REMAINDER makes each row span the full width unless changed, as it is for the EAR button
      // in row 7.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.gridx = 0;
      constraints.gridy = 0;
      setLayout(gridBag);

      ButtonGroup appServerGroup = new ButtonGroup();
      ButtonGroup j2eeGroup = new ButtonGroup();
      String fLabel = super.getValue(sInstallTypeChoice,
                                     "Please choose one of the following");
      fLabel = ccpp.substitute(fLabel + ":");
      topLabel = super.getTextArea(fLabel, 34, ZeroGFontMatrix.l);
      constraints.weightx = 1;
      constraints.weighty = 1;
      // The negative top inset pulls the choice line up by 2 pixels; it is the only row with
      // weight at this point.
      constraints.insets = new Insets( -2, 0, 0, 0);

      add(topLabel, constraints);

      constraints.weighty = 0;
      constraints.weightx = 0;
      // The rows are: 0 prompt, 1 server, 2 its text, 3 JRun, 4 its text, 5 J2EE, 6 its text, 7
      // EAR and WAR side by side, 8 expand.
      cbAppServer = super.getRadioButton(sAppServerChoice,
                                         "ColdFusion MX Server",
                                         true,
                                         appServerGroup);
      cbAppServer.setFont(ZeroGFontMatrix.i);

      cbJRun = super.getRadioButton(
          sJRunChoice, "ColdFusion MX with JRun 4 (J2EE Application Server)",
          false, appServerGroup);
      cbJRun.setFont(ZeroGFontMatrix.i);

      // cbJ2EE asks to start selected when the server installer is disabled, but ButtonGroup keeps
      // the selection cbAppServer already holds, so CheckEnabled is what moves the selection away
      // from cbAppServer.
      cbJ2EE = super.getRadioButton(
          sJ2EEChoice, "ColdFusion MX as a J2EE Deployment File",
          (sIsServerEnabled.equalsIgnoreCase("false")), appServerGroup);
      cbJ2EE.setFont(ZeroGFontMatrix.i);      
      cbEarFile = super.getRadioButton(sEarFileChoice, "EAR Deployment",
                                       true, j2eeGroup);
      cbEarFile.setFont(ZeroGFontMatrix.h);
      cbWarFile = super.getRadioButton(sWarFileChoice, "WAR Deployment",
                                       false, j2eeGroup);
      cbWarFile.setFont(ZeroGFontMatrix.h);

      cbExpandEarWarFile = super.getCheckBox(sExpandEarWar, "Expand Ear or War", false);
      cbExpandEarWarFile.setFont(ZeroGFontMatrix.h);
      
      constraints.insets = new Insets(0, 10, 0, 0);
      constraints.gridy = 1;
      add(cbAppServer, constraints);
      constraints.gridy = 3;
      add(cbJRun, constraints);
      constraints.gridy = 5;
      add(cbJ2EE, constraints);
      // Row 7 holds two cells: EAR in column 0, one cell wide and indented 30, then WAR from
      // column 1 to the end.
      constraints.gridwidth = 1;
      constraints.insets = new Insets(0, 30, 0, 0);
      constraints.gridy = 7;
      add(cbEarFile, constraints);
      constraints.insets = new Insets(0, 10, 0, 0);
      constraints.gridx = 1;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      add(cbWarFile, constraints);
      // gridwidth stays REMAINDER and the left inset stays 10 for the expand box in row 8.
      constraints.gridx = 0;
      constraints.gridy = 8;
      add(cbExpandEarWarFile, constraints);
      int iTextWidth = 30;
      Font font = new Font("SansSerif", Font.PLAIN, 10);
      serverText = super.getTextArea("", iTextWidth, font);
      jrunText = super.getTextArea("", iTextWidth, font);
      // Only the J2EE description is fixed at build time; the other two texts are set further down
      // on every call.
      j2eeText = super.getTextArea(ccpp.substitute(super.getValue(sJ2EEDesc,
          "blah3")), iTextWidth, font);
      constraints.insets = new Insets(0, 30, 0, 0);
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.weightx = 1;
      // The server and cbJRun description rows take the extra space; the J2EE text row gets zero
      // weight.
      constraints.weighty = 1;
      constraints.gridy = 2;
      add(serverText, constraints);
      constraints.gridy = 4;
      add(jrunText, constraints);
      constraints.gridy = 6;
      constraints.weightx = 0;
      constraints.weighty = 0;
      add(j2eeText, constraints);
      AddListeners();
    }
    // Server text: updater type "0" with a detected install gives the disabled text, type "1" with
    // none detected gives the not-detected text, otherwise the normal description.
    if (sUpdaterType.equalsIgnoreCase("0") && CFMXInstalled) {
      serverText.setText(ccpp.substitute(super.getValue(sAppServerDisabledDesc,
          "blah1")));
    }
    else if (sUpdaterType.equalsIgnoreCase("1") && !CFMXInstalled) {
      serverText.setText(ccpp.substitute(super.getValue(
          sAppServerNotDetectedDesc, "blah1")));
    }
    else {
      serverText.setText(ccpp.substitute(super.getValue(sAppServerDesc,
          "blah1")));
    }

    // Same pattern for cbJRun, except that type "1" always gets the updater text, whatever
    // JRunInstalled is.
    if (sUpdaterType.equalsIgnoreCase("0") && JRunInstalled) {
      jrunText.setText(ccpp.substitute(super.getValue(sJRunDisabledDesc,
          "blah2")));
    }
    else if (sUpdaterType.equalsIgnoreCase("1")) {
      jrunText.setText(ccpp.substitute(super.getValue(sJRunUpdaterDesc,
          "blah2")));
    }
    else {
      jrunText.setText(ccpp.substitute(super.getValue(sJRunDesc, "blah2")));
    }

    // Replaces the text built earlier, so this line skips substitute and says Install or Upgrade
    // according to the updater type.
    if (sUpdaterType.equalsIgnoreCase("0")) {
      topLabel.setText(super.getValue(sInstallTypeChoice,
                                      "Please choose one of the following to Install:"));
    }
    else {
      topLabel.setText(super.getValue(sUpdaterTypeChoice,
                                      "Please choose one of the following to Upgrade:"));
    }
              
    // Runs after the listeners are attached, so any selection it moves also fires
    // itemStateChanged.
    CheckEnabled();
    return true;
  }

  /**
   * Order matters: cbAppServer is checked first and passes its selection to cbJRun, then a
   * disabled cbJRun passes it to cbJ2EE, so a selection can move two steps. Example: server
   * installer "false" with updater type "0" leaves cbAppServer disabled with its selection moved
   * to cbJRun, then cbJRun is disabled too and cbJ2EE ends up selected.
   */
  protected void CheckEnabled() {
    if (sIsServerEnabled.equalsIgnoreCase("false") ||
        (CFMXInstalled && sUpdaterType.equalsIgnoreCase("0")) ||
        (!CFMXInstalled && sUpdaterType.equalsIgnoreCase("1"))) {
      if (cbAppServer.isSelected()) {
        // setSelected fires item events, so CheckEnabled runs again nested and reaches the same
        // enabled states, since they depend only on the fields.
        cbJRun.setSelected(true);
      }
      cbAppServer.setEnabled(false);
    }
    else {
      cbAppServer.setEnabled(true);
    }

    if (sIsServerEnabled.equalsIgnoreCase("true") && !JRunInstalled &&
        sUpdaterType.equalsIgnoreCase("0")) {
      cbJRun.setEnabled(true);
    }
    else {
      if (cbJRun.isSelected()) {
        cbJ2EE.setSelected(true);
      }
      cbJRun.setEnabled(false);
    }
    // Each description text follows the enabled state of its own button.
    serverText.setEnabled(cbAppServer.isEnabled());
    jrunText.setEnabled(cbJRun.isEnabled());
    j2eeText.setEnabled(cbJ2EE.isEnabled());
    // The EAR, WAR and expand choices are usable only while cbJ2EE is selected.
    cbEarFile.setEnabled(cbJ2EE.isSelected());
    cbWarFile.setEnabled(cbJ2EE.isSelected());
    cbExpandEarWarFile.setEnabled(cbJ2EE.isSelected());
  }

  /**
   * Only the three top-level radio buttons re-run CheckEnabled; changes to EAR, WAR or the expand
   * box do not trigger it.
   */
  private void AddListeners() {
    cbAppServer.addItemListener(this);
    cbJRun.addItemListener(this);
    cbJ2EE.addItemListener(this);
  }

  public void itemStateChanged(ItemEvent ie) {
    CheckEnabled();
  }

  /**
   * Maps the selection to $INSTALLER_TYPE$: cbAppServer gives "0", cbJ2EE with EAR "1", with WAR
   * "2", and otherwise cbJRun "3"; the completion panel checks for "0" and "3". It always returns
   * true.
   */
  public boolean okToContinue() {
    if (cbAppServer.isSelected()) {
      customCodePanelProxy.setVariable("$INSTALLER_TYPE$", "0");
    }
    else if (cbJ2EE.isSelected()) {
      if (cbEarFile.isSelected()) {
        customCodePanelProxy.setVariable("$INSTALLER_TYPE$", "1");
      }
      else {
        customCodePanelProxy.setVariable("$INSTALLER_TYPE$", "2"); //war case
      }
    }
    else {
      customCodePanelProxy.setVariable("$INSTALLER_TYPE$", "3"); // jrun case
    }
    //Expand ear and war archives
    if (cbExpandEarWarFile.isSelected()) {
      customCodePanelProxy.setVariable("$EXPAND_ARCHIVE$", "true");
    }
    else {
      customCodePanelProxy.setVariable("$EXPAND_ARCHIVE$", "false");
    }
    return true;
  }

}
