package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the license texts that ship with the code, as license/license_<locale>.txt beside this
 * class, where <locale> is the value of $INSTALLER_LOCALE$ (license_en.txt is the English text).
 * Takes the panel proxy or the console proxy; the other is null.
 */
public class LAPCustomCode {

    InstallerProxy proxy = null;

    public void init(CustomCodePanelProxy panelProxy, CustomCodeConsoleProxy consoleProxy) {

	proxy = (panelProxy != null) ? (InstallerProxy) panelProxy : consoleProxy;
    }

    /**
     * The text for $INSTALLER_LOCALE$, or the English text when that locale has none.
     */
    public String GetLocaleText() {

	String text = readText(proxy.substitute("$INSTALLER_LOCALE$"));
	if (text == null)
	    text = GetEnglishText();
	return text;
    }

    public String GetEnglishText() {

	return readText("en");
    }

    String readText(String locale) {

	try (InputStream in = LAPCustomCode.class.getResourceAsStream("license/license_" + locale + ".txt")) {
	    return (in == null) ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}
	catch (IOException e) {
	    return null;
	}
    }
}
