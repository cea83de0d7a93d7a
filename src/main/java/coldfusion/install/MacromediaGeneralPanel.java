/*
 * Base installer panel that builds a read-only, scrollable prompt at the top of a BorderLayout and
 * gives subclasses helpers: label lookup with fallbacks, styled check boxes and radio buttons,
 * wrapping text areas, GridBag placement and a modal OK dialog. setupUI runs its body once,
 * guarded by doneInit, and turns the Next button off, so a subclass has to turn it back on itself.
 * Subclasses set GeneralPrompt, GeneralTitle and DefaultHeight before calling setupUI, so the
 * prompt is built from their resource keys and height.
 */
package coldfusion.install;

import com.zerog.awt.ZGStandardDialog;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class MacromediaGeneralPanel extends CustomCodePanel {    
  
    /**
     * Resource keys looked up through the proxy, not display text; subclasses overwrite them
     * before setupUI reads them.
     */
    String GeneralPrompt = "General.Base.Prompt";
    String GeneralTitle = "General.Base.Title";
    /**
     * Preferred height in pixels of the prompt scroller; a subclass may change it before setupUI
     * builds the scroller.
     */
    int DefaultHeight = 110;
    GUIAccess gui = null;
    String sTitle = "";
    boolean doneInit = false; // for one time initialization
    float[] hsbvals; // to store hsb values
    JTextArea topLabel = null;
    
    public MacromediaGeneralPanel() {
    }
    /**
     * Returns the proxy value for target, or whatIfNull when that value is null or empty; e.g. an
     * unset key with fallback "Yes" gives "Yes".
     */
    public String getValue(String target, String whatIfNull) {        
        String iVal = customCodePanelProxy.getValue(target);
        if (iVal == null || iVal.equals(""))
            iVal = whatIfNull;
        return iVal;
    }
    public boolean setupUI(CustomCodePanelProxy ccpp) {
        // The body runs once per panel instance, so later displays keep the components already
        // added instead of adding them again.
        if (!doneInit) {            
            gui = (GUIAccess) ccpp.getService(GUIAccess.class);
            // Next stays disabled until other code enables it, as the subclasses do in
            // panelIsDisplayed or through their own GUIAccess.
            gui.setNextButtonEnabled(false);
            String sLocale = (String)ccpp.getVariable("$INSTALLER_LOCALE$");
            // For the ja and ko locales word wrap is off, so lines break at any character instead
            // of only at spaces.
            boolean bWrap = !sLocale.equalsIgnoreCase("ja") && !sLocale.equalsIgnoreCase("ko");
            doneInit = true;
            setLayout(new BorderLayout());
            sTitle = customCodePanelProxy.getValue(GeneralTitle);
            if (sTitle == null || sTitle.equals(""))
                sTitle = "Macromedia Custom Panel";            
            // The prompt passes through substitute so installer variables written in the text are
            // expanded before display.
            String sPrompt = ccpp.substitute(ccpp.getValue(GeneralPrompt));
            // The fixed RGB triple is turned into HSB and then back into a Color for the line
            // border; hsbvals keeps the three components.
            hsbvals = Color.RGBtoHSB(103, 101, 98, null);
            Border brdEmpty = new EmptyBorder(1, 1, 0, 0);
            Border brdLine  = new LineBorder(Color.getHSBColor(hsbvals[0], hsbvals[1], hsbvals[2]));
            // A one-pixel gap on the top and left sits outside the line border, and the inner
            // EmptyBorder below pads the text from it.
            CompoundBorder brdCompound = new CompoundBorder(brdEmpty, brdLine);
            topLabel = new JTextArea(sPrompt);
            topLabel.setBackground(Color.white);
            topLabel.setFont(ZeroGFontMatrix.h);     
            topLabel.setLineWrap(true);
            topLabel.setWrapStyleWord(bWrap);
            topLabel.setEditable(false);
            // A disabled text area takes no focus or caret; the disabled text color keeps the text
            // black instead of greyed out.
            topLabel.setEnabled(false);
            topLabel.setDisabledTextColor(Color.black);            
            JScrollPane scroller = new JScrollPane(topLabel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scroller.setBackground(Color.white);
            scroller.setBorder(new CompoundBorder(brdCompound, new EmptyBorder(4, 3, 4, 4)));                        
        
            // The width is fixed at 370; only the height differs by subclass.
            scroller.setPreferredSize(new Dimension(370, DefaultHeight));
            add("North", scroller);            
        }
        return true;
    }
    
    /**
     * Default insets: 20 above, 10 on the left, 5 on the right.
     */
    public void placeComponent(Component c, int y, GridBagLayout gb, GridBagConstraints gbc, Panel p, int w) {        
        placeComponent(c, y, gb, gbc, p, w, new Insets(20, 10, 0, 5));
    }
    
    /**
     * Writes these fields into the caller's gbc, so the shared constraints object carries them
     * into later adds; fields not set here, such as weighty, keep whatever the caller gave.
     */
    public void placeComponent(Component c, int y, GridBagLayout gb, GridBagConstraints gbc, Panel p, int w, Insets insets) {
        gbc.anchor = GridBagConstraints.WEST; 
        gbc.fill = GridBagConstraints.NONE;    
        gbc.weightx   = 1.0; 
        gbc.gridx     = 0;
        gbc.gridy     = y;                
        gbc.gridheight = 1;
        gbc.gridwidth = w;
        gbc.insets = insets;
        gb.setConstraints(c, gbc);
        p.add(c);
      }
    
    /**
     * One grid column wide with the default insets.
     */
    public void placeComponent(Component c, int y, GridBagLayout gb, GridBagConstraints gbc, Panel p) {
        placeComponent(c, y, gb, gbc, p, 1);
    }
    
    public JCheckBox getCheckBox(String target, String whatIfNull, boolean bToggle) {
        String iVal = customCodePanelProxy.getValue(target);
        if (iVal == null || iVal.equals(""))
            iVal = whatIfNull;        
        JCheckBox cb = new JCheckBox(iVal, bToggle);
        cb.setBackground(Color.white);
        cb.setFont(ZeroGFontMatrix.h);
        return cb;
    }
    
    /**
     * When bg is given the button joins it, so only one button of the group stays selected at a
     * time.
     */
    public JRadioButton getRadioButton(String target, String whatIfNull, boolean bToggle, ButtonGroup bg) {
        String iVal = customCodePanelProxy.getValue(target);
        if (iVal == null || iVal.equals(""))
            iVal = whatIfNull;
        JRadioButton rb = new JRadioButton(iVal, bToggle);
        rb.setBackground(Color.white);
        rb.setFont(ZeroGFontMatrix.h);
        if (bg != null)
            bg.add(rb);
        return rb;
    }
    
    /**
     * Single-row, read-only area that grows by wrapping; unlike the prompt it stays enabled, and
     * its wrap mode follows the same ja/ko rule as setupUI.
     */
    protected JTextArea getTextArea(String text, int columns, Font font) {      
        String sLocale = (String)customCodePanelProxy.getVariable("$INSTALLER_LOCALE$");
        boolean bWrap = !sLocale.equalsIgnoreCase("ja") && !sLocale.equalsIgnoreCase("ko");  
        JTextArea textArea =
            new JTextArea(
                text,
                1,
                columns);      
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(bWrap);
        textArea.setFont(font);
        textArea.setEditable(false);
        return textArea;
    }
   
    /**
     * show() blocks because the dialog is modal; afterwards the dialog is disposed only when
     * getLastButtonPressed returns 1.
     */
    public void getOkWindow(String sTitle, String sWhat) {
        ZGStandardDialog dialog = new ZGStandardDialog(sWhat, "");
        dialog.setTitle(sTitle);
        dialog.setDefaultButtonLabel("OK");
        dialog.setModal(true);
        dialog.show();
        if (dialog.getLastButtonPressed() == 1)
           dialog.dispose();
    }
    
    public boolean okToContinue() {
        return true;
    }
    
    /**
     * Empty until setupUI has run.
     */
    public String getTitle() {
        return sTitle;
    }
   
}
