/*
 * Shared static holder of device facts. The battery receiver and the start-up tasks write these
 * fields, and any code reads them without synchronization.
 */
package app.infocollect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Device information gathered after consent: battery, build properties, advertising id and
 * telephony.
 */
public final class InfoState {

    /**
     * Stays -1 until the first broadcast arrives, the same default the receiver uses when the
     * level extra is absent.
     */
    public static int batteryLevel = -1;
    public static int batteryStatus;
    public static Object buildProp;
    public static Object advertisingId;
    public static Object telephonyInfo;

    /**
     * Updates the battery fields only after a caller registers it for broadcasts that carry the
     * BatteryManager extras.
     */
    public static final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        }
    };
}
