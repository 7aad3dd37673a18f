/*
 * Replaces every font-valued Swing UI default with one given font, so components created
 * afterwards pick it up.
 */
package common;

import java.awt.Font;
import java.util.Enumeration;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class GuiUtility {

	// すべてのSwingコントロールの既定フォントを設定する
	public static void setFont(Font font) {
		FontUIResource fontResource = new FontUIResource(font);
		Enumeration<Object> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			// Only keys that already hold a FontUIResource are replaced; other defaults stay
			// untouched.
			if (UIManager.get(key) instanceof FontUIResource)
				UIManager.put(key, fontResource);
		}
	}
}
