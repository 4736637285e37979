/*
 * Runnable that holds a context, a list of ad states and an ad type, and passes all three to
 * AdRequester.reportV2AdStates when an executor runs it.
 */
package ad.sdk.init;

import android.content.Context;

import com.valdavo.bean.AdTypeEnum;

import java.util.List;

import ad.network.AdRequester;

public final class AdStateDispatchTask implements Runnable {
    public final Context context;
    public final List states;
    public final AdTypeEnum adType;

    public AdStateDispatchTask(Context context, List states, AdTypeEnum adType) {
        this.context = context;
        this.states = states;
        this.adType = adType;
    }

    @Override
    public void run() {
        AdRequester.reportV2AdStates(this.context, this.states, this.adType);
    }
}
