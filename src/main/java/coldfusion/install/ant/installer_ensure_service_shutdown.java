/*
 * Names the Ant build file and properties file for making sure the services are stopped, and marks
 * the step to run on install but not on uninstall.
 */
package coldfusion.install.ant;

public class installer_ensure_service_shutdown extends ExecuteANTScript
{

    public void configureCustomAction()
    {
        ANTMessage = "Ensuring ColdFusion Services are Shutdown";
        ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer_ensure_services_shutdown.xml";
        ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/installer-ear.properties";
        DoOnInstall = true;
        DoOnUninstall = false;
    }

}
