/*
 * Waits in a background thread for the next standard message dialog. It copies the dialog's text
 * into the returned future and then presses its button. A test calls answerNext before the action
 * that opens the dialog, then reads the future.
 */
package coldfusion.install;

import com.zerog.awt.ZGStandardDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Answers the next message box the code shows: keeps its text and presses its button.
 */
public class Dialogs {

    public static CompletableFuture<String> answerNext() {
        CompletableFuture<String> text = new CompletableFuture<String>();
        // Polls from its own thread every 50 ms, so the test thread is free to trigger the dialog
        // in the meantime.
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof ZGStandardDialog && w.isShowing()) {
                            StringBuilder sb = new StringBuilder();
                            AbstractButton[] button = new AbstractButton[1];
                            // The component tree is read on the event thread, and invokeAndWait
                            // makes sure the text is complete before the future is completed.
                            SwingUtilities.invokeAndWait(() -> collect(w, sb, button));
                            text.complete(sb.toString());
                            // The click is queued to run after the text is handed over, so the
                            // test sees the message before the dialog closes.
                            SwingUtilities.invokeLater(button[0]::doClick);
                            return;
                        }
                    }
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                text.completeExceptionally(e);
            }
        });
        // A daemon thread, so a dialog that never appears does not keep the JVM running after the
        // tests.
        t.setDaemon(true);
        t.start();
        return text;
    }

    /**
     * Walks the tree depth first; when there are several buttons, the last one found is the one
     * pressed.
     */
    private static void collect(Container c, StringBuilder sb, AbstractButton[] button) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextComponent)
                sb.append(((JTextComponent) child).getText());
            else if (child instanceof AbstractButton)
                button[0] = (AbstractButton) child;
            // Text components and buttons are also Containers, so the walk goes inside them as
            // well.
            if (child instanceof Container)
                collect((Container) child, sb, button);
        }
    }
}
