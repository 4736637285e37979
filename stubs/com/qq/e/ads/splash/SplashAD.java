// Stand-in for the GDT (Tencent Youlianghui, com.qq.e) ad SDK: the members this app calls; it never fills.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.NoFill;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    /**
     * This always posts onNoAD and leaves the container empty, while the SDK shows a splash ad in
     * it.
     */
    public void fetchAndShowIn(ViewGroup container) {
        NoFill.post(listener::onNoAD);
    }
}
