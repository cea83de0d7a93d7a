/*
 * Sets the message, the services build file and the shared updater properties file for the service
 * configuration update step.
 */
package coldfusion.install.ant;

public class installer_standalone_updater_services extends ExecuteANTScript {

    public void configureCustomAction()
    {
        ANTMessage = "Configuring Services";
        ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater-services.xml";
        ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.properties";
    }

}
