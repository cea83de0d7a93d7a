/*
 * Sets the message for building the EAR and points at the rds EAR build file and the shared
 * properties file.
 */
package coldfusion.install.ant;

public class j2ee_ear extends ExecuteANTScript {   
		
	public void configureCustomAction() {
	   // set up variables
	   ANTMessage = "Creating EAR file";
	   ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-ear-rds.xml";
	   ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	}
}
