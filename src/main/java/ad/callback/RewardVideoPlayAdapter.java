/*
 * Converts playback events of a loaded reward video into AdStateRegistry records tagged
 * AdTypeEnum.rewardvideo and SdkTypeEnum.XD, then into AdvertListener calls. Every callback here,
 * errors included, passes true as the final recordState flag, and the class holds no reportFailure
 * setting. The slot id is derived from AdConfig3.xdRewardId in each call, and the record always
 * comes before the forward.
 */
package ad.callback;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;
import com.obnero.listener.VideoPlayListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;

public final class RewardVideoPlayAdapter implements VideoPlayListener {

    /**
     * May be null; each callback checks it, and without a listener the callback only records.
     */
    public final AdvertListener advertListener;

    public RewardVideoPlayAdapter(AdvertListener advertListener) {
        this.advertListener = advertListener;
    }

    @Override
    public void onVideoComplete() {
        // status_video_complete is specific to playback; the other success events here reuse the
        // general status_click, status_exposure and status_ad_close constants.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdRewardId)), SdkTypeEnum.XD, AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo, true);
        if (null != advertListener) {
            advertListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoClicked() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdRewardId)), SdkTypeEnum.XD, AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
        if (null != advertListener) {
            advertListener.onClick();
        }
    }

    @Override
    public void onVideoShow() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdRewardId)), SdkTypeEnum.XD, AdStateConstants.status_exposure, AdTypeEnum.rewardvideo, true);
        if (null != advertListener) {
            advertListener.onShow();
        }
    }

    @Override
    public void onVideoClosed() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdRewardId)), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
        if (null != advertListener) {
            advertListener.onClosed();
        }
    }

    @Override
    public void onError(String msg) {
        // A playback failure is recorded as status_video_play_error, not status_load_fail, so it
        // stays apart from the load failures written by RewardVideoLoadAdapter.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdRewardId)), SdkTypeEnum.XD, AdStateConstants.status_video_play_error, AdTypeEnum.rewardvideo, true);
        if (null != advertListener) {
            advertListener.onError(msg);
        }
    }
}
