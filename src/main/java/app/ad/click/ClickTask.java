/*
 * A Runnable that sends an ad's click request through AdHttpManager.handleClick. openApp queues it
 * on the AdSdk executor.
 */
package app.ad.click;

import com.obnero.bean.Ad;

import app.net.AdHttpManager;

/**
 * 异步广告点击处理任务
 */
public final class ClickTask implements Runnable {
    public Ad ad;
    public int position;

    public ClickTask(Ad ad, int position) {
        this.ad = ad;
        this.position = position;
    }

    @Override
    public final void run() {
        AdHttpManager.handleClick(ad, position);
    }
}
