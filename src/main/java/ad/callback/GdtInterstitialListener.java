/*
 * Receives the GDT unified interstitial SDK callbacks and turns each into a state record in
 * AdStateRegistry and, where relevant, a call on one of two listeners. Load results (onADReceive,
 * onNoAD) go to the LoadListener given to the constructor, while display events (open, click,
 * close, video complete or error) go to the shared AdUtils.advertListener. Every record uses the
 * GDT app id and the value firstOrEmpty takes from the comma-split AdConfig3.gdtCpId. onADReceive
 * reads the ad from AdUtils.interstitialAd, so that static must be assigned before the SDK reports
 * a successful load.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * 广点通插屏广告回调
 *
 */
public final class GdtInterstitialListener implements UnifiedInterstitialADListener {

    /**
     * Receives only load outcomes; it may be null, and every use is guarded.
     */
    public final LoadListener loadListener;
    /**
     * Used only as the last argument of the status_load_fail record in onNoAD; every other record
     * passes a fixed true or false.
     */
    public final boolean reportLoadFail;

    public GdtInterstitialListener(LoadListener loadListener, boolean reportLoadFail) {
        this.loadListener = loadListener;
        this.reportLoadFail = reportLoadFail;
    }

    @Override
    public void onADReceive() {
        // A success callback with no stored ad is treated as a failure: the listener gets
        // AdConfig2.loadFirstMessage and no state is recorded.
        if (AdUtils.interstitialAd == null) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }

        // Pattern type 2 is a video interstitial
        if (AdUtils.interstitialAd.getAdPatternType() == 2) {
            // For video ads too, loadListener gets onReady once, at the end of onADReceive.
            AdUtils.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                // For video interstitials, playback events are tracked by a media listener
                // attached before onReady, so it is in place if the caller shows the ad from
                // inside onReady.
                @Override
                public void onVideoReady(long videoDuration) {
                    String TAG = "gdt showGDTCP ";
                    Lg.d(TAG + "onVideoReady");
                }

                @Override
                public void onVideoLoading() {
                    String TAG = "gdt showGDTCP ";
                    Lg.d(TAG + "onVideoLoading");
                }

                @Override
                public void onVideoStart() {
                    String TAG = "gdt showGDTCP ";
                    Lg.d(TAG + "onVideoStart");
                    // Start, pause, complete and error are recorded with the same app and slot ids
                    // as the load callbacks; init, loading, ready and page open or close only log.
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_video_start, AdTypeEnum.cp, true);
                }

                @Override
                public void onVideoPause() {
                    String TAG = "gdt showGDTCP ";
                    Lg.d(TAG + "onVideoPause");
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_video_pause, AdTypeEnum.cp, true);
                }

                @Override
                public void onVideoComplete() {
                    String TAG = "gdt showGDTCP ";
                    Lg.d(TAG + "onVideoComplete");
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.cp, true);
                    // Completion is forwarded to the shared advertListener, not to loadListener,
                    // because loading has already finished when playback runs.
                    if (AdUtils.advertListener != null) {
                        AdUtils.advertListener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError(AdError error) {
                    String TAG = "gdt showGDTCP ";
                    // The SDK error is formatted into one string of code and message, which the
                    // shared listener receives after the play-error state is recorded.
                    String errorMessage = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
                    Lg.d(TAG + "onVideoError");
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_video_play_error, AdTypeEnum.cp, true);
                    if (AdUtils.advertListener != null) {
                        AdUtils.advertListener.onError(errorMessage);
                    }
                }

                @Override
                public void onVideoPageOpen() {
                    String TAG = "gdt showGDTCP ";
                    Lg.d(TAG + "onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose() {
                    String TAG = "gdt showGDTCP ";
                    Lg.d(TAG + "onVideoPageClose");
                }

                @Override
                public void onVideoInit() {
                    String TAG = "gdt showGDTCP ";
                    Lg.d(TAG + "onVideoInit");
                }
            });
        }
        // Success is recorded before loadListener.onReady, and both happen for video and non-video
        // ads alike.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.cp, true);
        if (loadListener != null) {
            loadListener.onReady();
        }
    }

    /**
     * Nothing is done here. Readiness is signalled from onADReceive.
     */
    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError error) {
        // The error passed in is dereferenced directly, so the SDK must supply a non-null AdError.
        String errorMessage = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
        String TAG = "loadGDTCP ";
        Lg.d(TAG + "onNoAD " + errorMessage);
        // A video-pattern ad still held in AdUtils gets an extra status_video_load_fail record,
        // always with false, before the general load-fail record that uses reportLoadFail.
        if (AdUtils.interstitialAd != null && AdUtils.interstitialAd.getAdPatternType() == 2) {
            AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_video_load_fail, AdTypeEnum.cp, false);
        }
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.cp, reportLoadFail);
        if (loadListener != null) {
            loadListener.onError(errorMessage);
        }
    }

    @Override
    public void onADOpened() {
        // Opening notifies the shared listener's onShow; the separate exposure callback below only
        // records state.
        if (AdUtils.advertListener != null) {
            AdUtils.advertListener.onShow();
        }
    }

    @Override
    public void onADExposure() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.cp, true);
    }

    @Override
    public void onADClicked() {
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.cp, true);
        if (AdUtils.advertListener != null) {
            AdUtils.advertListener.onClick();
        }
    }

    /**
     * Leaving the application is ignored.
     */
    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        // The stored interstitial is not cleared on close; only the close state is recorded and
        // the shared listener told.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.gdtCpId)), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.cp, true);
        if (AdUtils.advertListener != null) {
            AdUtils.advertListener.onClosed();
        }
    }

}
