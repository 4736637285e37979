/*
 * Handles callbacks for the full-screen interstitial held in AdUtils.fullScreenAd and records each
 * stage in AdStateRegistry under AdTypeEnum.fullvideo. The ad must already be stored in
 * AdUtils.fullScreenAd when onADReceive arrives, because that method reads the field rather than a
 * parameter. For video ads, onADReceive attaches a media listener that records start, pause,
 * completion and play errors. On no ad and on close, AdUtils.closeFullScreenAd runs before the
 * caller is told.
 */
package ad.callback;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.LoadListener;
import com.valdavo.util.Lg;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;

import java.util.Locale;

/**
 * Receives load and playback events for the ad held in AdUtils.fullScreenAd. Load results go to
 * the per-request loadListener, while show, click, close and playback results go to the shared
 * AdUtils.advertListener.
 */
public final class GdtFullScreenVideoListener implements UnifiedInterstitialADListener {
    public final LoadListener loadListener;
    /**
     * Governs only the status_load_fail record in onNoAD. The status_video_load_fail record there
     * always passes false, and every other record passes true.
     */
    public final boolean reportLoadFail;

    public GdtFullScreenVideoListener(LoadListener loadListener, boolean reportLoadFail) {
        this.loadListener = loadListener;
        this.reportLoadFail = reportLoadFail;
    }

    @Override
    public void onADReceive() {
        // The ad is read from the static field, not passed in. If that field is already null, the
        // caller gets loadFirstMessage and nothing is recorded.
        if (AdUtils.fullScreenAd == null) {
            if(this.loadListener != null){
                this.loadListener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
        
        // pattern type 2: video ad
        if (AdUtils.fullScreenAd.getAdPatternType() == 2) {
            // Only video ads get a media listener. loadListener.onReady is reached once, at the end
            // of onADReceive, for video ads too.
            AdUtils.fullScreenAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    Lg.d("gdt loadGDTFullScreenVideo onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    Lg.d("gdt loadGDTFullScreenVideo onVideoLoading");
                }

                @Override
                public void onVideoReady(long l) {
                    Lg.d("gdt loadGDTFullScreenVideo onVideoReady");
                }

                @Override
                public void onVideoStart() {
                    Lg.d("gdt loadGDTFullScreenVideo onVideoStart");
                    
                    // Every record in this class uses the id that AdUtils.firstOrEmpty derives
                    // from the comma-split AdConfig3.gdtFullScreenVideoId, whichever id actually served
                    // the ad.
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                            AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)), SdkTypeEnum.GDT, AdStateConstants.status_video_start, AdTypeEnum.fullvideo, true);
                }

                @Override
                public void onVideoPause() {
                    Lg.d("gdt loadGDTFullScreenVideo onVideoPause");
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                            AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)), SdkTypeEnum.GDT, AdStateConstants.status_video_pause, AdTypeEnum.fullvideo, true);
                }
                
                @Override
                public void onVideoComplete() {
                    Lg.d("gdt loadGDTFullScreenVideo onVideoComplete");
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                            AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)), SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.fullvideo, true);
                    // Completion is recorded before advertListener.onVideoComplete is called; a
                    // null advertListener leaves only the record.
                    if(AdUtils.advertListener != null){
                        AdUtils.advertListener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError(final AdError adError) {
                    // 视频播放失败
                    String errorMsg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                    // Playback errors go to advertListener rather than loadListener, because
                    // loading has already been reported as successful.
                    Lg.d("gdt loadGDTFullScreenVideo onVideoError");
                    
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                            AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)), SdkTypeEnum.GDT, AdStateConstants.status_video_play_error, AdTypeEnum.fullvideo, true);
                    // errorMsg uses the same "onNoAD" prefix as a load failure, so code 3 with
                    // message "x" becomes "onNoAD, error code: 3, error msg: x"; only the listener
                    // it goes to tells the two apart.
                    if(AdUtils.advertListener != null){
                        AdUtils.advertListener.onError(errorMsg);
                    }
                }

                @Override
                public void onVideoPageOpen() {
                    Lg.d("gdt loadGDTFullScreenVideo onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose() {
                    Lg.d("gdt loadGDTFullScreenVideo onVideoPageClose");
                }
            });
        }
        
        // Reached for video and non-video ads alike, after any media listener is set. The record
        // is status_video_load_success even when the pattern type is not 2.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)), SdkTypeEnum.GDT, AdStateConstants.status_video_load_success, AdTypeEnum.fullvideo, true);
        if (loadListener != null) {
            loadListener.onReady();
        }
        
    }

    /**
     * Empty: caching is neither recorded nor passed on, so readiness is signalled only from
     * onADReceive.
     */
    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK code and message are formatted into one string. For example, code 3 with message
        // "x" gives "onNoAD, error code: 3, error msg: x", which is both logged and sent to
        // onError.
        String errorMsg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
        Lg.d("loadGDTFullScreenVideo onNoAD " + errorMsg);

        // Two failure records are written: status_video_load_fail always with false, then
        // status_load_fail with reportLoadFail.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)),
                SdkTypeEnum.GDT, AdStateConstants.status_video_load_fail, AdTypeEnum.fullvideo, false);
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)),
                SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.fullvideo, reportLoadFail);
        // closeFullScreenAd runs before loadListener.onError, so work started from onError happens
        // after the shared ad has been closed.
        AdUtils.closeFullScreenAd();
        if (loadListener != null) {
            loadListener.onError(errorMsg);
        }
    }

    /**
     * Opening is not recorded and only calls advertListener.onShow. Exposure, in onADExposure, is
     * recorded but not passed on.
     */
    @Override
    public void onADOpened() {
        if(AdUtils.advertListener != null){
            AdUtils.advertListener.onShow();
        }
    }

    @Override
    public void onADExposure() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.fullvideo, true);
    }

    @Override
    public void onADClicked() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.fullvideo, true);
        if(AdUtils.advertListener != null){
            AdUtils.advertListener.onClick();
        }
    }

    /**
     * Empty: leaving the app is neither recorded nor passed on.
     */
    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtFullScreenVideoId)), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.fullvideo, true);
        // The order is the same as in onNoAD: record, then closeFullScreenAd, then the listener,
        // so onClosed runs after the shared ad is closed.
        AdUtils.closeFullScreenAd();
        if(AdUtils.advertListener != null){
            AdUtils.advertListener.onClosed();
        }
    }
}
