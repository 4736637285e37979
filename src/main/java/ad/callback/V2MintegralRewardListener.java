/*
 * Load callback set by AdUtils.loadMtRewardVideoFromSrc on the per-source Mintegral handler. Each
 * result is written to V2AdStateRegistry under the source's app id, slot id and tag, then
 * forwarded to loadListener.
 */
package ad.callback;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.LoadListener;
import com.mintegral.msdk.out.RewardVideoListener;

import ad.config.AdConfig2;
import ad.sdk.init.V2AdStateRegistry;

/**
 * Reports the Mintegral reward video load result: records it under SdkTypeEnum.MTG and tells
 * loadListener. Only a load failure records the caller's v2 flag. Show events are not handled here.
 */
public final class V2MintegralRewardListener implements RewardVideoListener {
    public final V2AdSrc src;
    public final LoadListener loadListener;
    public final boolean v2;

    public V2MintegralRewardListener(V2AdSrc src, LoadListener loadListener, boolean v2) {
        this.src = src;
        this.loadListener = loadListener;
        this.v2 = v2;
    }

    @Override
    public void onVideoLoadSuccess(String unitId) {
        // A success always records true as the last argument, whatever v2 holds.
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.MTG, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
        // loadListener may be null; the state is recorded before this check, so it is saved either
        // way.
        if (loadListener != null) {
            loadListener.onReady();
        }
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        V2AdStateRegistry.recordState(AdConfig2.appContext, src.getAppId(), src.getSlotId(), src.getTag(), SdkTypeEnum.MTG, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, v2);
        // The error text given to the listener is the SDK's message unchanged.
        if (loadListener != null) {
            loadListener.onError(errorMsg);
        }
    }
}
