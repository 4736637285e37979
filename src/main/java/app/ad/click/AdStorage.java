/*
 * Reads and writes ad-related preferences: plain key-value settings go through PrefsUtils, while
 * whole Ad objects are encoded to strings and stored in the private "x1" preferences file.
 */
package app.ad.click;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obnero.bean.Ad;

import ad.sdk.init.PrefsUtils;
import app.ad.config.AdSettings;

public final class AdStorage {

    public static String getSetting(Context context, String key) {
        return PrefsUtils.readPref(context, key);
    }

    public static void putSetting(Context context, String key, String value) {
        PrefsUtils.writePref(context, key, value);
    }

    /**
     * Stores the encoded ad keyed by its package name when that is non-empty; otherwise it keys by
     * the id and also records that id under "advertId". With an empty package name and id 0
     * nothing is written; for id 42 it stores "advertId"="42" and "42"=encoded ad.
     */
    public static void saveAdInfo(Context context, Ad ad) {
        DebugLog.logDebug("saveadinfo Ad " + AdSettings.AdEncoder.encode(ad));
        DebugLog.logDebug("saveadinfo Ad  getPackageName " + ad.getPackageName());
        SharedPreferences prefs = context.getSharedPreferences("x1", Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(ad.getPackageName())) {
            prefs.edit().putString(ad.getPackageName(), AdSettings.AdEncoder.encode(ad)).commit();
        } else if (ad.getId() != 0) {
            prefs.edit().putString("advertId", ad.getId() + "").commit();
            prefs.edit().putString(ad.getId() + "", AdSettings.AdEncoder.encode(ad)).commit();
        }
    }
}
