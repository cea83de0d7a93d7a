/*
 * Drives the web-server connector panel and its Add/Edit dialog through the Launcher, locating
 * Swing components by type and button text instead of by field. It asserts the list contents,
 * whether Next is enabled, and the variables written on Next. Every component read or change goes
 * through the event thread, and open() waits for the dialog by polling the window list. A test can
 * point the panel at a file of existing connectors through the connectors.file system property,
 * which close() clears after each test.
 */
package coldfusion.install;

import static org.junit.jupiter.api.Assertions.*;

import coldfusion.install.wsconfigwrapper.AddWSConfigDialog;

import com.zerog.ia.api.pub.InstallerProxy;

import host.Launcher;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jrunx.connectorinstaller.WebServerInfo;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * open() polls with no limit of its own, so this timeout is what fails a test whose dialog never
 * appears.
 */
@Timeout(60)
class WSConfigPanelTest {
    /**
     * These are field initialisers, so JUnit's default per-method instance gives every test its
     * own launcher and panel, seeded with INSTALLER_TYPE "0".
     */
    Launcher launcher = new Launcher(Map.of("INSTALLER_TYPE", "0"), new ByteArrayInputStream(new byte[0]), new PrintStream(new ByteArrayOutputStream()));
    MacromediaInstallerWSConfigPanel panel = new MacromediaInstallerWSConfigPanel();
    @TempDir
    Path dir;

    @AfterEach
    void close() throws Exception {
        // Cleared so a later test's panel does not read this test's connector file.
        System.clearProperty("connectors.file");
        if (launcher.getFrame() != null)
            SwingUtilities.invokeAndWait(launcher.getFrame()::dispose);
    }

    @Test
    void listsAddsEditsRemovesAndSetsTheWebServer() throws Exception {
        Path file = dir.resolve("connectors.txt");
        // Each line holds a kind code and a configuration directory, separated by a tab. The list
        // shows the code "NES" under its full name.
        Files.writeString(file, "NES\t/opt/srv/https-host/config\n");
        System.setProperty("connectors.file", file.toString());
        launcher.show(panel);
        assertEquals("[Netscape Enterprise Server (NES) : /opt/srv/https-host/config]", items());
        assertTrue(launcher.next());
        // The expected document folder is two levels above the configuration directory plus docs:
        // /opt/srv/https-host/config gives /opt/srv/docs.
        assertEquals("/opt/srv/docs", var("USER_MAGIC_FOLDER_2"));

        // Any list is found with empty text, because the text filter in find applies only to
        // buttons.
        SwingUtilities.invokeAndWait(() -> find(panel, JList.class, "").setSelectedIndex(0));
        click(panel, "Remove");
        assertEquals("[]", items());
        // An empty list disables Next while the connector option is chosen, and picking the
        // built-in server enables it again.
        assertFalse(launcher.isNextEnabled());
        click(panel, "Built-in web server (for development use only)");
        assertTrue(launcher.isNextEnabled());
        assertTrue(launcher.next());
        // Built-in server values are "internal", ":8500" and "8500". The trailing space in the
        // expected string shows that USER_MAGIC_FOLDER_2 becomes empty.
        assertEquals("internal :8500 8500 ", var("WEB_SERVER_SELECTION") + " " + var("PORT_NUMBER_STRING") + " " + var("INTERNAL_PORT_NUMBER") + " " + var("USER_MAGIC_FOLDER_2"));
        click(panel, "Configure a web server connector");
        assertFalse(launcher.isNextEnabled());

        // Apache gets the directory, binary and script fields, while iPlanet gets only the
        // directory. Row 0 is then edited from cnf to conf.
        AddWSConfigDialog d = open("Add");
        fill(d, "Apache", "/usr/local/apache/cnf", "/a/httpd", "/a/apachectl");
        click(d, "OK");
        fill(d = open("Add"), "iPlanet Web Server", "/opt/ip/https-box/config");
        click(d, "OK");
        assertTrue(launcher.isNextEnabled());
        SwingUtilities.invokeAndWait(() -> find(panel, JList.class, "").setSelectedIndex(0));
        fill(d = open("Edit"), "Apache", "/usr/local/apache/conf");
        click(d, "OK");
        assertEquals("[Apache : /usr/local/apache/conf, iPlanet Web Server : /opt/ip/https-box/config]", items());

        assertTrue(launcher.next());
        // The double space shows PORT_NUMBER_STRING is empty for a connector. The document folder
        // comes from the first server, where /usr/local/apache/conf gives
        // /usr/local/apache/htdocs.
        assertEquals("custom  /usr/local/apache/htdocs", var("WEB_SERVER_SELECTION") + " " + var("PORT_NUMBER_STRING") + " " + var("USER_MAGIC_FOLDER_2"));
        // WEB_SERVER_LIST holds one WebServerInfo per row, in list order, with the kind stored as
        // its short code, such as "iPlanet".
        List<?> servers = (List<?>) InstallerProxy.getVariables().get("WEB_SERVER_LIST");
        WebServerInfo apache = (WebServerInfo) servers.get(0);
        assertEquals("Apache /usr/local/apache/conf /a/httpd /a/apachectl", apache.getWebServer() + " " + apache.getWebServerDir() + " " + apache.getApacheBinPath() + " " + apache.getApacheScriptPath());
        assertEquals("iPlanet", ((WebServerInfo) servers.get(1)).getWebServer());
    }

    @Test
    void dialogRefusesBlankDirectoryEnablesApachePathsOnlyForApacheAndCancelKeeps() throws Exception {
        launcher.show(panel);
        assertEquals("[]", items());
        AddWSConfigDialog d = open("Add");
        // A directory of one space counts as blank. The message shows and the dialog stays open
        // with its entries.
        fill(d, "Apache", " ");
        var message = Dialogs.answerNext();
        click(d, "OK");
        assertEquals("Enter the web server's configuration directory.", message.get(10, TimeUnit.SECONDS));
        assertTrue(d.isShowing());
        // The second text field, the binary path, is enabled only while Apache is the chosen kind.
        assertTrue(fields(d).get(1).isEnabled());
        fill(d, "Netscape Enterprise Server (NES)", "/n/config", "/a/httpd");
        assertFalse(fields(d).get(1).isEnabled());
        click(d, "OK");

        SwingUtilities.invokeAndWait(() -> find(panel, JList.class, "").setSelectedIndex(0));
        // Cancel closes the dialog without changing the selected row.
        fill(d = open("Edit"), "Apache", "/other");
        click(d, "Cancel");
        assertFalse(d.isShowing());
        assertEquals("[Netscape Enterprise Server (NES) : /n/config]", items());
        assertTrue(launcher.next());
        WebServerInfo nes = (WebServerInfo) ((List<?>) InstallerProxy.getVariables().get("WEB_SERVER_LIST")).get(0);
        // The binary path typed while NES was chosen is not kept, so the trailing space stands for
        // an empty path.
        assertEquals("NES /n/config ", nes.getWebServer() + " " + nes.getWebServerDir() + " " + nes.getApacheBinPath());
    }

    static Object var(String name) {
        return InstallerProxy.getVariables().get(name);
    }

    String items() throws Exception {
        String[] s = new String[1];
        // The model is read on the event thread, and the result is passed out through a
        // one-element array because the lambda cannot assign a local. The list's toString gives
        // "[a, b]".
        SwingUtilities.invokeAndWait(() -> s[0] = List.of(((javax.swing.DefaultListModel<?>) find(panel, JList.class, "").getModel()).toArray()).toString());
        return s[0];
    }

    /** Presses a button of the panel that opens the dialog, and gives the dialog once it shows. */
    AddWSConfigDialog open(String button) throws Exception {
        // Uses invokeLater so this thread is free to poll; invokeAndWait would not return until
        // the click handler finished. The loop checks every window every 20 ms and returns the
        // first AddWSConfigDialog that is showing.
        SwingUtilities.invokeLater(find(panel, AbstractButton.class, button)::doClick);
        while (true) {
            for (Window w : Window.getWindows())
                if (w instanceof AddWSConfigDialog && w.isShowing())
                    return (AddWSConfigDialog) w;
            Thread.sleep(20);
        }
    }

    static void click(Container c, String text) throws Exception {
        // Waits until the button's handlers finish. If no button has that text, find gives null
        // and the method reference throws NullPointerException at once.
        SwingUtilities.invokeAndWait(find(c, AbstractButton.class, text)::doClick);
    }

    /** Chooses the kind, then sets the directory, binary and script fields in turn. */
    static void fill(AddWSConfigDialog d, String kind, String... texts) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The kind is set before the texts because the kind decides which fields are enabled.
            // Text fields are filled in tree order, and fields beyond the given texts keep their
            // contents.
            find(d, JComboBox.class, "").setSelectedItem(kind);
            for (int i = 0; i < texts.length; i++)
                fields(d).get(i).setText(texts[i]);
        });
    }

    /**
     * Collects depth first in component order, which puts the dialog's directory, binary and
     * script fields at indexes 0, 1 and 2.
     */
    static List<JTextField> fields(Container c) {
        List<JTextField> found = new ArrayList<JTextField>();
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField)
                found.add((JTextField) child);
            if (child instanceof Container)
                found.addAll(fields((Container) child));
        }
        return found;
    }

    /** The first component of the kind; for a button, the one with that text. */
    static <T> T find(Container c, Class<T> kind, String text) {
        // Searches depth first and tests each child before descending into it. The text must match
        // exactly for buttons, while other kinds take the first match. Returns null when nothing
        // fits.
        for (Component child : c.getComponents()) {
            if (kind.isInstance(child) && (!(child instanceof AbstractButton) || ((AbstractButton) child).getText().equals(text)))
                return kind.cast(child);
            if (child instanceof Container) {
                T t = find((Container) child, kind, text);
                if (t != null)
                    return t;
            }
        }
        return null;
    }
}
