// Stand-in for the GDT (Tencent Youlianghui, com.qq.e) ad SDK: the members this app calls; it never fills.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.NoFill;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    /**
     * This always posts onNoAD, while the SDK fetches a banner and may call onADReceive.
     */
    public void loadAD() {
        NoFill.post(listener::onNoAD);
    }

    public void destroy() {
    }
}
