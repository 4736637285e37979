/*
 * Posts a batch of ad states to the server through AdRequester.reportAdStates with its 5-second
 * default timeout, blocking whichever thread runs it; the raw list must hold AdState elements.
 */
package ad.sdk.init;

import android.content.Context;

import com.valdavo.bean.AdTypeEnum;

import java.util.List;

import ad.network.AdRequester;

/**
 * Runnable that reports ad states to the server.
 */
public final class AdFeedbackTask implements Runnable {
    public final Context context;
    public final List adStates;
    public final AdTypeEnum adType;

    public AdFeedbackTask(Context context, List adStates, AdTypeEnum adType) {
        this.context = context;
        this.adStates = adStates;
        this.adType = adType;
    }

    @Override
    public void run() {
        AdRequester.reportAdStates(this.context, this.adStates, this.adType);
    }
}
