/*
 * Shows a wrapped read-only message above one button, also the Enter default, which records 1 as
 * last pressed and hides the dialog.
 */
package com.zerog.awt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Stand-in for the installer host's message box: the message and one button, which closes it.
 */
public class ZGStandardDialog extends JDialog {
    private final JButton button = new JButton("OK");
    private int lastButtonPressed = 0;

    public ZGStandardDialog(String message, String title) {
        setTitle(title);
        JTextArea text = new JTextArea(message, 0, 30);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setEditable(false);
        text.setOpaque(false);
        text.setBorder(new EmptyBorder(10, 10, 10, 10));
        button.addActionListener(e -> {
            lastButtonPressed = 1;
            setVisible(false);
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button);
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(button);
    }

    public void setDefaultButtonLabel(String label) {
        button.setText(label);
    }

    @SuppressWarnings("deprecation")
    public void show() {
        pack();
        setLocationRelativeTo(null);
        super.show();
    }

    public int getLastButtonPressed() {
        return lastButtonPressed;
    }
}
