/*
 * Reads and writes string values in a private SharedPreferences file named "x3"; a null context
 * makes a read return null and a write do nothing.
 */
package ad.sdk.init;

import android.content.Context;

public class PrefsUtils {
    public static String readPref(Context context, String key) {
        if (context == null) {
            return null;
        } else {
            return context.getSharedPreferences("x3", Context.MODE_PRIVATE).getString(key, null);
        }
    }

    public static void writePref(Context context, String key, String value) {
        if (context == null) {
            return;
        } else {
            // commit writes to disk synchronously on the calling thread before returning.
            context.getSharedPreferences("x3", Context.MODE_PRIVATE).edit().putString(key, value).commit();
        }
    }
}
