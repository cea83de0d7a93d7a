/*
 * Update step: sets a status message warning that the run may be long, and points at the updater
 * build file and updater properties.
 */
package coldfusion.install.ant;

public class installer_standalone_updater extends ExecuteANTScript {

    public void configureCustomAction()
    {

        ANTMessage = "Updating installation. This may take up to 10 minutes...";
        ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.xml";
        ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.properties";
    }
}
