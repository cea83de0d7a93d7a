package coldfusion.install.ant;

/**
 * Configures application shortcuts through installer-configure-shortcuts.xml, reading the shared
 * installer-ear.properties.
 */
public class installer_configure_shortcuts extends ExecuteANTScript
{
	public void configureCustomAction() {
		// set up variables
		// This can be done on Install
		ANTMessage 						= "Configuring Application Shortcuts";
		ANTScriptLocation 				= "Z:/installers/AntInstalltimeScripts/installer-configure-shortcuts.xml";
		ANTScriptProperties 			= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	} // end configureCustomAction()
}
