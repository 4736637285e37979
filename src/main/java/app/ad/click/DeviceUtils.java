/*
 * Device readings for ads: the SIM serial and the last known location. Failures, including a
 * missing permission, give null values instead of exceptions.
 */
package app.ad.click;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import java.util.List;

public final class DeviceUtils {

    /**
     * Non-system packages, filled once by DeviceProperty.
     */
    public static List<String> installedApps;

    @SuppressLint("MissingPermission")
    public static String getIccid(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager or any exception, such as a SecurityException, yields
            // null.
            return tm == null ? null : tm.getSimSerialNumber();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * {longitude, latitude} of the last known location; both null when there is none.
     */
    @SuppressLint("MissingPermission")
    public static Double[] getLocation(Context context) {
        // Both slots start null and are filled together or not at all.
        Double[] result = new Double[2];
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return result;
            }
            // getProviders(true) lists only enabled providers. The first one with a cached fix is
            // used, not necessarily the most recent fix.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    result[0] = location.getLongitude();
                    result[1] = location.getLatitude();
                    break;
                }
            }
        } catch (Exception e) {
            DebugLog.logDebug("getLocation " + e.getMessage());
        }
        return result;
    }
}
