package coldfusion.install;

import com.zerog.ia.api.pub.CustomCodeConsoleProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

/** SKELETON */
public class LAPCustomCode {
	public void init(CustomCodePanelProxy panelProxy, CustomCodeConsoleProxy consoleProxy) {
	}

	public String GetLocaleText() {
		return "";
	}

	public String GetEnglishText() {
		return "";
	}
}
