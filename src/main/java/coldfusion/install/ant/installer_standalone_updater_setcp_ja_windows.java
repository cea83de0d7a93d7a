/*
 * Points the update step at the setcp-ja-windows build file, using the shared updater properties
 * and an "Updating Configuration" message.
 */
package coldfusion.install.ant;

public class installer_standalone_updater_setcp_ja_windows extends ExecuteANTScript {

    public void configureCustomAction()
    {

        ANTMessage = "Updating Configuration";
        ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater-setcp-ja-windows.xml";
        ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.properties";
    }

}
