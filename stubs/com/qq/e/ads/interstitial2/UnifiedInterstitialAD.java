// Stand-in for the GDT (Tencent Youlianghui, com.qq.e) ad SDK: the members this app calls; it never fills.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.NoFill;

/**
 * Loads answer onNoAD; with nothing loaded, the show calls do nothing.
 */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * This is fixed at 0, while the SDK reports the pattern type of the loaded ad.
     */
    public int getAdPatternType() {
        return 0;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        NoFill.post(listener::onNoAD);
    }

    public void loadFullScreenAD() {
        NoFill.post(listener::onNoAD);
    }

    public void showAsPopupWindow() {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void close() {
    }

    public void destroy() {
    }
}
