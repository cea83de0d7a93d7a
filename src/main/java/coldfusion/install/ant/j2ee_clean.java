/*
 * Sets the message, the clean-up build file and the properties file for removing temporary files.
 */
package coldfusion.install.ant;

public class j2ee_clean extends ExecuteANTScript {   
	
	public void configureCustomAction() {
	   // set up variables
	   ANTMessage = "Cleaning up temp files";
	   ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-clean.xml";
	   ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	}
}
