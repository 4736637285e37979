/*
 * Wraps one SharedPreferences file per name and caches the wrapper, so all callers asking for the
 * same name share one instance.
 */
package app.ad.shell;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ApplySharedPref")
public final class SpUtils {
	public SharedPreferences preferences;
	/**
	 * Instances cached by preference file name.
	 */
	public static final Map<String, SpUtils> cache = new HashMap<>();
	public
	SpUtils(String name, int mode) {
		// Depends on App.instance, so creating one before App.onCreate fails with a
		// NullPointerException.
		preferences = App.instance.getSharedPreferences(name, mode);
	}
	public static SpUtils getInstance(String SP_Name, int mode) {
		// null or whitespace-only names fall back to the default file
		boolean blank = true;
		if (SP_Name != null) {
			for (int i = 0; i < SP_Name.length(); i++) {
				if (!Character.isWhitespace(SP_Name.charAt(i))) {
					blank = false;
					break;
				}
			}
		}
		if (blank) SP_Name = "spUtils";
		// The first, unlocked get is a fast path; the second get under the lock stops two threads
		// from both creating a wrapper. The mode only counts on first creation, and later calls
		// with another mode get the cached wrapper.
		SpUtils spUtils = cache.get(SP_Name);
		if (spUtils == null) {
			synchronized (SpUtils.class) {
				if ((spUtils = cache.get(SP_Name)) == null) {
					spUtils = new SpUtils(SP_Name, mode);
					cache.put(SP_Name, spUtils);
				}
			}
		}
		return spUtils;
	}
}
