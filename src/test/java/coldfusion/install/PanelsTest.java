/*
 * Drives each install panel through the Launcher harness, seeding installer variables and then
 * checking widget state, whether Next is enabled, and the variables the panel writes into the
 * static table that InstallerProxy shares. The start method builds a launcher with empty input and
 * discarded output and keeps it in a field, so close can dispose its frame after each test. Where
 * a panel should refuse Next, the future from Dialogs.answerNext is taken before next() is
 * pressed, and the message it yields is compared with the expected text.
 */
package coldfusion.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;

import host.Launcher;

import java.io.ByteArrayInputStream;
import java.io.PrintStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The install panels as the launcher shows them: pre-install check, install type, install folder
 * and the two password panels.
 */
class PanelsTest {
    Launcher launcher;

    /**
     * Reads the arguments two at a time as name then value, so start("A", "1", "B", "2") seeds
     * {A=1, B=2} and start() seeds nothing. An odd count throws ArrayIndexOutOfBoundsException on
     * the missing value.
     */
    Launcher start(String... pairs) {
        Map<String, String> vars = new HashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2)
            vars.put(pairs[i], pairs[i + 1]);
        // Stored in the field as well as returned, so close() can find the frame to dispose.
        return launcher = new Launcher(vars, new ByteArrayInputStream(new byte[0]), new PrintStream(OutputStream.nullOutputStream()));
    }

    /**
     * Reads the shared table directly, keyed by the bare name without surrounding '$'.
     */
    static Object variable(String name) {
        return InstallerProxy.getVariables().get(name);
    }

    @AfterEach
    void close() throws Exception {
        // Disposal runs on the Swing event thread and is skipped when the launcher has no frame.
        if (launcher.getFrame() != null)
            SwingUtilities.invokeAndWait(launcher.getFrame()::dispose);
    }

    /**
     * Only the services result and its exit override vary. Compatibility fails but has SHOW_COMPAT
     * false, and the C++ runtime check passes, so the expected rows are the admin, services and
     * data-access checks, in that order.
     */
    static String[] checks(String services, String override) {
        return new String[] {"OK_ADMIN", "false", "OK_SERVICES", services, "SERVICE_EXIT_OVERRIDE", override,
            "OK_COMPAT", "false", "SHOW_COMPAT", "false", "OK_MDAC", "false", "SHOW_MDAC", "true",
            "OK_CPPRUNTIME", "true", "SHOW_CPPRUNTIME", "true"};
    }

    /**
     * Collects the text of each JLabel directly under bottomPanel, with '|' after each one, so
     * three labels give "a|b|c|". Nested labels and other components are not read.
     */
    static String rows(MacromediaPreInstallCheckPanel panel) {
        StringBuilder sb = new StringBuilder();
        for (java.awt.Component c : panel.bottomPanel.getComponents())
            if (c instanceof JLabel)
                sb.append(((JLabel) c).getText()).append('|');
        return sb.toString();
    }

    @Test
    void preInstallCheckListsEachFailedCheck() throws Exception {
        // A services failure with no override is an error row and keeps Next disabled.
        start(checks("false", "false"));
        MacromediaPreInstallCheckPanel panel = new MacromediaPreInstallCheckPanel();
        launcher.show(panel);
        assertEquals("Warning: Root user|Error: Services marked for deletion|Warning: Data access components|", rows(panel));
        assertFalse(launcher.isNextEnabled());
        // Closed by hand so the first frame is disposed before the field points at the second
        // launcher; the @AfterEach close then handles the second one.
        close();

        // The same failure with the override set becomes a warning and no longer blocks Next.
        start(checks("false", "true"));
        panel = new MacromediaPreInstallCheckPanel();
        launcher.show(panel);
        assertEquals("Warning: Root user|Warning: Services marked for deletion|Warning: Data access components|", rows(panel));
        assertTrue(launcher.isNextEnabled());
    }

    @Test
    void installTypeSetsTheChosenType() throws Exception {
        // With no earlier installs detected, the default choice gives INSTALLER_TYPE "0" and
        // EXPAND_ARCHIVE "false". The WAR box starts disabled while the expand box is shown.
        start("IS_SERVER_INSTALLER_ENABLED", "true", "UPDATER_TYPE", "0", "PREV_CFMX_DETECTION", "false", "PREV_JRUN4_DETECTION", "false");
        MacromediaInstallTypePanel panel = new MacromediaInstallTypePanel();
        launcher.show(panel);
        assertFalse(panel.cbWarFile.isEnabled());
        assertTrue(panel.cbExpandEarWarFile.isShowing());
        assertTrue(launcher.next());
        assertEquals("0", variable("INSTALLER_TYPE"));
        assertEquals("false", variable("EXPAND_ARCHIVE"));

        // J2EE is selected before the WAR box, which is disabled until then. These widget changes
        // run on the event thread, and the result is type "2" with expansion "true".
        SwingUtilities.invokeAndWait(() -> {
            panel.cbJ2EE.setSelected(true);
            panel.cbWarFile.setSelected(true);
            panel.cbExpandEarWarFile.setSelected(true);
        });
        assertTrue(launcher.next());
        assertEquals("2", variable("INSTALLER_TYPE"));
        assertEquals("true", variable("EXPAND_ARCHIVE"));
    }

    @Test
    void installTypeMovesOffDisabledChoices() throws Exception {
        // A detected earlier install disables the app-server choice, so Next lands on type "3"
        // rather than the default "0".
        start("IS_SERVER_INSTALLER_ENABLED", "true", "UPDATER_TYPE", "0", "PREV_CFMX_DETECTION", "true", "PREV_JRUN4_DETECTION", "false");
        MacromediaInstallTypePanel panel = new MacromediaInstallTypePanel();
        launcher.show(panel);
        assertFalse(panel.cbAppServer.isEnabled());
        assertTrue(launcher.next());
        assertEquals("3", variable("INSTALLER_TYPE"));

        // The panel is shown again so that its setup reruns with the changed detection flag. With
        // JRun also detected, that choice is disabled too, and the selection falls to the EAR
        // file, type "1".
        InstallerProxy.getVariables().put("PREV_JRUN4_DETECTION", "true");
        launcher.show(panel);
        assertFalse(panel.cbJRun.isEnabled());
        assertTrue(panel.cbEarFile.isEnabled());
        assertTrue(launcher.next());
        assertEquals("1", variable("INSTALLER_TYPE"));
    }

    @Test
    void installFolderRefusesSpacesAndKeepsTheChosenFolder() throws Exception {
        start("DEFAULT_INSTALL_FOLDER_NAME", "server");
        MacromediaCFMXInstallFolderPanel panel = new MacromediaCFMXInstallFolderPanel();
        launcher.show(panel);
        // The default folder is the seeded name under /opt, so "server" gives "/opt/server".
        assertEquals("/opt/server", panel.edDirectory.getText());

        // Any space in the path is refused. Next returns false, the message is shown, and
        // USER_INSTALL_DIR stays unset.
        panel.edDirectory.setText("/opt/my server");
        CompletableFuture<String> message = Dialogs.answerNext();
        assertFalse(launcher.next());
        assertEquals("The folder name cannot contain spaces.", message.get(10, TimeUnit.SECONDS));
        assertNull(variable("USER_INSTALL_DIR"));

        // Surrounding blanks are trimmed before the folder is stored, so " /srv/server " becomes
        // "/srv/server".
        panel.edDirectory.setText(" /srv/server ");
        assertTrue(launcher.next());
        assertEquals("/srv/server", variable("USER_INSTALL_DIR"));
    }

    @Test
    void adminPasswordRefusesBlankAndUnequalThenStoresBoth() throws Exception {
        start();
        MacromediaAdminPassword panel = new MacromediaAdminPassword();
        launcher.show(panel);
        // Two spaces count as blank, so the check looks at the trimmed text.
        panel.passwordField1.setText("  ");
        panel.passwordField2.setText("  ");
        CompletableFuture<String> message = Dialogs.answerNext();
        assertFalse(launcher.next());
        assertEquals("The password cannot be blank.", message.get(10, TimeUnit.SECONDS));

        panel.passwordField1.setText("secret");
        panel.passwordField2.setText("other");
        message = Dialogs.answerNext();
        assertFalse(launcher.next());
        assertEquals("The two passwords must be the same.", message.get(10, TimeUnit.SECONDS));
        // Neither refusal writes a password variable.
        assertNull(variable("ADMIN_PASSWORD"));

        panel.passwordField1.setText("secret");
        panel.passwordField2.setText("secret");
        assertTrue(launcher.next());
        // An accepted password is written to both ADMIN_PASSWORD and ADMIN_PASSWORD_1.
        assertEquals("secret", variable("ADMIN_PASSWORD"));
        assertEquals("secret", variable("ADMIN_PASSWORD_1"));
    }

    @Test
    void managementPasswordNeedsAUserName() throws Exception {
        // Matching passwords are still refused while the user name is blank.
        start("LICENSE_MODE", "developer");
        MacromediaJMCPassword panel = new MacromediaJMCPassword();
        launcher.show(panel);
        panel.passwordField1.setText("pw");
        panel.passwordField2.setText("pw");
        CompletableFuture<String> message = Dialogs.answerNext();
        assertFalse(launcher.next());
        assertEquals("The user name cannot be blank.", message.get(10, TimeUnit.SECONDS));

        panel.usernameField.setText(" admin ");
        panel.passwordField1.setText("pw");
        panel.passwordField2.setText("pw");
        assertTrue(launcher.next());
        // The user name is trimmed, and in the seeded developer license mode JRUN_SERIALNUMBER is
        // set to the empty string.
        assertEquals("admin", variable("JMC_USERNAME"));
        assertEquals("pw", variable("JMC_PASSWORD"));
        assertEquals("", variable("JRUN_SERIALNUMBER"));
    }
}
