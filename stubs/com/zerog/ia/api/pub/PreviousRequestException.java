package com.zerog.ia.api.pub;

/**
 * Stand-in for the installer host's request to return to the previous step.
 */
public class PreviousRequestException extends Exception {
}
