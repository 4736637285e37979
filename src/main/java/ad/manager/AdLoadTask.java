/*
 * Runnable that defers a banner load: when run it calls loadAd on the AdViewManager it was given,
 * with the stored container and listener, and never creates a manager itself.
 */
package ad.manager;

import android.view.ViewGroup;

import com.obnero.listener.AdListener;

/**
 * 一个用来加载广告的任务
 */

public final class AdLoadTask implements Runnable {
    public AdViewManager loader;
    // 广告容器，用于加载广告
    public ViewGroup container;
    public AdListener adListener;

    public AdLoadTask(AdViewManager loader, ViewGroup container, AdListener adListener) {
        this.loader = loader;
        this.container = container;
        this.adListener = adListener;
    }


    @Override
    public final void run() {
        loader.loadAd(this.container, this.adListener);
    }
}
