/*
 * Names the updater build file for updating properties, sharing the properties file used by the
 * other updater steps.
 */
package coldfusion.install.ant;

public class installer_standalone_updater_jrun_xml extends ExecuteANTScript {

    public void configureCustomAction()
    {

        ANTMessage = "Updating properties";
        ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater-jrun-xml.xml";
        ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.properties";
    }
}
