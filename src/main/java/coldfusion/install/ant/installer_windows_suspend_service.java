/*
 * Sets the message and the Ant build and properties files for suspending the services; the message
 * text is the same as the one used by the service configuration step.
 */
package coldfusion.install.ant;

public class installer_windows_suspend_service extends ExecuteANTScript {

public installer_windows_suspend_service() {
}

public void configureCustomAction() {
	// set up variables
	ANTMessage 						= "Configuring ColdFusion Service";
	ANTScriptLocation 				= "Z:/installers/AntInstalltimeScripts/installer_windows_suspend_services.xml";
	ANTScriptProperties 			= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	
} // end configureCustomAction()

}
