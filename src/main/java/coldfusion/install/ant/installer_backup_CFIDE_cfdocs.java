/*
 * configureCustomAction sets the script fields and, when ip is present, records base and rename
 * paths for the CFIDE and cfdocs folders under $USER_MAGIC_FOLDER_3_1$ in installer variables.
 */
package coldfusion.install.ant;

import java.io.File;

public class installer_backup_CFIDE_cfdocs extends ExecuteANTScript {
	/**
	 * For an existing folder, stores its path and the first free name among path_old, path_old1,
	 * path_old2 and so on; with X_old and X_old1 already present, X_old2 is chosen. A missing
	 * folder gets an empty rename value, and its base variable is not set.
	 */
	private void getRenameLocation(String sOrigPath,String sBaseVariableName,String sRenameVariableName)
	{
		String sBasePath = "";
		int iTryCount = 1;
		File f = new File(sOrigPath);
		
		if (f!=null && f.exists())
		{
			super.ip.setVariable(sBaseVariableName,sOrigPath);
			sBasePath = sOrigPath+"_old";
			f = new File(sBasePath);
			
			while ((f!=null) && (f.exists()))
			{
				sBasePath = sOrigPath+"_old"+iTryCount;
				f = new File(sBasePath);
				iTryCount++;
			}
			
			super.ip.setVariable(sRenameVariableName,sBasePath);
		}
		else
		{
			super.ip.setVariable(sRenameVariableName,"");
		}
	}
	
	public void configureCustomAction() {
		// set up variables
		ANTMessage 						= "Backing up CFDocs and CFIDE";
		ANTScriptLocation 				= "Z:/installers/AntInstalltimeScripts/installer-backup-CFIDE-cfdocs.xml";
		ANTScriptProperties 			= "Z:/installers/AntInstalltimeScripts/installer-ear.properties";

		// When ip is null, only the script fields are set.
		if (super.ip!=null)
		{
			String sMagicFolder = doSubstitute("$USER_MAGIC_FOLDER_3_1$");
			String sCFIDE = sMagicFolder + "/CFIDE";
			String sCFDOCS = sMagicFolder + "/cfdocs";
			getRenameLocation(sCFIDE,"$CFIDE_FOLDER_BASE$","$CFIDE_FOLDER_RENAME$");
			getRenameLocation(sCFDOCS,"$CFDOCS_FOLDER_BASE$","$CFDOCS_FOLDER_RENAME$");
		}
	}
}
