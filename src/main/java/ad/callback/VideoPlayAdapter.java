/*
 * Adapts a video player's VideoPlayListener events into calls on an AdvertListener, first
 * recording each event through V2AdStateRegistry under SdkTypeEnum.XD and the reward video ad
 * type. The app id, reward video slot id and tag come from AdUtils.adConfig, read again at each
 * event. When that config is null the record is skipped but the listener is still called. Each of
 * the five events maps to one status constant and one listener method.
 */
package ad.callback;

import ad.config.AdConfig2;
import ad.sdk.init.V2AdStateRegistry;
import app.ads.util.AdUtils;
import com.obnero.listener.VideoPlayListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;

public final class VideoPlayAdapter implements VideoPlayListener {

    /**
     * The listener to forward to; null is allowed, and then only state is recorded.
     */
    public final AdvertListener advertListener;

    public VideoPlayAdapter(AdvertListener advertListener) {
        this.advertListener = advertListener;
    }

    @Override
    public void onError(String errorMessage) {
        // A playback error is recorded as status_video_play_error and the player's message is
        // passed through unchanged.
        if (AdUtils.adConfig != null) {
            V2AdStateRegistry.recordState(
                    AdConfig2.appContext,
                    AdUtils.adConfig.getAppId(),
                    AdUtils.adConfig.getSlotidRewardVideo(),
                    AdUtils.adConfig.getTag(),
                    SdkTypeEnum.XD,
                    AdStateConstants.status_video_play_error,
                    AdTypeEnum.rewardvideo,
                    true
            );
        }
        if (advertListener != null) {
            advertListener.onError(errorMessage);
        }
    }

    @Override
    public void onVideoShow() {
        // Showing the video counts as exposure in the registry and as onShow for the listener.
        if (AdUtils.adConfig != null) {
            V2AdStateRegistry.recordState(
                    AdConfig2.appContext,
                    AdUtils.adConfig.getAppId(),
                    AdUtils.adConfig.getSlotidRewardVideo(),
                    AdUtils.adConfig.getTag(),
                    SdkTypeEnum.XD,
                    AdStateConstants.status_exposure,
                    AdTypeEnum.rewardvideo,
                    true
            );
        }
        if (advertListener != null) {
            advertListener.onShow();
        }
    }

    @Override
    public void onVideoClicked() {
        // A click is recorded as status_click before the listener's onClick.
        if (AdUtils.adConfig != null) {
            V2AdStateRegistry.recordState(
                    AdConfig2.appContext,
                    AdUtils.adConfig.getAppId(),
                    AdUtils.adConfig.getSlotidRewardVideo(),
                    AdUtils.adConfig.getTag(),
                    SdkTypeEnum.XD,
                    AdStateConstants.status_click,
                    AdTypeEnum.rewardvideo,
                    true
            );
        }
        if (advertListener != null) {
            advertListener.onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        // Completion is recorded before onVideoComplete, so the registry holds the state when the
        // listener reacts.
        if (AdUtils.adConfig != null) {
            V2AdStateRegistry.recordState(
                    AdConfig2.appContext,
                    AdUtils.adConfig.getAppId(),
                    AdUtils.adConfig.getSlotidRewardVideo(),
                    AdUtils.adConfig.getTag(),
                    SdkTypeEnum.XD,
                    AdStateConstants.status_video_complete,
                    AdTypeEnum.rewardvideo,
                    true
            );
        }
        if (advertListener != null) {
            advertListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoClosed() {
        // Closing records status_ad_close and then calls onClosed; nothing stored in AdUtils is
        // cleared here.
        if (AdUtils.adConfig != null) {
            V2AdStateRegistry.recordState(
                    AdConfig2.appContext,
                    AdUtils.adConfig.getAppId(),
                    AdUtils.adConfig.getSlotidRewardVideo(),
                    AdUtils.adConfig.getTag(),
                    SdkTypeEnum.XD,
                    AdStateConstants.status_ad_close,
                    AdTypeEnum.rewardvideo,
                    true
            );
        }
        if (advertListener != null) {
            advertListener.onClosed();
        }
    }
}
