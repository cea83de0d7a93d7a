/*
 * Lets the user type or pick an install directory in a text field under the inherited prompt
 * label, and saves the trimmed value to $USER_INSTALL_DIR$ on leaving the panel. getCurrentDefault
 * resolves the variable named by DefaultVariable, and setupUI refills the field only when that
 * default has changed since the last display, so user edits survive revisits. A restore button
 * puts the default back, a chooser button picks a directory, and okToContinue refuses paths with
 * spaces when allowSpaces is false.
 */
package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class MacromediaFolderChooserPanel extends MacromediaGeneralPanel
{

    protected String DirectoryLabel = "FolderChooser.DirectoryLabel";
    protected String DefaultButtonLabel = "FolderChooser.DefaultButtonLabel";
    protected String ChooseButtonLabel = "FolderChooser.ChooseButtonLabel";
    protected String SaveVariable = "$USER_INSTALL_DIR$";
    protected String DefaultVariable = "$SYSTEM_DRIVE$";
    protected String sErrorTitle = "SerialNumber.ErrorTitle";
    protected String sNoSpaces = "FolderChooser.NoSpaces";
    private Panel bottomPanel;
    private JLabel lblDir;
    JTextField edDirectory;
    private JButton btnDefault;
    private JButton btnChooser;
    private JFileChooser chooser = new JFileChooser("/");
    /**
     * Default from the previous setupUI call, compared with CurrentDefault to decide whether to
     * refill the field.
     */
    private String PreviousDefault = "";
    private String CurrentDefault = "";
    protected boolean allowSpaces = true;

    protected String getCurrentDefault()
    {
        String defaultStr = "";
        // A MagicFolder value supplies its path; any other value, or none, gets the variable text
        // expanded by substitute.
        Object defaultObj = customCodePanelProxy.getVariable(DefaultVariable);
        if (defaultObj != null)
        {
            if ((defaultObj instanceof MagicFolder ))
            {
                defaultStr = ((MagicFolder) defaultObj).getPath();
            }
            else
            {
                defaultStr = customCodePanelProxy.substitute(DefaultVariable);
            }
        }
        else
        {
            defaultStr = customCodePanelProxy.substitute(DefaultVariable);
        }

        // When nothing resolves, the fallback is "/opt" with a '/' separator and "C:\" elsewhere,
        // so the result is never empty.
        if (defaultStr == null || defaultStr.equals(""))
        {
            if (File.separatorChar == '/')
            {
                defaultStr = "/opt";
            }
            else
            {
                defaultStr = "C:\\";
            }
        }

        return defaultStr;
    }

    public boolean setupUI(CustomCodePanelProxy proxy)
    {
        if (doneInit == false)
        {
            super.setupUI(proxy);
            gui.setNextButtonEnabled(true);

            Panel mainPanel = new Panel(new BorderLayout());

            add("Center", mainPanel);

            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.fill = GridBagConstraints.BOTH;
            // REMAINDER puts each component on its own row, and weightx 1.0 stretches it to the
            // panel width.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1.0;
            gbc.gridheight = 1;

            bottomPanel = new Panel(gbl);
            mainPanel.add("North", bottomPanel);

            lblDir =
                new JLabel(
                    getValue(
                        DirectoryLabel,
                        "Directory:"));
            lblDir.setFont(lblDir.getFont().deriveFont(Font.BOLD));
            gbc.insets = new Insets(5, 0, 0, 0);
            gbl.setConstraints(lblDir, gbc);
            bottomPanel.add(lblDir);
            edDirectory = new JTextField();
            edDirectory.setMargin(new Insets(2,3,2,3));
            gbc.insets = new Insets(5, 0, 0, 0);
            gbl.setConstraints(edDirectory, gbc);
            bottomPanel.add(edDirectory);
            Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
            btnDefault =
                new JButton(
                    getValue(
                        DefaultButtonLabel,
                        "Restore Default Directory"));
            buttonPanel.add(btnDefault);
            btnChooser =
                new JButton(getValue(ChooseButtonLabel, "Choose..."));
            buttonPanel.add(btnChooser);
            gbc.gridheight = 2;
            gbc.insets = new Insets(0, 0, 0, 0);
            gbl.setConstraints(buttonPanel, gbc);
            bottomPanel.add(buttonPanel);
            AddListeners();
        }

        CurrentDefault = getCurrentDefault();
        // On the first call PreviousDefault is empty and the default never is, so the field is
        // always filled then; after that, a typed path stays unless the default variable has
        // changed.
        if (!CurrentDefault.equals(PreviousDefault))
        {
            String prompt = proxy.getValue(this.GeneralPrompt);
            prompt = proxy.substitute(prompt);
            topLabel.setText(prompt);
            edDirectory.setText(CurrentDefault);
        }
        PreviousDefault = CurrentDefault;
        return true;
    }

    private void AddListeners()
    {
        btnDefault.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Restores the default from the latest setupUI call rather than computing a new
                // one.
                edDirectory.setText(CurrentDefault);
            }
        });

        btnChooser.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Only directories can be chosen; a cancelled dialog leaves the field unchanged.
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (chooser.showOpenDialog(MacromediaFolderChooserPanel.this) == JFileChooser.APPROVE_OPTION)
                {
                    edDirectory.setText(chooser.getSelectedFile().getPath());
                }
            }
        });

    }

    /**
     * Returns true when an error is found. With allowSpaces false, "C:\Program Files" has its
     * first space at index 10, so the dialog is shown and true returned; only spaces after the
     * first character count, and okToContinue trims first.
     */
    protected boolean checkSpaces(String s)
    {
        boolean errorFound = false;

        if (allowSpaces == false)
        {
            if (s.indexOf(' ') > 0)
            {
                getOkWindow(
                    getValue(sErrorTitle, "Error"),
                    getValue(sNoSpaces, "No Spaces in directory name"));
                errorFound = true;
            }
        }
        return errorFound;
    }

    /**
     * The variable is written only for an accepted path; on rejection focus returns to the field
     * and the panel stays. An empty field passes and is saved as an empty string.
     */
    public boolean okToContinue()
    {
        boolean errorFound = false;

        String tmp = edDirectory.getText().trim();
        errorFound = checkSpaces(tmp);

        if (errorFound == false)
        {
            customCodePanelProxy.setVariable(SaveVariable, tmp);
        }
        else
        {
            edDirectory.grabFocus();
        }
        return !errorFound;
    }
}
