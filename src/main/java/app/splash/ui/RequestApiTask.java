/*
 * Starts the activity's requestApi when run, so the call can be posted to a thread or handler.
 */
package app.splash.ui;

import com.obnero.ui.AActivity;

public final class RequestApiTask implements Runnable {
    public AActivity activity;

    public RequestApiTask(AActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public final void run() {
        activity.requestApi();
    }
}
