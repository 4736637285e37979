/*
 * Acts only on whether the reward video loaded. onVideoLoadSuccess and onVideoLoadFail write a
 * record and call loadListener, and no other callback does anything. Unlike the other listeners
 * here, the unit id is used whole, without comma splitting or taking the first entry.
 */
package ad.callback;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.LoadListener;
import com.mintegral.msdk.out.RewardVideoListener;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;

/**
 * Reports the load result under AdConfig3.mtAppId and mtRewardId and tells loadListener. Only the
 * failure record follows reportLoadFail. The show callbacks are empty.
 */
public final class MintegralRewardListener implements RewardVideoListener {

    public final LoadListener loadListener;
    /**
     * Passed only with the failure record; the success record always passes true.
     */
    public final boolean reportLoadFail;

    public MintegralRewardListener(LoadListener loadListener, boolean reportLoadFail) {
        this.loadListener = loadListener;
        this.reportLoadFail = reportLoadFail;
    }

    /**
     * Ignored, so onReady waits until onVideoLoadSuccess reports that the video itself has loaded.
     */
    @Override
    public void onLoadSuccess(String unitId) {

    }

    @Override
    public void onVideoLoadSuccess(String unitId) {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.mtAppId, AdConfig3.mtRewardId, SdkTypeEnum.MTG, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
        if (loadListener != null) {
            loadListener.onReady();
        }
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.mtAppId, AdConfig3.mtRewardId, SdkTypeEnum.MTG, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportLoadFail);
        if (loadListener != null) {
            // The SDK's errorMsg reaches onError unchanged; a null loadListener leaves only the
            // record.
            loadListener.onError(errorMsg);
        }
    }

    @Override
    public void onAdShow() {

    }

    /**
     * The completion flag and reward values are dropped here, so no caller learns of a reward
     * through this listener.
     */
    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {

    }

    @Override
    public void onShowFail(String errorMsg) {
        
    }

    @Override
    public void onVideoAdClicked(String unitId) {
        
    }

    @Override
    public void onVideoComplete(String unitId) {
        
    }

    @Override
    public void onEndcardShow(String unitId) {

    }
}
