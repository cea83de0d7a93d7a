/*
 * Runs install and uninstall steps through the Launcher, using Ant scripts from the /scripts test
 * resource that write their results into a temporary folder named by the OUT variable. Each test
 * checks what was printed, the files written and the result variables. Steps passed to walk run in
 * the order given. Setting the launcher's uninstall field runs the uninstall side instead, and run
 * takes a single step.
 */
package coldfusion.install.ant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;

import host.Launcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jrunx.connectorinstaller.WebServerInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExecuteANTScriptTest {
    @TempDir
    Path out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();

    Launcher launcher(Map<String, Object> vars) throws Exception {
        // scriptsFolder is static and read when a step looks up a script, so it is set before any
        // step runs. Resources missing from the classpath are then taken from this folder.
        InstallerProxy.scriptsFolder = new File(getClass().getResource("/scripts").toURI());
        Launcher launcher = new Launcher(vars, new ByteArrayInputStream(new byte[0]), new PrintStream(printed));
        // The scripts write their output files under the folder named by OUT.
        InstallerProxy.getVariables().put("OUT", out.toString());
        return launcher;
    }

    static Object var(String name) {
        return InstallerProxy.getVariables().get(name);
    }

    String read(String name) throws Exception {
        // Trimmed so the newline a script leaves does not affect the comparison.
        return Files.readString(out.resolve(name)).trim();
    }

    @Test
    void stepsRunTheirScriptsAndAFailureIsLogged() throws Exception {
        // The setup step fails, but the EAR step still runs and writes USER_INSTALL_DIR plus /lib.
        // The failure text goes into CF_INSTALL_ERROR, and INSTALL_SUCCESS becomes NONFATAL_ERROR
        // rather than a failure that stops the walk.
        launcher(Map.of("USER_INSTALL_DIR", "/opt/server")).walk(List.of(new installer_unix_setup(), new j2ee_ear()));
        assertTrue(printed.toString().contains("Creating EAR file"));
        assertEquals("/opt/server/lib", read("ear.txt"));
        assertTrue(var("CF_INSTALL_ERROR").toString().contains("setup failed"));
        assertEquals("NONFATAL_ERROR", var("INSTALL_SUCCESS"));
    }

    @Test
    void uninstallRunsOnlyWhereTheStepAsks() throws Exception {
        Launcher launcher = launcher(Map.of());
        launcher.uninstall = true;
        // Of these four steps, only the service and JRun configuration steps write on uninstall,
        // in that order, which gives "service server". No EAR file is made.
        launcher.walk(List.of(new installer_windows_service(), new installer_configure_jrun_full(), new installer_unix_setup(), new j2ee_ear()));
        assertEquals("service server", read("uninstall.txt"));
        assertFalse(Files.exists(out.resolve("ear.txt")));
        assertEquals("SUCCESS", var("INSTALL_SUCCESS"));
    }

    @Test
    void connectorScriptRunsForEachServerAndGoesOnAfterAFailure() throws Exception {
        WebServerInfo apache = new WebServerInfo();
        apache.setWebServer("Apache");
        apache.setWebServerDirectory("/missing/conf");
        apache.setApacheBinPath("/bin/httpd");
        apache.setApacheScriptPath("/bin/apachectl");
        WebServerInfo nes = new WebServerInfo();
        nes.setWebServer("NES");
        nes.setWebServerDirectory(out.toString());
        nes.getAllMappingsVector().add(".cfm");
        nes.getAllMappingsVector().add(".jsp");
        launcher(Map.of("WEB_SERVER_LIST", new ArrayList<Object>(List.of(apache, nes)), "INSTALLER_TYPE", "0",
                "USER_MAGIC_FOLDER_3_1", "/www")).run(new MacromediaDoWSConfig());
        // Apache has no mappings of its own, so it gets .cfm,.cfc,.cfml plus its -bin and -script
        // paths. Output files are numbered by list index.
        assertEquals("-server default -ws apache -dir /missing/conf -bin /bin/httpd -script /bin/apachectl -map .cfm,.cfc,.cfml -coldfusion -v", read("ws0.txt"));
        // NES has no -bin or -script, and its own mappings are joined with commas.
        assertEquals("-server default -ws nes -dir " + out + " -map .cfm,.jsp -coldfusion -v", read("ws1.txt"));
        // Apache fails on its missing directory, yet NES is still configured and DID_CONNECTORS is
        // set.
        assertTrue(var("CF_INSTALL_ERROR").toString().startsWith("Error adding connector to webserver: Apache"));
        assertEquals("true", var("DID_CONNECTORS"));
    }

    @Test
    void backupFindsFreeRenameNames(@TempDir Path www) throws Exception {
        Files.createDirectories(www.resolve("CFIDE_old1"));
        Files.createDirectories(www.resolve("CFIDE_old"));
        Files.createDirectories(www.resolve("CFIDE"));
        launcher(Map.of("USER_MAGIC_FOLDER_3_1", www.toString())).run(new installer_backup_CFIDE_cfdocs());
        // CFIDE_old and CFIDE_old1 already exist, so the backup takes the next free number, 2.
        // With no cfdocs folder present, CFDOCS_FOLDER_RENAME stays empty.
        assertEquals(www + "/CFIDE_old2", read("backup.txt"));
        assertEquals("", var("CFDOCS_FOLDER_RENAME"));
        assertEquals("SUCCESS", var("INSTALL_SUCCESS"));
    }
}
