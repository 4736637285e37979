/*
 * Runnable that starts a full-screen ad: it stores the listener on the SDK, then starts a new
 * AdLoader when a top activity exists and is not the SDK's own AActivity, otherwise it reports no
 * ad.
 */
package ad.manager;

import android.app.Activity;

import com.obnero.listener.AdListener;
import com.obnero.ui.AActivity;

import app.ad.click.AppUtils;
import app.ad.click.DebugLog;

/**
 * 广告显示类
 */

public final class AdShowTask implements Runnable {
    public AdSdk sdk;
    public AdListener adListener;

    /**
     * 构造方法
     *
     */
    public AdShowTask(AdSdk sdk, AdListener listener) {
        this.sdk = sdk;
        this.adListener = listener;
    }

    @Override
    public final void run() {
        sdk.adListener = adListener;
        // 获取当前最顶层的activity
        Activity topActivity = AppUtils.getTopActivity();
        DebugLog.logDebug("top activity>>" + topActivity);
        // A null top activity and an AActivity on top both fall to the else branch, which reports
        // code -1.
        if (topActivity != null && !(topActivity instanceof AActivity)) {
            new AdLoader(sdk.context, sdk.adListener).start();
        } else {
            if (adListener != null) {
                //未获取广告
                adListener.onNoAD("-1", "activity为空");
            }
        }
    }
}
