/*
 * When run, empties the given container and then adds the shared AdUtils.bannerView, so the
 * container ends up holding only that banner.
 */
package ad.callback;

import android.view.ViewGroup;

import app.ads.util.AdUtils;

public final class BannerAttachTask implements Runnable {
    public final ViewGroup container;

    public BannerAttachTask(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.removeAllViews();
        container.addView(AdUtils.bannerView);
    }
}
