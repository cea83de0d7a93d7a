package coldfusion.install.ant;

/**
 * Configures application DLLs through installer-configure-dlls.xml, reading the shared
 * installer-ear.properties.
 */
public class installer_configure_windows_dlls extends ExecuteANTScript
{
	public void configureCustomAction() {
		// set up variables
		// This can be done on Install
		ANTMessage 						= "Configuring Application DLL's";
		ANTScriptLocation 				= "Z:/installers/AntInstalltimeScripts/installer-configure-dlls.xml";
		ANTScriptProperties 			= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	} // end configureCustomAction()
}
