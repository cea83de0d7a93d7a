package coldfusion.install.ant;

/**
 * Sets up the ColdFusion service on install. On uninstall it runs uninstaller_windows_service.xml
 * with cf_uninstaller.properties.
 */
public class installer_windows_service extends ExecuteANTScript {

public void configureCustomAction() {
	// set up variables
	// This can be done on Install only
	ANTMessage 						= "Configuring ColdFusion Service";
	ANTScriptLocation 				= "Z:/installers/AntInstalltimeScripts/installer_windows_service.xml";
	ANTScriptProperties 			= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	// This can be done on Uninstall
	ANTUninstallScriptLocation 		= "Z:/installers/AntInstalltimeScripts/uninstaller_windows_service.xml";
	ANTUninstallScriptProperties 	= "Z:/installers/AntInstalltimeScripts/cf_uninstaller.properties";
	
	DoOnInstall						= true;
	DoOnUninstall					= true;
} // end configureCustomAction()

}
