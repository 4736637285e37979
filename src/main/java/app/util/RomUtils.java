/*
 * Detects a Xiaomi device by comparing the build manufacturer or brand with "xiaomi", ignoring
 * case.
 */
package app.util;

import android.os.Build;

public final class RomUtils {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "xiaomi".equalsIgnoreCase(Build.BRAND);
    }
}
