/*
 * Sets the message, Ant build file and properties file for the step that lays out the directory
 * structure.
 */
package coldfusion.install.ant;

public class installer_standalone_extract extends ExecuteANTScript {
	
	 public void configureCustomAction() {
	  	// set up variables
	 	ANTMessage 				= "Configuring ColdFusion Directory Structure";
	 	ANTScriptLocation 		= "Z:/installers/AntInstalltimeScripts/installer-standalone-extract.xml";
		ANTScriptProperties 	= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	 }
}
