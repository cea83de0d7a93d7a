/*
 * Builds the pre-installation summary panel. setupUI reads check results ($OK_...$) and display
 * switches ($SHOW_...$) from installer variables and copies three status icons from resources to
 * files. For each failed check it calls AddStatusMessage, which adds a labelled row with an
 * indented explanation to a scrolling grid and logs the failure through the CustomError service.
 * The admin/root and services checks are always evaluated. The compatibility, MDAC and C++ runtime
 * checks are evaluated only when their switch is "true". A failed services check without the exit
 * override clears canContinue, and panelIsDisplayed applies that flag to the Next button.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.CustomError;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class MacromediaPreInstallCheckPanel extends MacromediaGeneralPanel 
{
   // images and their paths
   String OKImagePath = "coldfusion/install/images/ok.gif";
   String WarningImagePath = "coldfusion/install/images/warning.gif";
   String ErrorImagePath = "coldfusion/install/images/cancel.gif";


  // placeholders for keys to fetch description from IA variable table
   String sAdminRights = "PreInstall.AdminRights";
   String sError = "PreInstall.Error";
   String sWarning = "PreInstall.Warning";
   String sRootUser = "PreInstall.RootUser";
   String sMarkedServices  = "PreInstall.MarkedServices";
   String sMDAC = "PreInstall.MDAC";
   String sCPPRuntime = "PreInstall.CPPRuntime";
   String sCompatDetection="PreInstall.CompatDetection";


   /**
    * Keys for the explanation text shown under a failed check and used as remedial text in the
    * log.
    */
   String sAdminRightsInformation = "PreInstall.AdminRightsInformation";
   String sRootUserInformation = "PreInstall.RootUserInformation";
   String sMDACInformation = "PreInstall.MDACInformation";
   String sCPPRuntimeInformation = "PreInstall.CPPRuntimeInformation";
   String sCompatInformation = "PreInstall.CompatInformation";
   String sMarkedServicesInformation = "PreInstall.MarkedServicesInformation";
   String sMoreInformation = "PreInstall.MoreInformation";
   // panel management variables

   GridBagLayout gb = null;
   GridBagConstraints c = null;
   JPanel bottomPanel = null;
   /**
    * Set by AddStatusMessage whenever a failure row is added; decides whether the extra
    * information text is placed at the bottom.
    */
   boolean showMoreInformation = false;
   /**
    * Cleared only by a failed services check without the override; read by panelIsDisplayed.
    */
   boolean canContinue = true;

   CustomError customError = null;
   /**
    * Cached Class object for the CustomError service, loaded on the first setupUI call.
    */
   static Class customErrorClass;

   public MacromediaPreInstallCheckPanel() 
   {
      super.GeneralTitle = "PreInstall.Title";
      super.GeneralPrompt = "PreInstall.Prompt";
   }


   /**
    * Requires customError to have been fetched in setupUI; appends the message with code 98, sets
    * the description and remedial text, then writes the log entry.
    */
   protected void logWarning(String theMessage, String info)
   {
     customError.appendError(theMessage,98);
     customError.setLogDescription("Pre-Installation Check");
     customError.setRemedialText(info);
     customError.log();
   }
   // handle UI
   public boolean setupUI(CustomCodePanelProxy custompanelproxy) {
      if (!this.doneInit) {
      // get the error logging service
         customError = (CustomError)custompanelproxy.getService(customErrorClass==null?(customErrorClass=loadClass("com.zerog.ia.api.pub.CustomError")):customErrorClass);
      // get the inputs
         String showCompat = custompanelproxy.getVariable("$SHOW_COMPAT$").toString();
         // These variables get toString without a null check, so each must be defined before this
         // panel is set up.
         String showMDAC = custompanelproxy.getVariable("$SHOW_MDAC$").toString();
         String showCPP = custompanelproxy.getVariable("$SHOW_CPPRUNTIME$").toString();
       // the override variable may be unset; it is then treated as ""
       Object exitOverride=custompanelproxy.getVariable("$SERVICE_EXIT_OVERRIDE$");
        String exitOverStatus = "";
       if (exitOverride != null)
            exitOverStatus = exitOverride.toString();
         
         String sCompatkey = custompanelproxy.getVariable("$OK_COMPAT$").toString();
         String sMDACkey = custompanelproxy.getVariable("$OK_MDAC$").toString();
         String sCPPkey = custompanelproxy.getVariable("$OK_CPPRUNTIME$").toString();
         String sAdminkey = custompanelproxy.getVariable("$OK_ADMIN$").toString();
         String sServiceskey = custompanelproxy.getVariable("$OK_SERVICES$").toString();
          // set up graphic interface
         super.setupUI(custompanelproxy);

         // Marks initialisation done, so later setupUI calls skip rebuilding the panel.
         super.doneInit = true;
         // An IOException stops the remaining copies, and it is ignored, so those image fields
         // keep their resource paths.
         try 
         { // fetch images
            this.OKImagePath = custompanelproxy.saveURLContentToFile(custompanelproxy.getResource(this.OKImagePath)).getPath();
            this.ErrorImagePath = custompanelproxy.saveURLContentToFile(custompanelproxy.getResource(this.ErrorImagePath)).getPath();
            this.WarningImagePath = custompanelproxy.saveURLContentToFile(custompanelproxy.getResource(this.WarningImagePath)).getPath();
         } catch (IOException ioexception) {
         }
         // build the interface
         this.gb = new GridBagLayout();
         this.c = new GridBagConstraints();
         this.c.anchor = GridBagConstraints.WEST;
         this.c.fill = GridBagConstraints.BOTH;
         this.c.weighty = 0.0;
         this.c.gridx = 0;
         this.c.gridy = 0;

         this.bottomPanel = new JPanel(this.gb);
         this.bottomPanel.setBackground(Color.white);
         // Rows can outgrow the panel height, so the grid scrolls vertically only.
         JScrollPane jscrollpane = new JScrollPane(this.bottomPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
         jscrollpane.setBorder(null);
         this.add("Center", jscrollpane);

         this.showMoreInformation = false;

      // admin/root user status comes first
         if (sAdminkey.equalsIgnoreCase("false")) 
         { 
             // A backslash separator selects the administrator-rights wording; other systems get
             // the root-user wording.
             if (File.separatorChar=='\\') 
                AddStatusMessage(sAdminRights,sAdminkey,sAdminRightsInformation,WarningImagePath,sWarning); 
             else
                AddStatusMessage(sRootUser,sAdminkey,sRootUserInformation,WarningImagePath,sWarning); 
         }

      // marked services next
         if (sServiceskey.equalsIgnoreCase("false"))
         {
           // An override of "true" downgrades this failure to a warning and keeps Next enabled;
           // otherwise it is shown as an error and blocks continuing.
           if (exitOverStatus.equalsIgnoreCase("true"))
               AddStatusMessage(sMarkedServices,sServiceskey,sMarkedServicesInformation,ErrorImagePath,sWarning);
           else
           {
                AddStatusMessage(sMarkedServices,sServiceskey,sMarkedServicesInformation,ErrorImagePath,sError);
               canContinue = false;
           }
         }


         // then compat, mdac, cpp runtime
         if (showCompat.equalsIgnoreCase("true") && sCompatkey.equalsIgnoreCase("false"))
           AddStatusMessage(sCompatDetection,sCompatkey,sCompatInformation,WarningImagePath,sWarning);

         // Comparisons ignore case; for example, $SHOW_MDAC$ "TRUE" with $OK_MDAC$ "False" adds a
         // warning row.
         if (showMDAC.equalsIgnoreCase("true") && sMDACkey.equalsIgnoreCase("false"))
            AddStatusMessage(sMDAC,sMDACkey,sMDACInformation,WarningImagePath,sWarning);

            if (showCPP.equalsIgnoreCase("true") && sCPPkey.equalsIgnoreCase("false"))
               AddStatusMessage(sCPPRuntime,sCPPkey,sCPPRuntimeInformation,WarningImagePath,sWarning);


         // The extra text goes in the South area only when at least one failure row was added
         // above.
         if (showMoreInformation) 
            this.add(super.getTextArea(custompanelproxy.getValue(sMoreInformation), 45, new Font("SansSerif", Font.PLAIN, 12)), "South");


     }

     return true;
   }

   /**
    * Uses c.gridy as a running row cursor, advancing one row for a passing check and two for a
    * failure; the first failure puts its label in row 0 and its text in row 1, so the next call
    * starts at row 2. A failure label is prefixed with the localized error or warning word and
    * gets the given icon.
    */
   protected void AddStatusMessage(String scheck, String soverall, String sexplain, String imgWho, String errOrWarn)
   {
       JLabel jlabel = null;
       JTextArea jtextarea = null;
        if (soverall.equalsIgnoreCase("true"))
        {
           jlabel = new JLabel(CustomCodePanel.customCodePanelProxy.getValue(scheck),new ImageIcon(OKImagePath),SwingConstants.LEFT);
        }
        else
        {
           jlabel = new JLabel(CustomCodePanel.customCodePanelProxy.getValue(errOrWarn)+": "+CustomCodePanel.customCodePanelProxy.getValue(scheck), new ImageIcon(imgWho), SwingConstants.LEFT);
           jtextarea = getTextArea(CustomCodePanel.customCodePanelProxy.getValue(sexplain), 38, new Font("SansSerif", Font.PLAIN, 10));
           showMoreInformation = true;
        }

        c.insets = new Insets(5, 0, 0, 0);
        gb.setConstraints(jlabel, c);
        bottomPanel.add(jlabel);

        if (jtextarea != null)
        {
           c.gridy += 1;
           c.weightx = 1.0;
           c.insets = new Insets(5, 20, 0, 0);
           gb.setConstraints(jtextarea, c);
           bottomPanel.add(jtextarea);
           // weightx is reset so the next label does not stretch like the text area.
           c.weightx = 0.0;

           logWarning(CustomCodePanel.customCodePanelProxy.getValue(scheck),CustomCodePanel.customCodePanelProxy.getValue(sexplain));

        }

        c.gridy += 1;


   }

   public void  panelIsDisplayed()
   {
     // Runs on each display, so a blocking services failure keeps Next disabled every time.
     super.gui.setNextButtonEnabled(canContinue);
   }

      // Class/Interface Related Methods
    static Class loadClass(String s) {
        Class class1;
        try {
            // A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so setupUI
            // does not need to catch a checked exception.
            class1 = Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }

}
