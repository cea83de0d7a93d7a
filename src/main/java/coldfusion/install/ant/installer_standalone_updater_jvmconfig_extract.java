/*
 * Works like the jvmconfig step, with the same message and properties file, but points at the
 * extract variant of that build file.
 */
package coldfusion.install.ant;

public class installer_standalone_updater_jvmconfig_extract extends ExecuteANTScript {

    public void configureCustomAction()
    {

        ANTMessage = "Updating Configuration";
        ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater-jvmconfig-extract.xml";
        ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-standalone-updater.properties";
    }

}
