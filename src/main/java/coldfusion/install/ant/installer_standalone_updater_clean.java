/*
 * Uses the same message and updater properties as the plain updater step, but points at the clean
 * variant of the updater build file.
 */
package coldfusion.install.ant;

public class installer_standalone_updater_clean extends ExecuteANTScript {

    public void configureCustomAction()
    {

        ANTMessage = "Updating installation. This may take up to 10 minutes...";
        ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater-clean.xml";
        ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.properties";
    }
}
