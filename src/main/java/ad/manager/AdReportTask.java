/*
 * Runnable that sends one event report for the stored ad through AdHttpManager.reportEvent, with
 * the fixed arguments 0 and 4.
 */
package ad.manager;

import com.obnero.bean.Ad;

import app.net.AdHttpManager;

/**
 * 一个用于上报广告的任务
 */

public final class AdReportTask implements Runnable {
    public Ad ad;

    @Override
    public final void run() {
        AdHttpManager.reportEvent(this.ad, 0, 4);
    }

    /**
     * 通过构造方法将广告数据代入类中
     *
     * @param ad 广告数据
     */
    public AdReportTask(Ad ad) {
        this.ad = ad;
    }
}
