package coldfusion.install.ant;

/**
 * Creates the WAR file through installer-war.xml with the shared EAR properties.
 */
public class j2ee_war extends ExecuteANTScript {

	public void configureCustomAction() {
			// set up variables
			// These can be done on Install
			ANTMessage 						= "Creating WAR file";
			ANTScriptLocation 		= "Z:/installers/AntInstalltimeScripts/installer-war.xml";
			ANTScriptProperties 	= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	}
}
