package coldfusion.install;

/**
 * The application server serial that goes with the license mode. No serial is held in this
 * source, so every mode gets none and the server keeps its own licence check.
 */
public class MacromediaJRunWithCFMXSerial {

    public static String getJRunSerial(String licenseMode) {
        return "";
    }
}
