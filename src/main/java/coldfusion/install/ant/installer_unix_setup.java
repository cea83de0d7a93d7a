package coldfusion.install.ant;

/**
 * Unix configuration runs on install only; DoOnUninstall is cleared so uninstall skips this step.
 */
public class installer_unix_setup extends ExecuteANTScript {

public void configureCustomAction() {
    // set up variables
    // This can be done on Install only (not on Uninstall)
    ANTMessage 						= "Configuring ColdFusion for Unix";
    ANTScriptLocation 				= "Z:/installers/AntInstalltimeScripts/installer-unix-setup.xml";
    ANTScriptProperties 			= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";

    DoOnInstall						= true;
    DoOnUninstall					= false;
}

}
