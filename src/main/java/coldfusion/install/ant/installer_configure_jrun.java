package coldfusion.install.ant;

/**
 * Configures the application server with installer-JRun-configure.xml and the shared
 * installer-ear.properties.
 */
public class installer_configure_jrun extends ExecuteANTScript {

	public void configureCustomAction() {
			// set up variables
			// These can be done on Install
			ANTMessage 						= "Configuring Application Server";
			ANTScriptLocation 				= "Z:/installers/AntInstalltimeScripts/installer-JRun-configure.xml";
			ANTScriptProperties 			= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	}
}
