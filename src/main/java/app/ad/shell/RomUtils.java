/*
 * Checks for a Xiaomi device by manufacturer or brand, ignoring case.
 */
package app.ad.shell;

import android.os.Build;

public final class RomUtils {

	/** The MIUI window flags of StatusBarUtils are only known on Xiaomi ROMs. */
	public static boolean isSupportedRom() {
		return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "xiaomi".equalsIgnoreCase(Build.BRAND);
	}
}
