// Stand-in for the GDT (Tencent Youlianghui, com.qq.e) ad SDK: the members this app calls; it never fills.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.NoFill;

/**
 * loadAD answers onError; with nothing loaded, showAD does nothing.
 */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        NoFill.post(listener::onError);
    }

    public boolean hasShown() {
        return false;
    }

    /**
     * This is fixed at 0, while the SDK gives the loaded ad's expiry timestamp.
     */
    public long getExpireTimestamp() {
        return 0;
    }

    public void showAD(Activity activity) {
    }
}
