/*
 * Caches one SharedPreferences wrapper per file name and creates it from the application context
 * on first request. The cache key is the resolved name alone, so a later call with the same name
 * but a different mode returns the instance opened with the first mode.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.common.CommonApplication;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ApplySharedPref")
public final class SpUtils {

    public static final Map<String, SpUtils> instances = new HashMap<>();

    public static SpUtils getDefault() {
        return SpUtils.getInstance("", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String name, int mode) {

        // null or whitespace-only names fall back to the default file
        final boolean isEmpty;
        if (name == null) {
            isEmpty = true;
        } else {
            boolean allWhitespace = true;
            for (int i = 0; i < name.length(); i++) {
                if (!Character.isWhitespace(name.charAt(i))) {
                    allWhitespace = false;
                    break;
                }
            }
            isEmpty = allWhitespace;
        }

        // Example: getDefault passes an empty string, the loop runs zero times, allWhitespace
        // stays true, and the file name becomes spUtils.
        name = (isEmpty ? "spUtils" : name);

        SpUtils spUtils = instances.get(name);
        if (null == spUtils) {
            synchronized (SpUtils.class) {
                // Checked again under the lock so that two threads that both miss the first lookup
                // still create only one instance per name.
                spUtils = instances.get(name);
                if (null == spUtils) {
                    spUtils = new SpUtils(name, mode);
                    instances.put(name, spUtils);
                }
            }
        }

        return spUtils;
    }

    public SharedPreferences prefs;

    public SpUtils(String name, int mode) {
        prefs = CommonApplication.instance.getSharedPreferences(name, mode);
    }

}
