package coldfusion.install.ant;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Install action that runs an ANT script in process. Each step sets the script, its properties
 * file and its message in configureCustomAction(); the properties' $VARIABLES$ are substituted
 * before the script's default target runs, and ANT's output goes to the install log.
 */
public class ExecuteANTScript extends CustomCodeAction {
	protected String ANTMessage = "";
	protected String ANTScriptLocation = "";
	protected String ANTScriptProperties = "";
	protected String ANTUninstallScriptLocation = "";
	protected String ANTUninstallScriptProperties = "";
	protected boolean DoOnInstall = true;
	protected boolean DoOnUninstall = false;
	protected InstallerProxy ip = null;

	// The temp copy of the script being run, and the script's own file name.
	private File tmpScript = null;
	private String scriptName = "";

	public void configureCustomAction() {
	}

	public void install(InstallerProxy ip) {
		this.ip = ip;
		configureCustomAction();
		if (DoOnInstall)
			run(ANTScriptProperties, ANTScriptLocation);
	}

	public void uninstall(UninstallerProxy up) {
		this.ip = up;
		configureCustomAction();
		if (DoOnUninstall)
			run(ANTUninstallScriptProperties, ANTUninstallScriptLocation);
	}

	// A failure is logged and the install goes on with the next step.
	private void run(String properties, String script) {
		try {
			ExecuteANTScript(properties, script);
		}
		catch (Throwable t) {
			logError((CustomError)ip.getService(CustomError.class), "Error running ANT script: "+script+"\r\n"+"ErrorString: "+t.toString());
		}
	}

	public String getInstallStatusMessage() {
		configureCustomAction();
		return doSubstitute(ANTMessage);
	}

	public String getUninstallStatusMessage() {
		configureCustomAction();
		return doSubstitute(ANTMessage);
	}

	/**
	 * Runs the default target of the script with the properties of the properties file, their
	 * $VARIABLES$ substituted. Both files come from the installer as temp copies.
	 */
	public void ExecuteANTScript(String properties, String script) throws Exception {
		Properties props = new Properties();
		File tmpProperties = ip.saveURLContentToFile(ip.getResource(properties));
		try (InputStream in = new FileInputStream(tmpProperties)) {
			props.load(in);
		}
		tmpScript = ip.saveURLContentToFile(ip.getResource(script));
		scriptName = new File(script).getName();
		convertTmpFileName();

		Project project = new Project();
		DefaultLogger logger = new DefaultLogger();
		logger.setOutputPrintStream(System.err);
		logger.setErrorPrintStream(System.err);
		logger.setMessageOutputLevel(Project.MSG_INFO);
		project.addBuildListener(logger);
		Throwable error = null;
		project.fireBuildStarted();
		try {
			project.init();
			for (String name : props.stringPropertyNames())
				project.setUserProperty(name, doSubstitute(props.getProperty(name)));
			ProjectHelper.configureProject(project, tmpScript);
			project.executeTarget(project.getDefaultTarget());
		}
		catch (RuntimeException e) {
			error = e;
			throw e;
		}
		finally {
			project.fireBuildFinished(error);
		}
	}

	/** Logs the message as an installer error and also stores it in $CF_INSTALL_ERROR$. */
	public void logError(CustomError ce, String message) {
		ce.appendError(message, 96);
		ce.setLogDescription(message);
		ce.log();
		ip.setVariable("$CF_INSTALL_ERROR$", message);
	}

	/**
	 * Renames the temp copy of the script, which the installer names at random, to the script's
	 * own file name, so that ANT's messages in the install log name the script.
	 */
	public void convertTmpFileName() {
		if (tmpScript == null || tmpScript.getName().equals(scriptName))
			return;
		try {
			File dir = Files.createTempDirectory("ant").toFile();
			dir.deleteOnExit();
			File named = new File(dir, scriptName);
			if (tmpScript.renameTo(named)) {
				named.deleteOnExit();
				tmpScript = named;
			}
		}
		catch (IOException e) {
		}
	}

	/** Substitutes the installer variables in the text; before install there is nothing to use. */
	public String doSubstitute(String text) {
		if (ip == null)
			return text;
		return ip.substitute(text);
	}
}
