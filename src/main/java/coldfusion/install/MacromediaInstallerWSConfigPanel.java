package coldfusion.install;

import coldfusion.install.wsconfigwrapper.AddWSConfigDialog;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;
import com.zerog.ia.customcode.win32.registry.SimpleRegistryManagerPlus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import jrunx.connectorinstaller.ConnectorInstallerException;
import jrunx.connectorinstaller.PropertyFileEditor;
import jrunx.connectorinstaller.WebServerInfo;

/**
 * Installer panel for choosing the web server connector: all IIS websites (shown only on Windows
 * when an IIS web root is found), a list of configured servers, or the built-in server. It listens
 * to its radio buttons to keep the buttons and Next in step.
 */
public class MacromediaInstallerWSConfigPanel extends MacromediaGeneralPanel implements ItemListener {

	private SimpleRegistryManagerPlus rm;

	private JPanel         configPanel = null;
	private JPanel         buttonsPanel = null;

	private JButton        addButton = null;
	private JButton        editButton = null;
	private JButton        removeButton = null;
	private DefaultListModel listModel = new DefaultListModel();
	private JList          list = new JList(listModel);

	/**
	 * Kept in the same order and length as listModel, so one index names the same entry in both.
	 */
	private ArrayList      configList = new ArrayList(5);
	private DefaultListSelectionModel listSelectionModel = new DefaultListSelectionModel();

	private JRadioButton cbAllIISWebsites = null;
	private JRadioButton cbOtherWebserver = null;
	private JRadioButton cbBuiltinWebserver = null;

	private String AddButtonPrompt = "WSConfig.Add";
	private String EditButtonPrompt = "WSConfig.Edit";
	private String RemoveButtonPrompt = "WSConfig.Remove";
	private String ConfiguredServers = "WSConfig.ConfiguredServers";

	private String sAllIISWebsites =   "WSConfig.AllIISWebsites";
	private String sOtherWebservers =  "WSConfig.OtherWebserver";
	private String sSpecificIISOrOther = "WSConfig.SpecificIISOrOther";
	private String sBuiltin = "WSConfig.InternalServer";

	private GUIAccess gui = null;

	private String defaulthtdocs = "/var/www/html";
	private String defaultconf = "/etc/httpd/conf";

	public MacromediaInstallerWSConfigPanel() {
		super.GeneralPrompt = "WSConfig.Prompt";
		super.GeneralTitle = "WebServer.Title";
		// Create a registry manager.
		rm = new SimpleRegistryManagerPlus(customCodePanelProxy);
	}

	public void addConfig(WebServerInfo wsInfo, String configSS, String configVH, boolean lastElement) throws ConnectorInstallerException {
		addConfig(wsInfo,configSS,configVH);
		if (lastElement) {
			// Selects whatever is last, even when this entry was skipped as a duplicate.
			list.setSelectedIndex(listModel.getSize() - 1);
			editButton.setEnabled(true);
			removeButton.setEnabled(true);
		}
	}
	
	public void addConfig(WebServerInfo wsInfo, String configSS, String configVH) throws ConnectorInstallerException {
		String configName = wsInfo.formatWebServerDir();
		String displayName = wsInfo.getWebServerDisplay()+" : "+configName;
		// Entries are matched by display text; a duplicate is dropped from both lists so they stay
		// parallel.
		if (listModel.contains(displayName)) {
			return;
		}
		listModel.addElement(displayName);
		configList.add(wsInfo);
		CheckEnabled();
	}

	public void editConfig(WebServerInfo wsInfo) throws ConnectorInstallerException {
		String configName = wsInfo.formatWebServerDir();
		String displayName = wsInfo.getWebServerDisplay()+" : "+configName;
		// Needs a selected row; with none the index is -1 and set throws. Only the display text
		// changes here.
		listModel.set(list.getSelectedIndex(),displayName);
	}

	// every panel sets up its own UI
	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {

		// The UI is built once; later calls return true without rebuilding.
		if (!super.doneInit) {
			super.DefaultHeight = 55;

			// Setup the standard stuff.

			super.setupUI(customCodePanelProxy);
			// Must be set before addUIListeners, whose CheckEnabled call uses gui.
			gui = (GUIAccess)customCodePanelProxy.getService(GUIAccess.class);

			GridBagLayout gbl = new GridBagLayout();
			Panel gbuiPanel = new Panel(gbl);

			add(gbuiPanel,BorderLayout.CENTER);

			GridBagConstraints gbc = new GridBagConstraints();

			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridx = 0; gbc.gridy = 0;
			gbc.weightx = 0; gbc.weighty = 0;
			gbc.insets = new Insets(5,0,0,0);

			// Check all the websites on IIS.
			ButtonGroup styleGroup = new ButtonGroup();

			// Check to see if IIS is installed, and there are sites.
			// If not, don't even show it.

			if (File.separatorChar == '/') {
				// Skip out if not NT - we don't show the radiobutton
				// if not NT, anyway...
			} else {

				// "All" skips the virtual-root lookup and reads the IIS install root.
				String rpath = IISWebRoot("All");
				if (rpath != null && !rpath.equals("")) {
					cbAllIISWebsites = new JRadioButton(getValue(sAllIISWebsites,"All IIS Websites"),true);
					cbAllIISWebsites.setBackground(Color.white);

					styleGroup.add(cbAllIISWebsites);
					gbuiPanel.add(cbAllIISWebsites,gbc);

					gbc.gridy = gbc.gridy + 1;
				}
			}

			String otherWebserverText = "";
			if (cbAllIISWebsites == null) {
				otherWebserverText = getValue(sOtherWebservers,"Configure webserver connector for ColdFusion MX");
			} else {
				otherWebserverText = getValue(sSpecificIISOrOther,"Configure Specific IIS website or another webserver");
			}
			// Exactly one of the first two radio buttons starts selected: this one only when the
			// IIS option is absent.
			cbOtherWebserver = new JRadioButton(otherWebserverText, cbAllIISWebsites==null);
			cbOtherWebserver.setBackground(Color.white);

			styleGroup.add(cbOtherWebserver);
			gbuiPanel.add(cbOtherWebserver,gbc);

			// Must come before getConfigPanel, which disables editButton and removeButton while
			// loading entries.
			buttonsPanel = getButtonsPanel(customCodePanelProxy);
			// Add them to the panel.

			configPanel = getConfigPanel();

			gbc.gridy = gbc.gridy+1;
			// Only the list panel takes extra space.
			gbc.weightx = 1; gbc.weighty = 1;

			gbuiPanel.add(configPanel,gbc);
			gbc.gridy = gbc.gridy+1;
			gbc.weightx = 0; gbc.weighty = 0;

			gbuiPanel.add(buttonsPanel,gbc);

			cbBuiltinWebserver = new JRadioButton(getValue(sBuiltin,"Built-in web server (for development use only)"),false);
			cbBuiltinWebserver.setBackground(Color.white);

			gbc.gridy++;

			styleGroup.add(cbBuiltinWebserver);
			gbuiPanel.add(cbBuiltinWebserver,gbc);

			// add the UI listeners.
			addUIListeners();
		}
		return true;
	}
	
	private void addUIListeners() {
		if (cbAllIISWebsites != null)
			cbAllIISWebsites.addItemListener(this);
		cbOtherWebserver.addItemListener(this);
		cbBuiltinWebserver.addItemListener(this);

		// Syncs the button and Next states with the initial radio choice before any event arrives.
		CheckEnabled();

		addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// Clear the selection.
					listSelectionModel.clearSelection();

					// Open the add config dialog.
					setBusy(true);
					// The last argument is true only when the all-IIS option was shown.
					AddWSConfigDialog myDialog = new AddWSConfigDialog(MacromediaInstallerWSConfigPanel.this,customCodePanelProxy,cbAllIISWebsites!=null);
					myDialog.setLocationRelativeTo(MacromediaInstallerWSConfigPanel.this);
					myDialog.setVisible(true);
					setBusy(false);
				}
			});

		editButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					if (!list.isSelectionEmpty()) {
						// only single select right now.
						int selected = list.getSelectedIndex();

						// Open the config dialog for the selected entry.
						setBusy(true);
						// The list index also picks the configList entry, since both are kept in
						// the same order.
						AddWSConfigDialog myDialog = new AddWSConfigDialog(MacromediaInstallerWSConfigPanel.this,customCodePanelProxy,(WebServerInfo)configList.get(selected),cbAllIISWebsites!=null);
						myDialog.setLocationRelativeTo(MacromediaInstallerWSConfigPanel.this);
						myDialog.setVisible(true);
						setBusy(false);

					}
				}
			});

		removeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
						RemoveSelectedConfigs();
				}
			});

		list.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent lse) {
					// Ignore intermediate events while a selection is still being dragged.
					if (lse.getValueIsAdjusting())
						return;

					// Enable buttons if one is selected, disable otherwise.
					editButton.setEnabled(! list.isSelectionEmpty());
					removeButton.setEnabled(! list.isSelectionEmpty());
				}
			});
	}

	private JPanel getButtonsPanel(CustomCodePanelProxy customCodePanelProxy)
	{
		JPanel myPanel = new JPanel();
		myPanel.setBackground(Color.white);

		String AddButton = getValue(AddButtonPrompt,"Add");
		addButton = new JButton(AddButton); addButton.setEnabled(true);

		String EditButton = getValue(EditButtonPrompt,"Edit");
		editButton = new JButton(EditButton); editButton.setEnabled(false);

		String RemoveButton = getValue(RemoveButtonPrompt,"Remove");
		removeButton = new JButton(RemoveButton); removeButton.setEnabled(false);

		myPanel.add(addButton);
		myPanel.add(editButton);
		myPanel.add(removeButton);

		return myPanel;
	}

	/**
	 * Pads a non-empty title with three spaces on each side and uses a bold version of the panel
	 * font. A null title throws.
	 */
	public static TitledBorder SetTitledBorder(JPanel myPanel, String myTitle)
	{
		// The round trip through HSB gives the same grey, give or take float rounding.
		float[] hsb = Color.RGBtoHSB(0x67,0x65,0x62,null);
		LineBorder myLine = new LineBorder(Color.getHSBColor(hsb[0],hsb[1],hsb[2]));
		if (!myTitle.equals(""))
			myTitle = "   " + myTitle + "   ";
		TitledBorder myTitleBorder = new TitledBorder(myLine,myTitle,TitledBorder.LEFT,TitledBorder.TOP);
		myTitleBorder.setTitleColor(Color.black);
		Font myFont = myPanel.getFont();
		myTitleBorder.setTitleFont(myFont.deriveFont(Font.BOLD,myFont.getSize()));
		myPanel.setBorder(myTitleBorder);

		return myTitleBorder;
	}

	/**
	 * Containers are recursed into and are enabled or disabled themselves as well.
	 */
	public static void setUIState(Container cont, boolean state)
	{
		Component [] comps = cont.getComponents();

		for (int i=0; i<comps.length; i++) {
			if (comps[i] instanceof Container) {
				setUIState((Container)comps[i],state);
			}
			setTextEnable(comps[i],state);
		}
	}

	public static void setTextEnable(Component comp, boolean state)
	{
		comp.setEnabled(state);
		if ((comp instanceof JTextComponent) && !state) {
			comp.setBackground(SystemColor.control);
		} else if (comp instanceof JTextComponent) {
			comp.setBackground(Color.white);
		}
	}

	private JPanel getConfigPanel()
	{
		JPanel myPanel = new JPanel();
		myPanel.setBackground(Color.white);
		String ConfiguredServersString = getValue(ConfiguredServers,"Configured Web Servers");
		SetTitledBorder(myPanel,ConfiguredServersString);

		// getConfigList returns this same list, filled from the config file.
		list = getConfigList();
		JScrollPane s = new JScrollPane(list);
		s.setBorder(null);

		myPanel.setLayout(new BorderLayout());
		myPanel.add(s,BorderLayout.CENTER);

		return myPanel;
	}

	private JList getConfigList()
	{
		editButton.setEnabled(false);
		removeButton.setEnabled(false);

		// Read the config file.
		try {

			// Reads until nextFullEntry returns null; any exception stops reading and keeps the
			// entries already added.
			PropertyFileEditor pfe = new PropertyFileEditor();
			Object [] wsInfo;
			while ((wsInfo = pfe.nextFullEntry()) != null) {
				addConfig((WebServerInfo)wsInfo[0],(String)wsInfo[1],(String)wsInfo[2]);
			}
		} catch (Exception e) {
		}

		// disallow multiple selects
		listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Single selection means getSelectedIndices holds at most one index.
		list.setSelectionModel(listSelectionModel);
		list.setBorder(null);

		return list;
	}

	public void setBusy(boolean busy)
	{
		// if true, set cursor busy, otherwise, reset to default.

		if (busy)
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		else
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void RemoveSelectedConfigs()
	{
		// The list model and the internal config list are kept in the same
		// order, so the selected indexes apply to both.

		int[] selectedIndexes = list.getSelectedIndices();
		if (selectedIndexes.length == 0)
			return;

		setBusy(true);

		// Start at the end and work towards the beginning, so removing
		// an entry never shifts the indexes still to be removed.
		for (int i=selectedIndexes.length-1; i>=0; i--) {
			listModel.remove(selectedIndexes[i]);
			configList.remove(selectedIndexes[i]);
		}

		// It's ok to just say this - nothing was selected any more...
		editButton.setEnabled(false);
		removeButton.setEnabled(false);

		setBusy(false);

		// Updates Next, which is disabled once the list becomes empty.
		CheckEnabled();
	}

	/**
	 * Returns the first comma-separated field of the site's registry value, or "" when nothing is
	 * found. With "All", or when the site has no value, it falls back to the IIS install root,
	 * e.g. "C:\Inetpub\wwwroot" becomes "C:\Inetpub\wwwroot,,201" and yields "C:\Inetpub\wwwroot".
	 */
	public String IISWebRoot(String website)
	{
		// What we're really looking for is the first part of IISWebRoot.
		// If there's no website, we try and read the default one.
		Object temp = null;
		if (!website.equals("All")) {
			temp = rm.getRegistryKeyValue("\\HKEY_LOCAL_MACHINE\\System\\CurrentControlSet\\"+
			                              "Services\\W3SVC\\Parameters\\Virtual Roots", website);
		}
		if (temp==null || temp.equals("")) {
			temp = rm.getRegistryKeyValue("\\HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\InetStp",
			                              "PathWWWRoot");
			if (temp!=null && !temp.equals("")) {
				// Build a value in the same comma-separated form as a virtual root.
				temp = temp+",,201";
			}
		}

		if (temp!=null && !temp.equals("")) {
			String theValueString = (String)temp;

			// A value made only of commas has no token, and nextToken throws.
			StringTokenizer st = new StringTokenizer(theValueString,",");
			// The first part is the folder the site is under.
			return st.nextToken();
		} else {
			// nothing there...
			return "";
		}
	}

	public boolean okToContinue()
	{
		// Installer type "3" uses port 8300; any other type uses 8500.
		if (customCodePanelProxy.getVariable("$INSTALLER_TYPE$").equals("3")) {
			customCodePanelProxy.setVariable("$INTERNAL_PORT_NUMBER$","8300");
		} else {
			customCodePanelProxy.setVariable("$INTERNAL_PORT_NUMBER$","8500");
		}

		// The configList list is a list of the WSConfigs.
		// Then we populate the ws list with all the config info.

		ArrayList localWSList = null;
		if (cbAllIISWebsites != null && cbAllIISWebsites.isSelected()) {
			// We have a single IIS entry for all websites, under the root.

			localWSList = new ArrayList(1);
			WebServerInfo newInfo = new WebServerInfo();
			try {
				newInfo.setWebServer(newInfo.getSelectedWebServer("Internet Information Server (IIS)"));

				// "0" marks this single entry as covering all IIS sites; it is recognised again
				// below when the web root is chosen.
				newInfo.setWebServerDirectory("0");
			} catch (ConnectorInstallerException e) {
			}
			// Added even if setting the server failed.
			localWSList.add(newInfo);
		} else {
			// Not a copy: the configured list itself is handed on.
			localWSList = configList;
		}

		if (cbBuiltinWebserver.isSelected()) {
			customCodePanelProxy.setVariable("$WEB_SERVER_SELECTION$","internal");

			// The port depends on the installer type.

			String q = null;
			if (customCodePanelProxy.getVariable("$INSTALLER_TYPE$").equals("3")) {
				// Note: the string piece should look like this: ":<port number>"
				q = ":8300";
			} else {
				q = ":8500";
			}
			customCodePanelProxy.setVariable("$PORT_NUMBER_STRING$",q);

			// Internally, we set $USER_MAGIC_FOLDER_2$ to "".
			customCodePanelProxy.setVariable("$USER_MAGIC_FOLDER_2$","");

			// $DISPLAY_WEBROOT_CHOOSER$ var should be set to false if using internal.
			customCodePanelProxy.setVariable("$DISPLAY_WEBROOT_CHOOSER$","false");

		} else {

			// Reset the ports variable.
			customCodePanelProxy.setVariable("$WEB_SERVER_SELECTION$","custom");
			customCodePanelProxy.setVariable("$PORT_NUMBER_STRING$","");

			customCodePanelProxy.setVariable("$DISPLAY_WEBROOT_CHOOSER$","true");

			// Only the first server decides the web root. Assumes an entry exists; CheckEnabled
			// keeps Next disabled while the other-webserver option is chosen with an empty list.
			WebServerInfo cwsi = (WebServerInfo)localWSList.get(0);
			String newMagicFolder2 = "";
			if (cwsi.getWebServer().equals("iPlanet") || cwsi.getWebServer().equals("NES")) {
				// Go two levels up from the config dir and append 'docs'.

				String configDir = cwsi.getWebServerDir();
				// E.g. "/opt/srv/https-host/config" gives "/opt/srv/https-host", then
				// "/opt/srv/docs". The directory needs at least one '/' or substring throws.
				String parentDir = configDir.substring(0,configDir.lastIndexOf("/"));
				newMagicFolder2 = parentDir.substring(0,parentDir.lastIndexOf("/")+1)+"docs";
			} else if (cwsi.getWebServer().equals("Apache")) {
				String rpath = cwsi.getWebServerDir();
				File myfile = new File(defaulthtdocs);
				// The stock /var/www/html is used only for the exact /etc/httpd/conf directory and
				// only when it exists. Otherwise "/usr/local/apache/conf" gives
				// "/usr/local/apache/htdocs".
				if (myfile.exists() && myfile.isDirectory() && rpath.equals(defaultconf)) {
					newMagicFolder2 = defaulthtdocs;
				} else {
					newMagicFolder2 = rpath.substring(0,rpath.lastIndexOf("/")+1)+"htdocs";
				}
			} else {
				String rpath = "";
				// "0" is the all-IIS entry built above.
				if (cwsi.getWebServerDir().equals("0")) {
					rpath = IISWebRoot("All");
				} else {
					rpath = IISWebRoot(cwsi.getWebServerDisplay());
				}

				// So we have the first part.
				newMagicFolder2 = rpath;
			}

			// Paths above are built with '/', so convert them on Windows.
			if (File.separatorChar == '\\') {
				newMagicFolder2 = newMagicFolder2.replace('/','\\');
			}

			customCodePanelProxy.setVariable("$USER_MAGIC_FOLDER_2$",newMagicFolder2);
		}

		customCodePanelProxy.setVariable("$WEB_SERVER_LIST$",localWSList);

		return true;
	}

	// The ItemListener interface.
	// All the stuff below here refers to button states.

	public void itemStateChanged(ItemEvent ie)
	{
		CheckEnabled();
	}

	/**
	 * Add, Edit, Remove and the list work only with the other-webserver option. Next is enabled
	 * unless that option is chosen with no servers configured.
	 */
	protected void CheckEnabled()
	{
		addButton.setEnabled(cbOtherWebserver.isSelected());
		editButton.setEnabled(cbOtherWebserver.isSelected() && !list.isSelectionEmpty());
		removeButton.setEnabled(cbOtherWebserver.isSelected() && !list.isSelectionEmpty());
		list.setEnabled(cbOtherWebserver.isSelected());
		gui.setNextButtonEnabled(!cbOtherWebserver.isSelected() || (configList.size()>0));
	}

	// If there are no web servers configured, we cannot continue
	// by default.

	public void panelIsDisplayed()
	{
		gui.setNextButtonEnabled(!cbOtherWebserver.isSelected() || (configList.size()>0) );
	}
}
