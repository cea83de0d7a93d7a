/*
 * Sets the status message and the Ant build and properties files for the step that prepares the
 * web root.
 */
package coldfusion.install.ant;

public class installer_prepare_jrun_web extends ExecuteANTScript {
			
	public void configureCustomAction() {
	   // set up variables
		ANTMessage =	 	"Configuring Web Root";
		ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-prepare-jrun-web.xml";
		ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
	}

}
