/*
 * Fires the SHOW tracking URLs of the owner's ad, then starts a new thread for AdReportTask so the
 * event report does not block the caller.
 */
package app.splash.timer;

import app.net.TrackManager;
import com.obnero.bean.AdTrackType;

public final class SplashShowTask implements Runnable {
    public SplashLoadTimer owner;

    public SplashShowTask(SplashLoadTimer splashLoadTimer) {
        this.owner = splashLoadTimer;
    }

    @Override
    public final void run() {
        TrackManager.trackByType(owner.ad.getTracks(), AdTrackType.SHOW);
        new Thread(new AdReportTask(owner, owner.ad)).start();
    }
}
