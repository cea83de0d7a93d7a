/*
 * Sets the wizardconfig build file for the updater, with the same message and properties file as
 * the jrun-xml update step.
 */
package coldfusion.install.ant;

public class installer_standalone_updater_wizardconfig extends ExecuteANTScript {

    public void configureCustomAction()
    {

        ANTMessage = "Updating properties";
        ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater-wizardconfig.xml";
        ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.properties";
    }
}
