/*
 * A Runnable that reports an event through AdHttpManager.reportEvent. Its constructor always sets
 * actionType to 1, and openApp queues it after launching an installed app.
 */
package app.ad.click;

import com.obnero.bean.Ad;

import app.net.AdHttpManager;

/**
 * 异步打开应用任务
 */
public final class OpenAppTask implements Runnable {
    public Ad ad;
    public int actionType;
    public int position;

    @Override
    public final void run() {
        AdHttpManager.reportEvent(ad, actionType, position);
    }

    public OpenAppTask(Ad ad,int position) {
        this.ad = ad;
        this.actionType = 1;
        this.position = position;
    }
}
