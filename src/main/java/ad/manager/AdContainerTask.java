/*
 * Runnable that creates the shared AdViewManager singleton the first time it runs, then asks it to
 * load an ad into the stored container and report through the stored listener.
 */
package ad.manager;

import android.view.ViewGroup;

import com.obnero.listener.AdListener;

/**
 * 获取AdViewManager实例并把广告加载到容器中的任务
 */

public final class AdContainerTask implements Runnable {
    // 广告容器，用于加载广告
    public ViewGroup container;
    public AdListener adListener;

    /**
     * 构造方法
     *
     * @param container 广告容器
     */
    public AdContainerTask(ViewGroup container, AdListener adListener) {
        this.container = container;
        this.adListener = adListener;
    }

    @Override
    public final void run() {
        // The manager is made only when absent, so every later task reuses the same instance.
        if (AdViewManager.instance == null) {
            AdViewManager.instance = new AdViewManager();
        }
        AdViewManager.instance.loadAd(container, adListener);
    }
}
