/*
 * Shows the license, confirmation and completion panels through the test Launcher and checks their
 * text, styles, variables and whether Next is allowed. Each test starts the Launcher with its own
 * variables. The frame from the previous test is disposed before a new one starts and after each
 * test.
 */
package coldfusion.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.InstallerProxy;

import host.Launcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import jrunx.connectorinstaller.WebServerInfo;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LicenseConfirmationCompleteTest {
    /**
     * Kept for the whole test, so the console test can read everything printed since start.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Launcher launcher;

    /**
     * Arguments alternate as key then value. The previous frame is closed first, because a test
     * may call start more than once.
     */
    void start(Object... kv) throws Exception {
        close();
        Map<Object, Object> vars = new HashMap<Object, Object>();
        for (int i = 0; i < kv.length; i += 2)
            vars.put(kv[i], kv[i + 1]);
        // The input is empty because these tests click panels and do not type.
        launcher = new Launcher(vars, new ByteArrayInputStream(new byte[0]), new PrintStream(out));
    }

    @AfterEach
    void close() throws Exception {
        // Disposal runs on the event thread. A Launcher that shows no panel may have no frame.
        if (launcher != null && launcher.getFrame() != null)
            SwingUtilities.invokeAndWait(launcher.getFrame()::dispose);
    }

    MacromediaInstallCompletePanel complete(Object... kv) throws Exception {
        start(kv);
        MacromediaInstallCompletePanel panel = new MacromediaInstallCompletePanel();
        launcher.show(panel);
        return panel;
    }

    @Test
    void licenseShowsLocaleTextSwitchesToEnglishAndBackAndNeedsYes() throws Exception {
        start("INSTALLER_LOCALE", "xx");
        LAPCustomPanel panel = new LAPCustomPanel();
        launcher.show(panel);
        assertEquals("Locale text\n", panel.panel.getText());
        assertFalse(launcher.isNextEnabled());
        assertFalse(launcher.next());
        // The switch button's listener is called directly with a null event; the first call shows
        // the English text.
        SwingUtilities.invokeAndWait(() -> panel.switchButton.getActionListeners()[0].actionPerformed(null));
        assertTrue(panel.panel.getText().contains("English text"));
        assertEquals("Show translation", panel.switchButton.getLabel());
        SwingUtilities.invokeAndWait(() -> panel.switchButton.getActionListeners()[0].actionPerformed(null));
        assertEquals("Locale text\n", panel.panel.getText());
        SwingUtilities.invokeAndWait(panel.rbYes::doClick);
        assertTrue(launcher.isNextEnabled());
        assertTrue(launcher.next());
    }

    @Test
    void licenseOfALocaleWithoutTextIsTheEnglishOne() throws Exception {
        // For "zz", readText finds no resource and returns null, so GetLocaleText falls back to
        // GetEnglishText.
        start("INSTALLER_LOCALE", "zz");
        LAPCustomCode lap = new LAPCustomCode();
        lap.init(CustomCodePanel.customCodePanelProxy, null);
        assertEquals(lap.GetEnglishText(), lap.GetLocaleText());
    }

    @Test
    void confirmationShowsTheChoicesAndOnlyTheNewFolderWhenShownAgain() throws Exception {
        WebServerInfo ws = new WebServerInfo();
        ws.setWebServer("Apache");
        ws.setWebServerDirectory("/etc/web/conf");
        // Type "0" produces "Server configuration". Because the selection is not "internal", the
        // list path runs: the Apache entry prints as "Apache : /etc/web/conf", followed by the web
        // root.
        start("USER_INSTALL_DIR", "/opt/one", "INSTALLER_TYPE", "0", "WEB_SERVER_SELECTION", "custom",
                "WEB_SERVER_LIST", new ArrayList<Object>(List.of(ws)), "USER_MAGIC_FOLDER_2", "/etc/web/htdocs");
        MacromediaCFMXConfirmationPanel panel = new MacromediaCFMXConfirmationPanel();
        launcher.show(panel);
        String text = panel.textPane.getText();
        for (String s : new String[] { "Server configuration", "/opt/one", "Apache : /etc/web/conf", "/etc/web/htdocs" })
            assertTrue(text.contains(s), s);
        StyledDocument doc = (StyledDocument) panel.doc;
        // Offset 0 is the first label, "Install Type:", written bold; the install folder value is
        // written in the regular style.
        assertTrue(StyleConstants.isBold(doc.getCharacterElement(0).getAttributes()));
        assertFalse(StyleConstants.isBold(doc.getCharacterElement(text.indexOf("/opt/one")).getAttributes()));
        assertEquals("Confirmation", panel.getTitle());

        // The panel is shown again after the variable changes. Because the old text is removed
        // first, the first folder disappears.
        InstallerProxy.getVariables().put("USER_INSTALL_DIR", "/opt/two");
        launcher.show(panel);
        text = panel.textPane.getText();
        assertFalse(text.contains("/opt/one"));
        assertTrue(text.contains("/opt/two"));
        // The first and last positions are the same, which proves the new folder appears exactly
        // once.
        assertEquals(text.indexOf("/opt/two"), text.lastIndexOf("/opt/two"));
    }

    @Test
    void completeShowsSuccessOrAFailureToAcknowledge() throws Exception {
        MacromediaInstallCompletePanel panel = complete("USER_INSTALL_DIR", "/opt/s");
        assertEquals("The server was installed in /opt/s.", panel.topLabel.getText());
        assertTrue(launcher.isNextEnabled());

        // Trace: "ERROR" is found at index 9 of "NONFATAL_ERROR". Since 9 > 0, the failure prompt
        // is used, and Next stays off until the acknowledgement box is clicked.
        MacromediaInstallCompletePanel failed = complete("INSTALL_SUCCESS", "NONFATAL_ERROR");
        assertEquals("The install finished with errors. See the install log for details.", failed.topLabel.getText());
        assertFalse(launcher.isNextEnabled());
        assertFalse(launcher.next());
        SwingUtilities.invokeAndWait(failed.cbClick::doClick);
        assertTrue(launcher.isNextEnabled());
        assertTrue(launcher.next());
    }

    @Test
    void completeOffersTheLaunchOnlyWhileTheServerAnswers() throws Exception {
        // The last value is a placeholder that the test fills with the listener's port.
        Object[] vars = { "IS_WINDOWS", "true", "INSTALLER_TYPE", "0", "DID_CONNECTORS", "true", "INTERNAL_PORT_NUMBER", "" };
        // Port 0 gives a free loopback port with a backlog of 1. While it is open, PortChecker
        // connects within its one-second limit, so the launch box is checked.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            vars[7] = "" + listener.getLocalPort();
            MacromediaInstallCompletePanel panel = complete(vars);
            assertTrue(panel.cbAdmin.isSelected());
            assertTrue(launcher.next());
            assertEquals("true", InstallerProxy.getVariables().get("LAUNCH_ADMIN"));
        }
        // The same port after the listener is closed: the connect fails, so the launch box is
        // disabled and LAUNCH_ADMIN becomes false.
        MacromediaInstallCompletePanel panel = complete(vars);
        assertFalse(panel.cbAdmin.isEnabled());
        assertTrue(launcher.next());
        assertEquals("false", InstallerProxy.getVariables().get("LAUNCH_ADMIN"));
    }

    @Test
    void confirmationConsolePrintsTheChoices() throws Exception {
        // Type "3" gives the separate application server label. "internal" takes the built-in
        // branch, with $PORT_NUMBER_STRING$ replaced by ":8300".
        start("USER_INSTALL_DIR", "/opt/c", "INSTALLER_TYPE", "3", "WEB_SERVER_SELECTION", "internal", "PORT_NUMBER_STRING", ":8300");
        launcher.walk(List.<Object>of(new MacromediaCFMXConfirmationConsole()));
        for (String s : new String[] { "Server with a separate application server", "/opt/c", "Built-in web server (localhost:8300)" })
            assertTrue(out.toString().contains(s), s);
    }
}
