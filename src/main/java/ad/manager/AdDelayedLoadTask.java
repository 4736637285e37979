/*
 * Runnable that, when run, posts an AdContainerTask for the same container and listener onto the
 * SDK's handler with zero delay, so the load itself runs as a later message on that handler's
 * thread.
 */
package ad.manager;

import android.view.ViewGroup;

import com.obnero.listener.AdListener;

/**
 * 广告加载类
 */

public final class AdDelayedLoadTask implements Runnable {
    // 广告容器，用于加载广告
    public ViewGroup container;
    public AdListener adListener;
    public AdSdk sdk;

    /**
     * 构造方法
     *
     * @param container 广告容器
     */
    public AdDelayedLoadTask(AdSdk sdk, ViewGroup container, AdListener adListener) {
        this.sdk = sdk;
        this.container = container;
        this.adListener = adListener;
    }

    @Override
    public final void run() {
        sdk.handler.postDelayed(new AdContainerTask(this.container, this.adListener), 0);

    }
}
