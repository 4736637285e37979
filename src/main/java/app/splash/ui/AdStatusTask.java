/*
 * Reports an event of type 0 for the activity's current ad under the splash slot, reading
 * currentAd when run rather than when built.
 */
package app.splash.ui;

import com.obnero.ui.AActivity;

import app.net.AdHttpManager;

public final class AdStatusTask implements Runnable {
    public AActivity activity;

    public AdStatusTask(AActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public final void run() {
        AdHttpManager.reportEvent(activity.currentAd, 0, AdHttpManager.SLOT_SPLASH);
    }
}
