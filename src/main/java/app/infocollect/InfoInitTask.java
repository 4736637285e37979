/*
 * Start-up step for a background thread: it fills InfoState.advertisingId when the id is still
 * unset, logs the device fields gathered so far, then hands control to an optional follow-up task
 * on the same thread.
 */
package app.infocollect;

import android.content.Context;

import app.util.DebugLog;
import app.util2.AppUtils;

/**
 * Runs off the main thread after start-up: fetches the advertising id through the Play services
 * binder when the reflective lookup found none, then runs next (may be null).
 */
public class InfoInitTask implements Runnable {
    public final Context context;
    public final Runnable next;

    public InfoInitTask(Context context, Runnable next) {
        this.context = context;
        this.next = next;
    }

    @Override
    public void run() {
        // Skipped when an id is already set, so a value found earlier is never overwritten; a
        // failed fetch is only logged and leaves the id null.
        if (InfoState.advertisingId == null) {
            try {
                InfoState.advertisingId = AppUtils.fetchAdvertisingId(context);
            } catch (Exception e) {
                DebugLog.log("InfoInitTask advertising id: " + e);
            }
        }
        DebugLog.log("InfoInitTask battery " + InfoState.batteryLevel + " build " + InfoState.buildProp
                + " id " + InfoState.advertisingId + " telephony " + InfoState.telephonyInfo);
        // The follow-up always runs after the id attempt, even when that attempt threw.
        if (next != null) next.run();
    }
}
