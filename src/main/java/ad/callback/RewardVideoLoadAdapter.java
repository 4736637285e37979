/*
 * Reports the result of loading a reward video to the registry and to a LoadListener. Each outcome
 * writes two AdStateRegistry records for the slot derived from AdConfig3.xdRewardId. The first
 * uses a video-specific status and passes false, and the second uses the general load status. Both
 * records are written before the listener is told.
 */
package ad.callback;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;
import com.obnero.listener.VideoLoadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.LoadListener;

public final class RewardVideoLoadAdapter implements VideoLoadListener {

    /**
     * Null is allowed; both callbacks check it.
     */
    public final LoadListener loadListener;

    /**
     * Only the general load-fail record in onError uses this; the video-specific records always
     * pass false and the load-success record passes true.
     */
    public final boolean reportFailure;

    public RewardVideoLoadAdapter(LoadListener loadListener, boolean reportFailure) {
        this.loadListener = loadListener;
        this.reportFailure = reportFailure;
    }

    @Override
    public void onReady() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdRewardId)), SdkTypeEnum.XD, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdRewardId)), SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
        if (null != loadListener) {
            loadListener.onReady();
        }

    }

    @Override
    public void onError(String msg) {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdRewardId)), SdkTypeEnum.XD, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdRewardId)), SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportFailure);
        if (null != loadListener) {
            // msg is passed straight through to the listener.
            loadListener.onError(msg);
        }
    }
}
