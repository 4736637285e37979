// Stand-in for the Mintegral ad SDK (com.mintegral.msdk): the members this app calls; it never fills.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * load answers onVideoLoadFail with the SDK's no-fill message; with nothing loaded, show answers
 * onShowFail.
 */
public class MTGRewardVideoHandler {
    private static final String MSG_NO_FILL = "EXCEPTION_RETURN_EMPTY";
    private static final String MSG_NOT_READY = "invalid ad: not ready";

    private RewardVideoListener listener;

    /**
     * The context and unit id are dropped, while the SDK loads ads for that unit.
     */
    public MTGRewardVideoHandler(Context context, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        answer(MSG_NO_FILL, true);
    }

    /**
     * This is always false, while the SDK returns true once a video has loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void show(String rewardId, String userId) {
        answer(MSG_NOT_READY, false);
    }

    private void answer(final String msg, final boolean load) {
        final RewardVideoListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (load) {
                    l.onVideoLoadFail(msg);
                } else {
                    l.onShowFail(msg);
                }
            }
        });
    }
}
