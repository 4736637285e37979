/*
 * Reacts to the app returning to the foreground by starting SplashActivity over the most recently
 * tracked activity; going to the background does nothing.
 */
package app.util;

import android.app.Activity;

import com.elnotra.ad.SplashActivity;

public final class SplashLauncher implements ForegroundMonitor.ForegroundListener {

    @Override
    public void onForeground() {
        final Activity activity = ForegroundMonitor.lifecycle.activities.getLast();
        if (null != activity && ForegroundMonitor.isForeground) {
            SplashActivity.start(activity);
        }
    }

    @Override
    public void onBackground() {
        // do nothing
    }

}
