/*
 * Names the updater build file for the web server connector update, together with the shared
 * updater properties file.
 */
package coldfusion.install.ant;

public class installer_standalone_updater_wsconfig extends ExecuteANTScript {

	public void configureCustomAction() {

		ANTMessage 					= "Updating Web Server connectors";
		ANTScriptLocation 			= "Z:/installers/AntInstalltimeScripts/installer-standalone-updater-wsconfig.xml";
		ANTScriptProperties 		= "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.properties";
	}

}
