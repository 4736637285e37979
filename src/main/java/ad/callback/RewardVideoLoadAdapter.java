package ad.callback;

import ad.sdk.config.AdConfig;
import ad.sdk.config.SdkContext;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;
import com.obnero.listener.VideoLoadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.LoadListener;

/**
 * Load-stage bridge for reward video. Playback events go through a separate VideoPlayListener.
 */
public final class RewardVideoLoadAdapter implements VideoLoadListener {

    public final LoadListener loadListener;

    public final boolean reportFailure;

    public RewardVideoLoadAdapter(LoadListener loadListener, boolean reportFailure) {
        this.loadListener = loadListener;
        this.reportFailure = reportFailure;
    }

    @Override
    public void onReady() {
        // Each outcome writes two records: the video-specific one with false, then the generic
        // load record. Keep both records and this order.
        AdStateRegistry.recordState(SdkContext.appContext, AdConfig.appId, AdUtils.splitByComma(AdUtils.splitByComma(AdConfig.rewardPosId)), SdkTypeEnum.XD, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        AdStateRegistry.recordState(SdkContext.appContext, AdConfig.appId, AdUtils.splitByComma(AdUtils.splitByComma(AdConfig.rewardPosId)), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
        if (null != loadListener) {
            loadListener.onReady();
        }

    }

    @Override
    public void onError(String s) {
        AdStateRegistry.recordState(SdkContext.appContext, AdConfig.appId, AdUtils.splitByComma(AdUtils.splitByComma(AdConfig.rewardPosId)), SdkTypeEnum.XD, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        // The generic failure record follows reportFailure, while the video-specific one above
        // always passes false.
        AdStateRegistry.recordState(SdkContext.appContext, AdConfig.appId, AdUtils.splitByComma(AdUtils.splitByComma(AdConfig.rewardPosId)), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportFailure);
        if (null != loadListener) {
            loadListener.onError(s);
        }
    }
}
