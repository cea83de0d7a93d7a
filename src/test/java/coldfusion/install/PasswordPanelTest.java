package coldfusion.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;

import host.Launcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PasswordPanelTest {
    Launcher launcher = new Launcher(Map.of(), new ByteArrayInputStream(new byte[0]), new PrintStream(new ByteArrayOutputStream()));

    @AfterEach
    void close() throws Exception {
        if (launcher.getFrame() != null)
            javax.swing.SwingUtilities.invokeAndWait(launcher.getFrame()::dispose);
    }

    @Test
    void adminPasswordRefusesUnequalThenStoresBoth() throws Exception {
        MacromediaAdminPassword panel = new MacromediaAdminPassword();
        launcher.show(panel);
        panel.passwordField1.setText("secret");
        panel.passwordField2.setText("other");
        CompletableFuture<String> message = Dialogs.answerNext();
        assertFalse(launcher.next());
        assertEquals("The two passwords must be the same.", message.get(10, TimeUnit.SECONDS));
        assertNull(InstallerProxy.getVariables().get("ADMIN_PASSWORD"));

        panel.passwordField1.setText("secret");
        panel.passwordField2.setText("secret");
        assertTrue(launcher.next());
        assertEquals("secret", InstallerProxy.getVariables().get("ADMIN_PASSWORD"));
        assertEquals("secret", InstallerProxy.getVariables().get("ADMIN_PASSWORD_1"));
    }
}
