/*
 * Sets the message and the updater build file for the jvmconfig update, with the shared updater
 * properties file.
 */
package coldfusion.install.ant;

public class installer_standalone_updater_jvmconfig extends ExecuteANTScript {

    public void configureCustomAction()
    {

        ANTMessage = "Updating Configuration";
        ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater-jvmconfig.xml";
        ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.properties";
    }

}
