// Stand-in for the GDT (Tencent Youlianghui, com.qq.e) ad SDK: the members this app calls; it never fills.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the SDK's no-fill error (5004) to the main looper.
 */
public final class NoFill {
    private static final int CODE = 5004;
    private static final String MSG = "no ad fill";

    public interface Target {
        void onNoFill(AdError error);
    }

    private NoFill() {
    }

    public static void post(final Target target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onNoFill(new AdError(CODE, MSG));
            }
        });
    }
}
