/*
 * Runnable that calls rotateBanner on its BannerView, so posting it with a delay advances the
 * rotation.
 */
package app.ad.view;

/**
 * 帮助类，用来处理轮播广告的回调
 */

public final class CallbackRunnable implements Runnable {
    //需要传入轮播广告类本身，用来进行下一次轮播
    public BannerView callback;

    public CallbackRunnable(BannerView bannerView) {
        this.callback = bannerView;
    }

    @Override
    public final void run() {
        callback.rotateBanner();
    }
}
