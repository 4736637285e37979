/*
 * Calls the activity's checkFinish when run, so the check can be posted or delayed.
 */
package app.splash.ui;

import com.obnero.ui.AActivity;

public final class FinishCheckTask implements Runnable {
    public AActivity activity;

    public FinishCheckTask(AActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public final void run() {
        activity.checkFinish();
    }
}
