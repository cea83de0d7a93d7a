/*
 * The constructor clears the shared static variable table and service map and installs fresh
 * proxies, so each Launcher starts from a clean host state. walk blocks on the moves queue, which
 * only the Back and Next listeners fill. Next queues a move only when the current panel's
 * okToContinue returns true. Back from the first step is held at index 0.
 */
package host;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.GUIAccess;
import com.zerog.ia.api.pub.IASys;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.InstallerResources;
import com.zerog.ia.api.pub.PreviousRequestException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Stand-in for the installer host's part: sets the installer variables, hands the custom code its
 * proxies and services, then walks the steps in order. Panels are shown one at a time in one
 * window with Back and Next, console steps run on standard input and output, and install actions
 * run in turn. At the end it prints the variables.
 *
 * Usage: Launcher [--uninstall] variablesFile className...
 */
public class Launcher implements GUIAccess {
    private final JButton back = new JButton("Back");
    private final JButton next = new JButton("Next");
    private final LinkedBlockingQueue<Integer> moves = new LinkedBlockingQueue<Integer>();
    private JFrame frame;
    private JLabel title;
    private JPanel content;
    private CustomCodePanel current;
    private int errorsLogged = 0;
    /** Runs the install actions' uninstall instead of their install. */
    public boolean uninstall = false;

    public Launcher(Map<?, ?> variables, InputStream in, PrintStream out) {
        InstallerProxy.getVariables().clear();
        InstallerProxy.services.clear();
        IASys.out = out;
        CustomCodePanel.customCodePanelProxy = new CustomCodePanelProxy();
        CustomCodeConsoleAction.consoleProxy = new CustomCodeConsoleProxy();
        InstallConsole.cccp = CustomCodeConsoleAction.consoleProxy;
        InstallerProxy.services.put(GUIAccess.class, this);
        InstallerProxy.services.put(InstallerResources.class, new InstallerResources());
        InstallerProxy.services.put(ConsoleUtils.class, new ConsoleUtils(new BufferedReader(new InputStreamReader(in))));
        InstallerProxy.services.put(CustomError.class, new CustomError() {
            public void log() {
                super.log();
                errorsLogged++;
            }
        });
        InstallerProxy proxy = CustomCodePanel.customCodePanelProxy;
        proxy.setVariable("$INSTALLER_LOCALE$", "en");
        proxy.setVariable("$INSTALL_SUCCESS$", "SUCCESS");
        for (Map.Entry<?, ?> e : variables.entrySet())
            proxy.setVariable(e.getKey().toString(), e.getValue());
        next.addActionListener(e -> {
            if (current != null && current.okToContinue())
                moves.add(1);
        });
        back.addActionListener(e -> moves.add(-1));
    }

    public static void main(String[] args) throws Exception {
        int first = args.length > 0 && args[0].equals("--uninstall") ? 1 : 0;
        Properties variables = new Properties();
        try (FileInputStream in = new FileInputStream(args[first])) {
            variables.load(in);
        }
        Launcher launcher = new Launcher(variables, System.in, System.out);
        launcher.uninstall = first == 1;
        List<Object> steps = new ArrayList<Object>();
        for (int i = first + 1; i < args.length; i++)
            steps.add(Class.forName(args[i]).getDeclaredConstructor().newInstance());
        launcher.walk(steps);
        for (Map.Entry<String, Object> e : InstallerProxy.getVariables().entrySet())
            System.out.println("$" + e.getKey() + "$=" + e.getValue());
        System.exit(0);
    }

    /** Runs the steps in order; a step may send the walk back to the one before it. */
    public void walk(List<Object> steps) throws Exception {
        int i = 0;
        while (i < steps.size()) {
            Object step = steps.get(i);
            int move = 1;
            if (step instanceof CustomCodePanel) {
                show((CustomCodePanel) step, i > 0);
                move = moves.take();
            } else if (step instanceof CustomCodeConsoleAction) {
                try {
                    ((CustomCodeConsoleAction) step).executeConsoleAction();
                } catch (PreviousRequestException e) {
                    move = -1;
                }
            } else {
                run((CustomCodeAction) step);
            }
            i = Math.max(0, i + move);
        }
        if (frame != null)
            SwingUtilities.invokeAndWait(frame::dispose);
    }

    /** Runs an install action, or its uninstall; an error it logs marks the install as failed. */
    public void run(CustomCodeAction action) {
        int before = errorsLogged;
        if (uninstall) {
            IASys.out.println(action.getUninstallStatusMessage());
            action.uninstall(new UninstallerProxy());
        } else {
            IASys.out.println(action.getInstallStatusMessage());
            action.install(CustomCodePanel.customCodePanelProxy);
        }
        if (errorsLogged > before)
            CustomCodePanel.customCodePanelProxy.setVariable("$INSTALL_SUCCESS$", "NONFATAL_ERROR");
    }

    /** Shows the panel in the window with Back disabled. */
    public void show(CustomCodePanel panel) throws Exception {
        show(panel, false);
    }

    /** Shows the panel in the window: setupUI, Back as given and Next enabled, then panelIsDisplayed. */
    public void show(CustomCodePanel panel, boolean backEnabled) throws Exception {
        onEventThread(() -> {
            if (frame == null)
                createFrame();
            current = panel;
            panel.setupUI(CustomCodePanel.customCodePanelProxy);
            content.removeAll();
            content.add(panel, BorderLayout.CENTER);
            title.setText(panel.getTitle());
            back.setEnabled(backEnabled);
            next.setEnabled(true);
            panel.panelIsDisplayed();
            frame.validate();
            frame.repaint();
        });
    }

    /** Presses Next on the panel shown: true when the panel lets the user go on. */
    public boolean next() throws Exception {
        boolean[] ok = new boolean[1];
        onEventThread(() -> ok[0] = current.okToContinue());
        return ok[0];
    }

    public boolean isNextEnabled() {
        return next.isEnabled();
    }

    public void setNextButtonEnabled(boolean enabled) {
        next.setEnabled(enabled);
    }

    public JFrame getFrame() {
        return frame;
    }

    private void createFrame() {
        frame = new JFrame("Installer");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        title = new JLabel(" ");
        title.setBorder(new EmptyBorder(8, 8, 8, 8));
        content = new JPanel(new BorderLayout());
        content.setBorder(new EmptyBorder(0, 8, 0, 8));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        frame.getContentPane().add(title, BorderLayout.NORTH);
        frame.getContentPane().add(content, BorderLayout.CENTER);
        frame.getContentPane().add(buttons, BorderLayout.SOUTH);
        frame.setSize(620, 480);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private static void onEventThread(Runnable r) throws Exception {
        if (SwingUtilities.isEventDispatchThread())
            r.run();
        else
            SwingUtilities.invokeAndWait(r);
    }
}
