package com.zerog.ia.api.pub;

/**
 * Stand-in for the installer host's error service: log() writes the entry to the install log,
 * which is standard error here.
 */
public class CustomError {
    private StringBuffer errors = new StringBuffer();
    private String description = "";
    private String remedialText = "";

    public void appendError(String message, int severity) {
        errors.append(message).append(System.lineSeparator());
    }

    public void setLogDescription(String description) {
        this.description = description;
    }

    public void setRemedialText(String remedialText) {
        this.remedialText = remedialText;
    }

    public void log() {
        System.err.println("Install log: " + description + System.lineSeparator() + errors
                + (remedialText.equals("") ? "" : remedialText + System.lineSeparator()));
        errors.setLength(0);
        remedialText = "";
    }
}
