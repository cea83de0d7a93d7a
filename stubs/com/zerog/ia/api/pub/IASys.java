package com.zerog.ia.api.pub;

import java.io.PrintStream;

/**
 * Stand-in for the installer host's console streams.
 */
public class IASys {
    public static PrintStream out = System.out;
}
