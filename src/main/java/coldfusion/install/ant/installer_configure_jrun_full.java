package coldfusion.install.ant;

/**
 * Full JRun configuration on install. Uninstall runs its own script and reads
 * cf_uninstaller.properties instead of the install properties.
 */
public class installer_configure_jrun_full extends ExecuteANTScript {

	public void configureCustomAction() {
		// set up variables
		// These can be done on Install
		ANTMessage 						= "Configuring JRun Application Server";
		ANTScriptLocation 				= "Z:/installers/AntInstalltimeScripts/installer-JRun-Full-configure.xml";
		ANTScriptProperties 			= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
		// These can be done on Uninstall
		DoOnUninstall					= true;
		ANTUninstallScriptLocation 		= "Z:/installers/AntInstalltimeScripts/uninstaller-JRun-Full-configure.xml";
		ANTUninstallScriptProperties 	= "Z:/installers/AntInstalltimeScripts/cf_uninstaller.properties";
	} // end configureCustomAction()

}
