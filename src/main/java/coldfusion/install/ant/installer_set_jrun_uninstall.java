/*
 * Uses the same message and properties file as the other uninstall registry steps, but points at
 * its own Ant build file.
 */
package coldfusion.install.ant;

public class installer_set_jrun_uninstall extends ExecuteANTScript {

	public void configureCustomAction() {
		// set up variables
		ANTMessage 				= "Configuring Uninstall Registry";
		ANTScriptLocation 		= "Z:/installers/AntInstalltimeScripts/installer-set-jrun-uninstall.xml";
		ANTScriptProperties 	= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	}
}
