/*
 * Bridges GDT reward video SDK callbacks to AdStateRegistry records and to two listeners, using
 * the GDT app id and the value firstOrEmpty takes from the comma-split AdConfig3.gdtRewardId. The
 * load outcome goes to the constructor's LoadListener; exposure, click, completion and close go to
 * the shared AdUtils.advertListener. Both onADClose and onError set AdUtils.rewardVideoAd to null,
 * dropping the stored ad after it is closed or fails.
 */
package ad.callback;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * 广点通激励视频广告回调
 */
public final class GdtRewardVideoListener implements RewardVideoADListener {

    /**
     * Receives only onReady or onError for the load; it may be null.
     */
    public final LoadListener loadListener;
    /**
     * Passed as the report flag of the status_load_fail record in onError only.
     */
    public final boolean reportLoadFail;

    public GdtRewardVideoListener(LoadListener loadListener, boolean reportLoadFail) {
        this.loadListener = loadListener;
        this.reportLoadFail = reportLoadFail;
    }


    @Override
    public void onADLoad() {
        String TAG = "loadGDTRewardVideo ";
        Lg.d(TAG + "广告加载成功，可在此回调后进行广告展示");
        // Here the caller is notified first and the records follow: a video-load-success record
        // with false, then a general load-success record with true.
        if (loadListener != null) {
            loadListener.onReady();
        }
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtRewardId)), SdkTypeEnum.GDT, AdStateConstants.status_video_load_success, AdTypeEnum.rewardvideo, false);
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtRewardId)), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, true);
    }

    /**
     * Caching only logs; readiness was already signalled in onADLoad.
     */
    @Override
    public void onVideoCached() {
        String TAG = "loadGDTRewardVideo ";
        Lg.d(TAG + "视频素材缓存成功，可在此回调后进行广告展示");
    }

    @Override
    public void onADShow() {
        String TAG = "loadGDTRewardVideo ";
        Lg.d(TAG + "激励视频广告页面展示");
    }

    @Override
    public void onADExpose() {
        String TAG = "loadGDTRewardVideo ";
        Lg.d(TAG + "激励视频广告曝光");
        // The shared listener's onShow comes from exposure, not from onADShow, which only logs.
        if (AdUtils.advertListener != null) {
            AdUtils.advertListener.onShow();
        }
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtRewardId)), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.rewardvideo, true);
    }

    @Override
    public void onReward() {
        // Only logs; no listener is told of the reward, so callers see completion through
        // onVideoComplete instead.
        Lg.d("gdt 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）");
    }

    @Override
    public void onADClick() {
        String TAG = "loadGDTRewardVideo ";
        Lg.d(TAG + "onADClick");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtRewardId)), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
        if (AdUtils.advertListener != null) {
            AdUtils.advertListener.onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        String TAG = "loadGDTRewardVideo ";
        Lg.d(TAG + "激励视频播放完毕");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtRewardId)), SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.rewardvideo, true);
        if (AdUtils.advertListener != null) {
            AdUtils.advertListener.onVideoComplete();
        }
    }

    @Override
    public void onADClose() {
        String TAG = "loadGDTRewardVideo ";
        Lg.d(TAG + "onADClose");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtRewardId)), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
        // The stored ad is cleared after the close record and before onClosed, so the listener
        // already sees it gone.
        AdUtils.rewardVideoAd = null;
        if (AdUtils.advertListener != null) {
            AdUtils.advertListener.onClosed();
        }
    }

    @Override
    public void onError(AdError adError) {
        // The message has the same shape as the interstitial one, but starts with "onError".
        String errorMessage = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
        String TAG = "loadGDTRewardVideo ";
        Lg.d(TAG + "onError" + errorMessage);
        // As in the interstitial listener, the video-specific failure always uses false and the
        // general failure uses reportLoadFail.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtRewardId)), SdkTypeEnum.GDT, AdStateConstants.status_video_load_fail, AdTypeEnum.rewardvideo, false);
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtRewardId)), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, reportLoadFail);
        AdUtils.rewardVideoAd = null;
        if (loadListener != null) {
            loadListener.onError(errorMessage);
        }
    }
}
