/*
 * Fills the inherited message, Ant build file and shared properties file for the step that
 * prepares uninstall registry entries.
 */
package coldfusion.install.ant;

public class installer_prepare_uninstall_registry extends ExecuteANTScript {
   public void configureCustomAction() {
	   // set up variables
	   ANTMessage 					= "Configuring Uninstall Registry";
	   ANTScriptLocation 		= "Z:/installers/AntInstalltimeScripts/installer-prepare-uninstall-registry.xml";
	   ANTScriptProperties 	= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
   }
}
