/*
 * Handles express native ad callbacks. A successful load wraps the first returned view in a
 * NativeInfo for the per-request loadListener, and later display, click, close and video events go
 * to the shared listener. Each stage is recorded in AdStateRegistry. A load failure, whether from
 * onNoAD or from a null or empty list, is recorded with reportLoadFail and reported as
 * AdConfig2.noAdMessage. Render outcomes are only logged, so readiness is signalled from
 * onADLoaded, not from onRenderSuccess.
 */
package ad.callback;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.AdStateRegistry;
import app.ads.util.AdUtils;

import java.util.List;

/**
 * All records here use AdTypeEnum.xxl and the id derived from AdConfig3.gdtXxlId. Display and
 * playback events go to the shared AdUtils.nativeShowListener.
 */
public final class GdtNativeAdListener implements NativeExpressAD.NativeExpressADListener {
    public final NAdLoadListener loadListener;
    /**
     * Applies only to the two load-failure records, in onNoAD and in onADLoaded's empty-list case.
     * Success and event records pass true.
     */
    public final boolean reportLoadFail;
    
    public GdtNativeAdListener(NAdLoadListener loadListener, boolean reportLoadFail) {
        this.loadListener = loadListener;
        this.reportLoadFail = reportLoadFail;
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK message is only logged. The caller always gets the fixed noAdMessage.
        Lg.d("loadGDTNativeAd onNoAD " + adError.getErrorMsg());

        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportLoadFail);
        
        if(loadListener != null){
            loadListener.onError(AdConfig2.noAdMessage);
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Lg.d("loadGDTNativeAd onADLoaded");
        // A null or empty list counts as no ad. The caller gets noAdMessage first and the failure
        // is recorded after; onNoAD does these in the opposite order.
        if (list == null || list.size() == 0) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.noAdMessage);
            }
            AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                    AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_load_fail, AdTypeEnum.xxl, reportLoadFail);
            return;
        }

        // Success is recorded before the pattern check, so it is recorded for video and non-video
        // ads alike.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_load_success, AdTypeEnum.xxl, true);
        
        // Only index 0 is used. With three views in the list, the views at indexes 1 and 2 are
        // neither wrapped nor given listeners.
        NativeExpressADView nativeExpressADView = list.get(0);
        
        // pattern type 2: video ad
        if(nativeExpressADView.getBoundData().getAdPatternType() == 2){
            // The media listener is attached before loadListener.onReady, so it is in place before
            // the caller receives the view.
            nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(NativeExpressADView nativeExpressADView) {
                    Lg.d("loadGDTNativeAd onVideoInit");
                }

                @Override
                public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                    Lg.d("loadGDTNativeAd onVideoLoading");
                }

                @Override
                public void onVideoCached(NativeExpressADView nativeExpressADView) {
                    Lg.d("loadGDTNativeAd onVideoCached");
                }

                @Override
                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                    Lg.d("loadGDTNativeAd onVideoReady");
                    
                }

                @Override
                public void onVideoStart(NativeExpressADView nativeExpressADView) {
                    Lg.d("loadGDTNativeAd onVideoStart");
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                            AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_video_start, AdTypeEnum.xxl, true);
                }

                @Override
                public void onVideoPause(NativeExpressADView nativeExpressADView) {
                    Lg.d("loadGDTNativeAd onVideoPause");
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                            AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_video_pause, AdTypeEnum.xxl, true);
                }

                @Override
                public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                    Lg.d("loadGDTNativeAd onVideoComplete");
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                            AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_video_complete, AdTypeEnum.xxl, true);
                    // Completion and play errors are the only video events that reach
                    // nativeShowListener; start and pause are only recorded.
                    if(AdUtils.nativeShowListener != null){
                        AdUtils.nativeShowListener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError(NativeExpressADView nativeExpressADView, final AdError adError) {
                    Lg.d("loadGDTNativeAd onVideoError");
                    AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                            AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_video_play_error, AdTypeEnum.xxl, true);
                    
                    if(AdUtils.nativeShowListener != null){
                        // The raw SDK message is passed on here, unlike the load path, which
                        // always sends noAdMessage.
                        AdUtils.nativeShowListener.onError(adError.getErrorMsg());
                    }
                }

                @Override
                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                    Lg.d("loadGDTNativeAd onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                    Lg.d("loadGDTNativeAd onVideoPageClose");
                }
            });
        }

        if(loadListener != null){
            // A new NativeInfo wraps the chosen view on each load. The caller receives that single
            // view, not the list.
            loadListener.onReady(new NativeInfo(nativeExpressADView));
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADExposure");
        // Exposure is recorded first, then nativeShowListener.onShow is called; with no listener
        // set, only the record is made.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
        if (AdUtils.nativeShowListener != null) {
            AdUtils.nativeShowListener.onShow();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADClicked");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_click, AdTypeEnum.xxl, true);
        // The click is recorded even when no nativeShowListener is set.
        if(AdUtils.nativeShowListener != null){
            AdUtils.nativeShowListener.onClick();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADClosed");
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.gdtAppId, AdUtils.firstOrEmpty(
                AdUtils.splitByComma(AdConfig3.gdtXxlId)), SdkTypeEnum.GDT, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
        // The reported view is destroyed before nativeShowListener.onClosed, so the listener must
        // not use that view again.
        nativeExpressADView.destroy();
        if(AdUtils.nativeShowListener != null){
            AdUtils.nativeShowListener.onClosed();
        }
    }

    /**
     * Leaving the app and overlay changes are only logged: no record, no listener call.
     */
    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onADCloseOverlay");
    }

    /**
     * A failed render is only logged. It is not recorded and reaches neither listener, even though
     * onReady may already have been sent from onADLoaded.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onRenderSuccess");
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Lg.d("loadGDTNativeAd onRenderFail");
    }
}
