/*
 * Initializes the TT ad SDK on whichever thread runs it, with a configuration
 * AdUtils.buildTtConfig builds from the stored context and raw app ID.
 */
package ad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads.util.AdUtils;

/**
 * Runnable that initializes the TT ad SDK.
 */
public final class TtSdkInitTask implements Runnable {
    public final Context context;
    public final String rawAppId;

    public TtSdkInitTask(Context context, String appId) {
        this.context = context;
        this.rawAppId = appId;
    }

    @Override
    public void run() {
        TTAdSdk.init(this.context, AdUtils.buildTtConfig(this.context, this.rawAppId));
    }
}
