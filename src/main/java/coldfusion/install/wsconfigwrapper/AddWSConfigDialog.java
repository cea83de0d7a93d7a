package coldfusion.install.wsconfigwrapper;

import coldfusion.install.MacromediaInstallerWSConfigPanel;

import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jrunx.connectorinstaller.ConnectorInstallerException;
import jrunx.connectorinstaller.WebServerInfo;

/**
 * Modal dialog that adds a web server to the web server panel's list, or edits the one it is
 * given: the server kind (IIS only where the panel found IIS and offers all IIS websites), the
 * configuration directory with a folder chooser, and Apache's binary and control script paths,
 * enabled only for Apache. OK hands the server to the panel; a blank directory is refused with a
 * message and the dialog stays. Cancel changes nothing.
 */
public class AddWSConfigDialog extends JDialog {

	private MacromediaInstallerWSConfigPanel panel;
	private CustomCodePanelProxy proxy;
	/** The server being edited, null when adding. */
	private WebServerInfo info;

	private JComboBox serverBox = new JComboBox();
	private JTextField dirField = new JTextField(25);
	private JTextField binField = new JTextField(25);
	private JTextField scriptField = new JTextField(25);
	private JPanel apachePanel = new JPanel(new GridBagLayout());

	public AddWSConfigDialog(MacromediaInstallerWSConfigPanel panel, CustomCodePanelProxy proxy, boolean allIIS) {
		this(panel, proxy, null, allIIS);
	}

	public AddWSConfigDialog(MacromediaInstallerWSConfigPanel panel, CustomCodePanelProxy proxy, WebServerInfo info, boolean allIIS) {
		super(SwingUtilities.getWindowAncestor(panel), proxy.getValue(info == null ? "WSConfig.AddTitle" : "WSConfig.EditTitle"), ModalityType.APPLICATION_MODAL);
		this.panel = panel;
		this.proxy = proxy;
		this.info = info;

		String[] displays = WebServerInfo.getWebServerDisplays();
		for (int i = 0; i < displays.length; i++) {
			if (allIIS || !displays[i].equals("Internet Information Server (IIS)"))
				serverBox.addItem(displays[i]);
		}
		if (info != null) {
			serverBox.setSelectedItem(info.getWebServerDisplay());
			dirField.setText(info.getWebServerDir());
			binField.setText(info.getApacheBinPath());
			scriptField.setText(info.getApacheScriptPath());
		}

		JButton browseButton = new JButton(proxy.getValue("WSConfig.Browse"));
		JPanel serverPanel = new JPanel(new GridBagLayout());
		MacromediaInstallerWSConfigPanel.SetTitledBorder(serverPanel, proxy.getValue("WebServer.Title"));
		addRow(serverPanel, 0, proxy.getValue("WSConfig.WebServer"), serverBox, null);
		addRow(serverPanel, 1, proxy.getValue("WSConfig.Directory"), dirField, browseButton);

		MacromediaInstallerWSConfigPanel.SetTitledBorder(apachePanel, proxy.getValue("WSConfig.ApacheSettings"));
		addRow(apachePanel, 0, proxy.getValue("WSConfig.ApacheBin"), binField, null);
		addRow(apachePanel, 1, proxy.getValue("WSConfig.ApacheScript"), scriptField, null);

		JButton okButton = new JButton(proxy.getValue("WSConfig.OK"));
		JButton cancelButton = new JButton(proxy.getValue("WSConfig.Cancel"));
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(okButton);
		buttonsPanel.add(cancelButton);

		JPanel content = new JPanel(new BorderLayout(0, 8));
		content.setBorder(new EmptyBorder(8, 8, 0, 8));
		content.add(serverPanel, BorderLayout.NORTH);
		content.add(apachePanel, BorderLayout.CENTER);
		content.add(buttonsPanel, BorderLayout.SOUTH);
		setContentPane(content);

		serverBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent ie) {
					setApacheState();
				}
			});

		browseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					JFileChooser chooser = new JFileChooser(dirField.getText());
					chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					if (chooser.showOpenDialog(AddWSConfigDialog.this) == JFileChooser.APPROVE_OPTION)
						dirField.setText(chooser.getSelectedFile().getPath());
				}
			});

		okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					if (saveConfig())
						dispose();
				}
			});

		cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					dispose();
				}
			});

		setApacheState();
		getRootPane().setDefaultButton(okButton);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
	}

	private void addRow(JPanel myPanel, int y, String label, Component field, Component button) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = y;
		gbc.insets = new Insets(4, 6, 4, 6);
		gbc.anchor = GridBagConstraints.WEST;
		myPanel.add(new JLabel(label), gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		myPanel.add(field, gbc);
		if (button != null) {
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0;
			myPanel.add(button, gbc);
		}
	}

	private void setApacheState() {
		MacromediaInstallerWSConfigPanel.setUIState(apachePanel, "Apache".equals(serverBox.getSelectedItem()));
	}

	/**
	 * Fills the server from the fields and hands it to the panel. False, after a message, when the
	 * directory is blank or the panel refuses the server.
	 */
	private boolean saveConfig() {
		String dir = dirField.getText().trim();
		if (dir.equals("")) {
			panel.getOkWindow(getTitle(), proxy.getValue("WSConfig.NoDirectory"));
			return false;
		}
		WebServerInfo target = (info == null ? new WebServerInfo() : info);
		try {
			target.setWebServer(target.getSelectedWebServer((String)serverBox.getSelectedItem()));
			target.setWebServerDirectory(dir);
			// The Apache paths are kept only for Apache; "" means not given.
			boolean apache = target.getWebServer().equals("Apache");
			target.setApacheBinPath(apache ? binField.getText().trim() : "");
			target.setApacheScriptPath(apache ? scriptField.getText().trim() : "");
			if (info == null)
				panel.addConfig(target, "", "", true);
			else
				panel.editConfig(target);
		} catch (ConnectorInstallerException e) {
			panel.getOkWindow(getTitle(), e.getMessage());
			return false;
		}
		return true;
	}
}
