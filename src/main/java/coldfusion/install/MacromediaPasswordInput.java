/*
 * Shows an installer panel that asks for a password twice, checks the entry when the user tries to
 * continue, and stores it in installer variables. setupUI runs only while doneInit is false. It
 * reads the label and message texts from the installer, then adds two label/field rows through
 * placeStuff. Subclasses can add rows before and after these through the two insert hooks.
 * okToContinue rejects a blank or mismatched entry with a modal message that also clears both
 * fields. On success it writes the password and then defers to ExtraContinueCheck.
 */
package coldfusion.install;

import com.zerog.awt.ZGStandardDialog;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class MacromediaPasswordInput extends MacromediaGeneralPanel
{
  // Inputs
  String PasswordLabelPrompt   = "Base.PasswordLabelPrompt";
  String PasswordLabelConfirm  = "Base.PasswordLabelConfirm";
  String PasswordNoBlanks      = "Base.PasswordNoBlanks";
  String PasswordMustEqual     = "Base.PasswordMustEqual";
  /**
   * Installer variable that receives the password; okToContinue also writes the same value under
   * this name plus "_1".
   */
  String PasswordResultVariable = "USER_PASSWORD";


  // private stuff
  String sNoBlanks = "";
  String  sMustEqual = "";
  boolean displayedBefore = false;

  JPanel bottomPanel;
  JPasswordField passwordField1=null;
  JPasswordField passwordField2=null;
  GridBagLayout gb;
  GridBagConstraints c;

  public MacromediaPasswordInput()
  {
        super();
  }
  /**
   * Uses the constraints c and panel bottomPanel created in setupUI, so it must not be called
   * earlier; every constraint it depends on is reset here because c is shared across calls.
   */
  public void placeStuff(JLabel jl, JTextField jt, int yloc)
  {
        jl.setFont(ZeroGFontMatrix.i);
        c.anchor = GridBagConstraints.NORTHEAST;
        c.fill   = GridBagConstraints.BOTH;
        c.weightx = 0;
        c.gridx = 0;  c.gridy = yloc; c.gridwidth = 1;
        c.insets = new Insets(20, 5, 0, 5);
        bottomPanel.add(jl,c);

        jt.setMargin(new Insets(2, 3, 2, 3));
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1;
        c.gridx = 1;  c.gridy = yloc; c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(20, 10, 0, 5);


        bottomPanel.add(jt,c);

  }
  public boolean setupUI(CustomCodePanelProxy custompanelproxy) {
    if (!this.doneInit)
    {
     super.setupUI(custompanelproxy);
     gui.setNextButtonEnabled(true);

     gb = new GridBagLayout();
     c = new GridBagConstraints();
     c.weighty = 0;

      bottomPanel = new JPanel(gb);
      bottomPanel.setBackground(Color.white);
      bottomPanel.setSize(370,300);
      this.add(bottomPanel, "Center");

     // get the inputs
      String pwdPrompt = custompanelproxy.getValue(this.PasswordLabelPrompt);
      String pwdConfirm = custompanelproxy.getValue(this.PasswordLabelConfirm);
      sNoBlanks = custompanelproxy.getValue(this.PasswordNoBlanks);
      sMustEqual = custompanelproxy.getValue(this.PasswordMustEqual);

      // Only the two labels fall back to English defaults when the lookup is empty; the message
      // strings get no fallback.
      if (pwdPrompt.equals("")) pwdPrompt = "Password:";
      if (pwdConfirm.equals("")) pwdConfirm = "Confirm:";

      int ypixel=0;

      // Starts at row 0 and returns the next free row; a subclass adding one row returns 1, so the
      // password rows become 1 and 2 and afterPasswordInsert receives 3.
      ypixel=beforePasswordInsert(ypixel);

      JLabel jl1 = new JLabel(pwdPrompt);
      passwordField1 = new JPasswordField();
      placeStuff(jl1,passwordField1,ypixel); ypixel++;
      passwordField1.setEchoChar('*');

      JLabel jl2 = new JLabel(pwdConfirm);
      passwordField2 = new JPasswordField();
      placeStuff(jl2,passwordField2,ypixel); ypixel++;
      passwordField2.setEchoChar('*');

      afterPasswordInsert(ypixel);
      passwordField1.grabFocus();
    }
    return true;
  }

  public int beforePasswordInsert(int ypixel) {return ypixel;}
  public void afterPasswordInsert(int ypixel) {}

  /**
   * Blocks until the modal dialog closes, then empties both fields so the user must retype both.
   */
  public void getOkWindow(String theMessage)
  {
      final ZGStandardDialog zgDialog = new ZGStandardDialog(theMessage,"");
      zgDialog.setTitle(sTitle);
      zgDialog.setDefaultButtonLabel("OK");
      zgDialog.setModal(true);
      zgDialog.show();

      int selected = zgDialog.getLastButtonPressed();
      if (selected == 1)
          zgDialog.dispose();

      // make sure that we clear the boxes
      passwordField1.setText("");
      passwordField2.setText("");

  }
  public boolean okToContinue()
  {
    boolean returnValue= false;
    String pwd = new String(passwordField1.getPassword());
    String cpwd = new String(passwordField2.getPassword());
    String blanks = "";
    // A whitespace-only entry counts as blank, but the equality test below compares the untrimmed
    // strings.
    if (blanks.equals(pwd.trim()))
    {
       getOkWindow(sNoBlanks);
    }
    else if (pwd.equals(cpwd))
    {
      CustomCodePanel.customCodePanelProxy.setVariable(PasswordResultVariable, pwd);
      CustomCodePanel.customCodePanelProxy.setVariable(this.PasswordResultVariable + "_1", pwd);
      returnValue = true;
    } else
    {
      getOkWindow(sMustEqual);
    }

    // On failure, focus returns to the first field; the subclass check runs only after the
    // built-in checks pass, and its result becomes the answer.
    if (returnValue == false)
    {
      passwordField1.grabFocus();
    }
    else
    {
       returnValue = ExtraContinueCheck();
    }

    return returnValue;
  }

  public boolean ExtraContinueCheck()
  {
    return true;
  }

  public void  panelIsDisplayed()
  {
    // focus the first field only on the first display
    if (!displayedBefore) passwordField1.grabFocus();
    // Later displays leave focus where it was.
    displayedBefore = true;
  }
}
