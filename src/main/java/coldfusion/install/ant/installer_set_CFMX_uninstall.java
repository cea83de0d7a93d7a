/*
 * Points at its own build file for uninstall registry setup, with the same message and properties
 * file as the other registry steps.
 */
package coldfusion.install.ant;

public class installer_set_CFMX_uninstall extends ExecuteANTScript {

	public void configureCustomAction() {
		// set up variables
		ANTMessage 				= "Configuring Uninstall Registry";
		ANTScriptLocation 		= "Z:/installers/AntInstalltimeScripts/installer-set-CFMX-uninstall.xml";
		ANTScriptProperties 	= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	}
}
