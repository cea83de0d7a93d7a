/*
 * Sets the message and the build file that removes the WAR files packed into the EAR, with the
 * shared properties file.
 */
package coldfusion.install.ant;

public class j2ee_clean_war extends ExecuteANTScript {   
	
	public void configureCustomAction() {
	   // set up variables
	   ANTMessage = "Cleaning up WAR files included in EAR";
	   ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-clean-wars.xml";
	   ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	}
}
