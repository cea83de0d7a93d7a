package coldfusion.install;

import java.awt.Font;

/**
 * Fonts shared by the panels: h for body text, i for labels, l for a larger heading.
 */
public class ZeroGFontMatrix {
    public static Font h = new Font("SansSerif", Font.PLAIN, 12);
    public static Font i = new Font("SansSerif", Font.BOLD, 12);
    public static Font l = new Font("SansSerif", Font.PLAIN, 14);
}
