/*
 * Reports an event of type 1 for an ad through AdHttpManager.reportEvent, reading the slot type
 * from the owning SplashLoadTimer when run.
 */
package app.splash.timer;

import com.obnero.bean.Ad;

import app.net.AdHttpManager;

public final class AdReportTask implements Runnable {
    public SplashLoadTimer owner;
    public Ad ad;
    public int type;

    public AdReportTask(SplashLoadTimer splashLoadTimer, Ad ad) {
        this.owner = splashLoadTimer;
        this.ad = ad;
        type = 1;
    }

    @Override
    public final void run() {
        AdHttpManager.reportEvent(ad, type, owner.adType);
    }
}
