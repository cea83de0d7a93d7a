/*
 * Installer action that adds a web server connector for each entry in the installer variable
 * $WEB_SERVER_LIST$. install() first fills the script fields through configureCustomAction(), then
 * runs CheckJRunPortsActive(). For each listed server it builds an argument vector, copies it into
 * numbered $WSCONFIG_ARGLINEnn$ installer variables and runs the Ant script once. A failure for
 * one server is logged and the loop goes on to the next; any other failure is logged and ends the
 * loop. $DID_CONNECTORS$ is then set to "true" or "false" from the port check alone.
 */
package coldfusion.install.ant;

import coldfusion.install.PortChecker;

import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import jrunx.connectorinstaller.IISWebSites;
import jrunx.connectorinstaller.WebServerInfo;

public class MacromediaDoWSConfig extends ExecuteANTScript
{

	public void configureCustomAction()
	{
		// set up variables
		// These can be done on Install
		ANTMessage = "Installing Web Server Connectors";
		// A separator other than '/' selects the launch script for install; on '/' systems a
		// different preparation script is used, while uninstall uses the launch script on both.
		if (File.separatorChar!='/')
		{
			ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-launch-wsconfig.xml";
		}
		else
		{
			ANTScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-prepare-cfmx-unix-connectors.xml";
		}
		ANTScriptProperties = "Z:/installers/AntInstalltimeScripts/wsconfig-install.properties";
		// These can be done on Uninstall
		ANTUninstallScriptLocation = "Z:/installers/AntInstalltimeScripts/installer-launch-wsconfig.xml";
		ANTUninstallScriptProperties = "Z:/installers/AntInstalltimeScripts/wsconfig-uninstall.properties";

		// Enables the uninstall path, which takes its build and properties files from the
		// ANTUninstall fields set above.
		DoOnUninstall = true;

	} // end configureCustomAction()


	public MacromediaDoWSConfig()
	{
	}

	/**
	 * Returns true on '/' systems or when the server list is missing or empty. Otherwise it
	 * reports whether the port chosen by $INSTALLER_TYPE$ is active: type "3" checks 2902, type
	 * "0" checks 2901, and any other type leaves -1, which gives false. An exception while the
	 * port is being chosen also leaves -1.
	 */
	public boolean CheckJRunPortsActive( )
	{
		// On Unix the connectors are always done; elsewhere the JRun port
		// for the install type must be active.
		if (File.separatorChar == '/')
		{
			return(true);
		}

		String sIT = (String)ip.getVariable("$INSTALLER_TYPE$");

		int PortNumber = -1;

		Object AllWebConnectorsO = null;
		try
		{
			AllWebConnectorsO = ip.getVariable("$WEB_SERVER_LIST$");

			if (sIT.equalsIgnoreCase("3") )
			{
				PortNumber = 2902;
			}
			else if (sIT.equalsIgnoreCase("0"))
			{
				PortNumber = 2901;
			}
		}
		catch (Throwable t)
		{
			PortNumber = -1;
		}

		// With no servers listed, the port does not matter, so true is returned before any port is
		// tested.
		if (AllWebConnectorsO == null || AllWebConnectorsO.equals("") || (((ArrayList)AllWebConnectorsO).size() == 0))
		{
			return(true);
		}

		if (PortNumber > -1)
			return(PortChecker.IsPortActive( PortNumber ));
		else
			return(false);

	}

	public void install(InstallerProxy ip)
	{
		// CheckJRunPortsActive reads ip, so ip must be stored before that call.
		this.ip = ip;

		configureCustomAction();
		boolean bJRunPortsActive = CheckJRunPortsActive( );
		Object AllWebConnectorsO;

		try {
			AllWebConnectorsO = ip.getVariable("$WEB_SERVER_LIST$");
			String sUserMagicFolder = ip.getVariable("$USER_MAGIC_FOLDER_3_1$").toString();

			// There are Web Servers?
			if ((AllWebConnectorsO != null) && (! AllWebConnectorsO.equals("")) && (bJRunPortsActive))
			{
				ArrayList AllWebConnectors = (ArrayList)AllWebConnectorsO;

				// A separator other than '/' gives "javaw.exe"; otherwise plain "java" is used.
				String sJava = "java";
				if (File.separatorChar!='/')
					sJava = sJava + "w.exe";
				ip.setVariable( "$WSCONFIG_JAVA$", sJava );
				String sCommandLine = "";
				String sMapableList = "";
				Vector args = new Vector(0);
				
				// Determine Installation type
				String sServerName = "";
				if (ip.getVariable("$INSTALLER_TYPE$").equals("3"))
					sServerName = "cfusion";
				else
					sServerName = "default";
				
				// The total is stored as the last index (size minus one), matching
				// $WSCONFIG_CONNECTOR_CURRENT$, which runs from 0 to size minus one; three servers
				// give a total of 2.
				ip.setVariable("$WSCONFIG_CONNECTOR_TOTAL$",String.valueOf(AllWebConnectors.size()-1));
				for ( int i=0; i<AllWebConnectors.size(); i++)
				{
					sCommandLine = "";
					sMapableList = "";
					String sOutFile = "ConnectorInstall"+i+".txt";
					args.clear();
					WebServerInfo wsi = (WebServerInfo)AllWebConnectors.get(i);
					
					// Joins the server's mappings with commas; if there are none, the default
					// ".cfm,.cfc,.cfml" list is used instead.
					for (int j=0; j<wsi.getAllMappingsVector().size(); j++)
					{
						if (!sMapableList.equals(""))
							sMapableList = sMapableList + ",";
						sMapableList = sMapableList + ((String)wsi.getAllMappingsVector().get(j));
					}
					if (sMapableList.equals(""))
					{
						sMapableList = ".cfm,.cfc,.cfml";
					}
					
					args.add("-server");
					args.add(sServerName);
					args.add("-ws");
					if (wsi.getWebServer().equals("IIS"))
					{
						args.add("IIS");
						args.add("-site");
						args.add(wsi.getWebServerDir());
						//determine if ISAPI or Filter only
						if(!IISWebSites.isIIS6()){
							args.add("-filter-prefix-only");	
						}
						args.add("-cfwebroot");
						args.add(sUserMagicFolder);
					}
					else if (wsi.getWebServer().equals("Apache"))
					{
						args.add("apache");
						args.add("-dir");
						args.add(wsi.getWebServerDir());
						// -bin and -script are passed only when the matching paths are non-empty.
						if (!wsi.getApacheBinPath().equals(""))
						{
							args.add("-bin");
							args.add(wsi.getApacheBinPath());
						}
						if (!wsi.getApacheScriptPath().equals(""))
						{
							args.add("-script");
							args.add(wsi.getApacheScriptPath());
						}
					}
					else
					{
						args.add("nes");
						args.add("-dir");
						args.add(wsi.getWebServerDir());
					}
					
					if (args.size() > 0)
					{
						args.add("-map");
						args.add(sMapableList);
						args.add("-coldfusion");
						args.add("-v");
						ip.setVariable("$OUTPUT_TEXT$",sOutFile);
						
						// Clears slots 00 through 20 first, so arguments left by a longer earlier
						// server do not carry into this run. Slot numbers below 10 get a leading
						// zero, so 5 becomes $WSCONFIG_ARGLINE05$.
						for (int z=0; z<=20; z++)
						{
							if (z<10)
								ip.setVariable("$WSCONFIG_ARGLINE0"+z+"$","");
							else
								ip.setVariable("$WSCONFIG_ARGLINE"+z+"$","");
						}
						
						// Copies each argument into its slot in order. An "IIS" run that includes
						// -filter-prefix-only fills slots 00 through 12.
						for (int z=0; z<args.size(); z++)
						{
							if (z<10)
								ip.setVariable("$WSCONFIG_ARGLINE0"+z+"$",(String)args.get(z));
							else
								ip.setVariable("$WSCONFIG_ARGLINE"+z+"$",(String)args.get(z));
						}
						ip.setVariable("$WSCONFIG_CONNECTOR_CURRENT$",String.valueOf(i));
						
						// An error for one server is logged with its display name, and the loop
						// moves on to the next server.
						try {
							ExecuteANTScript( ANTScriptProperties, ANTScriptLocation );
						}
						catch (Throwable t)
						{
							logError((CustomError)ip.getService(CustomError.class), "Error adding connector to webserver: "+wsi.getWebServerDisplay()+"\r\n"+"CommandLine: "+sCommandLine+"\r\n"+"ErrorString: "+t.toString());
						}
					}
				}
			}
		}
		catch (Throwable t)
		{
			// Reached if reading variables or building arguments throws; any servers not yet
			// handled are skipped.
			convertTmpFileName();
			logError((CustomError)ip.getService(CustomError.class), t.toString());
		}

		// Only the port check sets this flag, not whether any script run succeeded.
		if (bJRunPortsActive)
			ip.setVariable("$DID_CONNECTORS$", "true");
		else
			ip.setVariable("$DID_CONNECTORS$", "false");

	} // end install( InstallerProxy ip )


	/**
	 * Calls configureCustomAction again so ANTMessage is filled even if install has not run, then
	 * returns it after doSubstitute; the uninstall message below works the same way.
	 */
	public String getInstallStatusMessage()
	{
		configureCustomAction();

		return doSubstitute(ANTMessage);

	} // end getInstallStatusMessage()

	public String getUninstallStatusMessage()
	{
		configureCustomAction();

		return doSubstitute(ANTMessage);

	} // end getUninstallStatusMessage()
	

}
