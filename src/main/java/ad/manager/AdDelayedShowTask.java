/*
 * Runnable that, when run, posts an AdShowTask with the same SDK and listener onto the SDK handler
 * at zero delay, so showing runs on the handler's thread.
 */
package ad.manager;

import com.obnero.listener.AdListener;

/**
 * 一个用来显示全屏广告的任务
 */

public final class AdDelayedShowTask implements Runnable {
    public AdSdk sdk;
    public AdListener adListener;

    /**
     * 构造方法
     *
     */
    public AdDelayedShowTask(AdSdk sdk, AdListener listener) {
        this.sdk = sdk;
        this.adListener = listener;
    }

    @Override
    public final void run() {
        sdk.handler.postDelayed(new AdShowTask(sdk, adListener), 0);
    }
}
