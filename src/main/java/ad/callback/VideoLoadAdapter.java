/*
 * Wraps a video load callback so that each outcome writes two reward-video records to
 * V2AdStateRegistry and then notifies the LoadListener. A video-level state is written first, then
 * the general load state. The video-level records always pass false as the last argument, the
 * general success passes true, and the general failure passes reportOnFail.
 */
package ad.callback;

import com.obnero.listener.VideoLoadListener;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.LoadListener;

import ad.config.AdConfig2;
import ad.sdk.init.V2AdStateRegistry;

public final class VideoLoadAdapter implements VideoLoadListener {

    public final V2AdSrc adSrc;
    public final LoadListener loadListener;
    /**
     * Read only by the status_load_fail record in onError.
     */
    public final boolean reportOnFail;

    public VideoLoadAdapter(V2AdSrc v2AdSrc, LoadListener loadListener, boolean reportOnFail) {
        this.adSrc = v2AdSrc;
        this.loadListener = loadListener;
        this.reportOnFail = reportOnFail;
    }

    @Override
    public void onError(String msg) {
        // Both records use the ad source's app id, slot id and tag, so adSrc must not be null. msg
        // goes only to the listener and appears in neither record.
        V2AdStateRegistry.recordState(
                AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(),
                SdkTypeEnum.XD, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo,
                false
        );
        V2AdStateRegistry.recordState(
                AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(),
                SdkTypeEnum.XD, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo,
                reportOnFail
        );
        if (loadListener != null) {
            loadListener.onError(msg);
        }
    }

    @Override
    public void onReady() {
        // Same order as onError: the video state first, then the load state, then the listener.
        V2AdStateRegistry.recordState(
                AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(),
                SdkTypeEnum.XD, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo,
                false
        );
        V2AdStateRegistry.recordState(
                AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(),
                SdkTypeEnum.XD, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true
        );
        if (loadListener != null) {
            loadListener.onReady();
        }
    }
}
