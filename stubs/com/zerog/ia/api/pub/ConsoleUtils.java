package com.zerog.ia.api.pub;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Stand-in for the installer host's console utilities: a prompt answered on standard input,
 * where "back" returns to the previous step.
 */
public class ConsoleUtils {
    private final BufferedReader in;

    public ConsoleUtils(BufferedReader in) {
        this.in = in;
    }

    public String promptAndGetValue(String prompt) throws PreviousRequestException {
        IASys.out.print(prompt + ": ");
        IASys.out.flush();
        String line;
        try {
            line = in.readLine();
        } catch (IOException e) {
            line = null;
        }
        if (line == null)
            throw new IllegalStateException("End of input");
        if (line.trim().equalsIgnoreCase("back"))
            throw new PreviousRequestException();
        return line;
    }

    public void wprintln(String text) {
        IASys.out.println(text);
    }
}
