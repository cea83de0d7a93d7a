/*
 * Sets the status message, Ant build file and properties file for the backup step; no uninstall
 * settings are given.
 */
package coldfusion.install.ant;

public class backup_j2ee extends ExecuteANTScript {   
	
	public void configureCustomAction() {
	   ANTMessage = "Backing-up previous installation of ColdFusion";
	   ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/Backup.xml";
	   ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/backup.properties";
	}

}
