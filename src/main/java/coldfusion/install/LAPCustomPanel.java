/*
 * Shows a license agreement in the installer: a prompt, a read-only scrolling text area, accept
 * and decline radio buttons and, when the English and locale labels differ, a button that swaps
 * between the locale and English text supplied by an LAPCustomCode instance. setupUI builds
 * everything once, guarded by doneInit, and loads the locale text first. The radio buttons drive
 * the installer's Next button through itemStateChanged and panelIsDisplayed, and okToContinue lets
 * the user proceed only when accept is selected.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class LAPCustomPanel extends CustomCodePanel implements ItemListener {

    JRadioButton rbYes = null;
    JRadioButton rbNo = null;
    Button switchButton = null;
    String englishString = "";
    String localeString = "";
    JScrollPane scrollPane = null;
    JTextArea panel = null;
    GUIAccess gui = null;
    /**
     * Holds "en" while the English text is shown and "" while the locale text is shown; it starts
     * as "" to match the locale text that setupUI loads.
     */
    String currentEULA = "";
    LAPCustomCode lap = null;
    /**
     * Set on the first setupUI call so that later displays reuse the built components instead of
     * adding them again.
     */
    boolean doneInit = false;

    public LAPCustomPanel() {

	lap = new LAPCustomCode();
    }

    public void switchEULA() {

	// Each call swaps the text, rewinds to the top and relabels the button with the language the
	// next press will show; the first press after setup loads English and labels the button with
	// localeString.
	if(currentEULA == "en") {

	    panel.setText(lap.GetLocaleText());
	    panel.setCaretPosition(0);
	    switchButton.setLabel(englishString);
	    currentEULA = "";
	}
	else {

	    panel.setText(lap.GetEnglishText());
	    panel.setCaretPosition(0);
	    switchButton.setLabel(localeString);
	    currentEULA = "en";
	}
    }

    public boolean setupUI(
	CustomCodePanelProxy proxy) {

	if(doneInit == false) {

	    lap.init(proxy, null);

	    // The GUIAccess Class object is looked up once through loadClass and cached in the static
	    // field.
	    gui = (GUIAccess) proxy.getService(LAPCustomPanel.guiAccessClass == null ? LAPCustomPanel.guiAccessClass = LAPCustomPanel.loadClass("com.zerog.ia.api.pub.GUIAccess") : LAPCustomPanel.guiAccessClass);

	    // Don't word wrap Japanese or Korean
	    String str = (String)proxy.getVariable("$INSTALLER_LOCALE$");
	    // The flag affects only the prompt; the agreement area below always wraps at word
	    // boundaries.
	    boolean wordWrap = true;
	    if((str.equalsIgnoreCase("ja")) || (str.equalsIgnoreCase("ko")))
		wordWrap =false;

	    doneInit = true;

	    GridBagLayout  gridbag =  new GridBagLayout();
	    GridBagConstraints c = new GridBagConstraints();

	    c.weighty = 0;
	    c.weightx = 0;
	    c.anchor = GridBagConstraints.WEST;
	    c.fill = GridBagConstraints.BOTH;

	    c.gridx = 0;
	    c.gridy = 0;
	    this.setLayout(gridbag);

	    String theString =
		proxy.substitute(
		    proxy.getValue("LAPCustomCode.prompt"));

	    JTextArea theText = new JTextArea(theString,1,34);
	    theText.setLineWrap(true);
	    theText.setWrapStyleWord(wordWrap);
	    theText.setFont(ZeroGFontMatrix.i);
	    theText.setEditable(false);
	    c.insets = new Insets(-2,0,5,0);

	    gridbag.setConstraints(theText, c);
	    add(theText);

	    float[] hsbvals = Color.RGBtoHSB(103, 101, 98, null);
	    EmptyBorder b1 = new EmptyBorder(1,1,0,0);
	    LineBorder b2 = new LineBorder(Color.getHSBColor(hsbvals[0], hsbvals[1], hsbvals[2]));
	    CompoundBorder b3 = new CompoundBorder(b1, b2);

	    panel = new JTextArea("");
	    scrollPane = new JScrollPane(panel);
	    scrollPane.setBorder(b3);

	    panel.setLineWrap(true);
	    panel.setWrapStyleWord(true);
	    panel.setFont(ZeroGFontMatrix.h);
	    panel.setBounds(0, 0, 1, 1);
	    panel.setEditable(false);
	    panel.setBackground(Color.white);
	    panel.setBorder(new EmptyBorder(4, 3, 4, 4));

	    c.gridy = 1;
	    c.gridx = 0;
	    c.weighty = 1;
	    c.weightx = 1;
	    c.insets = new Insets(3,0,5,0);

	    gridbag.setConstraints(scrollPane, c);
	    add(scrollPane);

	    c.weighty = 0;
	    c.weightx = 0;

	    englishString =
		proxy.getValue("LAPCustomCode.English");
	    localeString =
		proxy.getValue("LAPCustomCode.Locale");

	    ButtonGroup radioButtonGroup = new ButtonGroup();
	    // Decline starts selected, so Next stays disabled until the user picks accept.
	    rbNo =
		new JRadioButton(
		    proxy.getValue("LAPCustomCode.cbNo"),
		    true);

	    rbYes =
		new JRadioButton(
		    proxy.getValue("LAPCustomCode.cbYes"),
		    false);

	    rbNo.addItemListener(this);
	    rbYes.addItemListener(this);
		rbNo.setFont(ZeroGFontMatrix.h);
	    rbYes.setFont(ZeroGFontMatrix.h);
		rbNo.setBackground(Color.white);
		rbYes.setBackground(Color.white);

	    radioButtonGroup.add(rbNo);
	    radioButtonGroup.add(rbYes);

	    c.gridy = 2;
	    c.insets = new Insets(0,0,0,0);
	    gridbag.setConstraints(rbYes, c);
	    add(rbYes);

	    c.gridy++;
	    c.insets = new Insets(0,0,0,0);
	    gridbag.setConstraints(rbNo, c);
	    add(rbNo);

	    JPanel parentPanel = null;

	    // With equal labels there is no other language to swap to, so no switch button is made and
	    // switchButton stays null.
	    if(englishString.equals(localeString) == true) {

		parentPanel = new JPanel(new GridLayout(2,1));
		parentPanel.add(rbYes);
		parentPanel.add(rbNo);
	    }
	    else {

		parentPanel = new JPanel(new GridLayout(3,1));
		parentPanel.add(rbYes);
		parentPanel.add(rbNo);

		// need to add a button for the radio button group to
		// swap between the english and locale eulas
		switchButton = new Button(englishString);
		switchButton.addActionListener( new ActionListener() {

			  public void actionPerformed(ActionEvent evt) {

			      switchEULA();
			  }
		});

		parentPanel.add(switchButton);
	    }

	    parentPanel.setBackground(Color.white);

	    // Adding the radio buttons to parentPanel moves them out of this panel, since an AWT
	    // component has one parent, so parentPanel becomes the only component in row 2 and spans
	    // the rest of the row.
	    c.gridy = 2;
	    c.gridwidth = GridBagConstraints.REMAINDER;

	    add(parentPanel, c);


	    // The caret is reset to 0 so the agreement opens scrolled to the top.
	    panel.setVisible(false);
	    panel.setText(lap.GetLocaleText());
	    panel.setCaretPosition(0);
	    panel.setVisible(true);
	}

	return true;
    }

    public boolean okToContinue() {

	  return(rbYes.isSelected());
    }

    public void setVariable(String name, String value) {

	customCodePanelProxy.setVariable(name, value);
    }


    public void error(String message) {

	// After the message is logged it is also stored in $CF_INSTALL_ERROR$ through setVariable.
	CustomError ce =(CustomError)customCodePanelProxy.getService(customErrorClass==null ? (customErrorClass = loadClass("com.zerog.ia.api.pub.CustomError")) : customErrorClass);

	ce.appendError(message, 96);
	ce.setLogDescription(message);
	ce.log();

	setVariable("$CF_INSTALL_ERROR$", message);
    }

    public String getTitle() {

	return (customCodePanelProxy.getValue("LAPCustomCode.title"));
    }

    public void panelIsDisplayed() {

	// Re-syncs Next with the selection each time the panel is shown; itemStateChanged keeps it in
	// sync while the panel is open.
	gui.setNextButtonEnabled(rbYes.isSelected());
    }

    public void itemStateChanged(ItemEvent evt) {

	gui.setNextButtonEnabled(rbYes.isSelected());
    }
    static Class guiAccessClass;
    static Class customErrorClass;

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so the lazy lookups need no
     * try block.
     */
    static Class loadClass(String s)
	{
	try
	    {
	    return Class.forName(s);
	    }
	catch(ClassNotFoundException e)
	    {
	    throw new NoClassDefFoundError(e.getMessage());
	    }
	}
}
