/*
 * Wraps the SDK's splash, banner, native express, full screen, interstitial and reward video ads
 * in static methods that report to the app's own listener types. Each load path checks the slot
 * id, the app id and the activity or context. On the first failure it calls the listener's onError
 * and returns. It calls AdSdkInit.initGdt before building the SDK object, whose anonymous listener
 * records events through V2AdStateRegistry.recordState and passes them on. Loaded ads live in
 * static fields, so a show call works only after its load has filled the field, and the close
 * methods destroy and clear them. A splash ad is fetched and shown in one call.
 */
package ad.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.config.AdConfig2;
import ad.sdk.init.AdSdkInit;
import ad.sdk.init.V2AdStateRegistry;

import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so a process holds one set of loaded ads and listeners. Calls from
 * different screens share them, and a new load or show replaces what an earlier caller stored.
 */
public class GdtAds {
    /**
     * Set by loadFullScreenAd as soon as the SDK object is built, before the load finishes.
     * closeFullScreen clears it, and it runs before each new load, when the ad closes and when a
     * load fails. showFullScreenAd reports loadFirstMessage while it is null, so after a close the
     * caller must load again.
     */
    public static UnifiedInterstitialAD fullScreenAd;
    /**
     * Replaced on each loadRewardVideo and set to null when the ad closes or reports an error.
     * showRewardVideo reads it together with its shown flag and expiry time to decide whether a
     * show may go ahead.
     */
    public static RewardVideoAD rewardVideoAd;
    /**
     * Released by closeInterstitial, which runs at the start of each loadInterstitial and after a
     * failed load. Unlike fullScreenAd, it survives the ad's close callback.
     */
    public static UnifiedInterstitialAD interstitialAd;       //插屏广告
    /**
     * Receives show, click, close, video complete and error callbacks for whichever full screen,
     * interstitial or reward video ad is on screen. Each of the three show methods stores its
     * listener here, so the latest caller receives events from all three kinds. The SDK listeners
     * read this field when each event fires, not when the ad was loaded.
     */
    public static AdvertListener adListener;
    /**
     * Set when a reward video is shown and cleared when it closes or fails. While it is true,
     * showRewardVideo returns without any callback.
     */
    public static boolean rewardShowing;

    /**
     * Fetches and shows a splash ad in container in one step, with no separate load. A validation
     * failure calls onError and returns before any SDK object exists. isReachTime reaches the
     * registry only when the ad fails to load. The dismissal, click, exposure and load success
     * states are all recorded with true.
     */
    public static void showSplash(final Activity activity,
                                  final ViewGroup container,
                                  final V2AdSrc adSrc,
                                  final SplashListener splashListener,
                                  final boolean isReachTime) {
        // A null source and an empty slot id give the same message. The || short-circuits, so
        // getSlotId is never called on a null adSrc.
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (splashListener != null) {
                splashListener.onError(AdConfig2.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (splashListener != null) {
                splashListener.onError(AdConfig2.missingAppIdMessage);
            }
            return;
        }
        // Initialisation sits between the id checks and the activity checks. An empty app id
        // therefore stops before the SDK is set up, but a finishing or destroyed activity is only
        // found after initGdt has run.
        AdSdkInit.initGdt(AdConfig2.appContext, adSrc.getAppId());
        // isFinishing catches an activity that is already closing. The next check catches one that
        // has been destroyed outright.
        if (activity == null || activity.isFinishing()) {
            if (splashListener != null) {
                splashListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // The version test runs first, so isDestroyed is called only when SDK_INT is above
        // JELLY_BEAN_MR1, that is API 18 and up. On older devices only the null and isFinishing
        // test above guards the activity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            if (splashListener != null) {
                splashListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // The anonymous listener captures adSrc, splashListener and isReachTime. Every callback
        // therefore records against the source passed to this call and reports to this call's
        // listener, not to a shared static one.
        SplashAD splash = new SplashAD(activity, adSrc.getSlotId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                // The dismissal is recorded as status_ad_close before the caller's onClosed runs,
                // so the registry already holds the close when the caller moves on.
                Lg.d("showGDTSplash onADDismissed");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_ad_close,
                        AdTypeEnum.splash,
                        true);
                if (splashListener != null) {
                    splashListener.onClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK's own error message is logged and also handed to onError, unlike
                // loadNativeAd, which replaces it with a fixed message.
                Lg.d("showGDTSplash onNoAD " + adError.getErrorMsg());
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_fail,
                        AdTypeEnum.splash,
                        isReachTime);
                if (splashListener != null) {
                    splashListener.onError(adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                // Presentation only forwards onShow and records nothing. The display is recorded
                // separately, as status_exposure, when onADExposure fires.
                Lg.d("showGDTSplash onADPresent");
                if (splashListener != null) {
                    splashListener.onShow();
                }

            }

            @Override
            public void onADClicked() {
                Lg.d("showGDTSplash onADClicked");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_click,
                        AdTypeEnum.splash,
                        true);
                if (splashListener != null) {
                    splashListener.onClick();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // The remaining milliseconds are logged but not passed on, because the listener's
                // onTick takes no argument. A caller that needs a countdown must count the ticks
                // itself.
                Lg.d("showGDTSplash onADTick " + millisUntilFinished);
                if (splashListener != null) {
                    splashListener.onTick();
                }
            }

            @Override
            public void onADExposure() {
                // Exposure is recorded with no call to the caller's listener. onShow has already
                // been sent from onADPresent.
                Lg.d("showGDTSplash onADExposure");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_exposure,
                        AdTypeEnum.splash,
                        true);
            }

            @Override
            public void onADLoaded(long l) {
                // Load success is recorded only. The splash listener hears nothing until the ad is
                // presented, so a loaded ad that never appears produces no caller callback.
                Lg.d("showGDTSplash onADLoaded");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_success,
                        AdTypeEnum.splash,
                        true);
            }
        });
        // fetchAndShowIn both loads the ad and displays it in container. Every outcome, success or
        // failure, arrives later through the listener above, never as a return value.
        splash.fetchAndShowIn(container);
    }

    /**
     * Last banner created by loadBanner. closeBanner destroys it and clears the field.
     */
    public static UnifiedBannerView bannerView;
    /**
     * Set by showBanner and read by the banner's exposure, click and close callbacks when they
     * fire. Load results go instead to the LoadListener given to loadBanner, so a banner reports
     * to two listeners across its life.
     */
    public static AdvertListener bannerListener;

    /**
     * Shows the banner that loadBanner created. bannerView is set as soon as loadBanner builds the
     * view, so this call attaches it whether or not onADReceive has fired yet. If nothing was
     * loaded, or closeBanner has run, the caller gets loadFirstMessage and no UI work is posted.
     */
    public static void showBanner(@NonNull final Activity activity,
                                  @NonNull final ViewGroup container,
                                  AdvertListener advertListener) {
        if (bannerView != null) {
            // The field is copied into a local final so that the Runnable adds this exact view.
            // closeBanner may set bannerView to null before the posted work runs.
            final UnifiedBannerView banner = bannerView;
            // The listener is stored at once, ahead of the posted UI work, so banner callbacks
            // after this call go to the new listener.
            bannerListener = advertListener;
            // runOnUiThread lets showBanner be called from any thread, because Android allows view
            // hierarchy changes only on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing the container first keeps a single banner in it. A banner still
                    // in an earlier container is taken out of it, as addView throws for a view
                    // that has a parent.
                    container.removeAllViews();
                    if (banner.getParent() instanceof ViewGroup) {
                        ((ViewGroup) banner.getParent()).removeView(banner);
                    }
                    container.addView(banner);
                }
            });
        } else {
            // With no banner held, the caller is told to load first, and nothing else happens.
            if (advertListener != null) {
                advertListener.onError(AdConfig2.loadFirstMessage);
            }
        }
    }

    /**
     * Removes the banner's children, destroys it and clears bannerView, so a later showBanner
     * reports loadFirstMessage. The container that holds the banner is not touched.
     */
    public static void closeBanner() {
        // The null check makes a second call do nothing, so both the close and the failure
        // callbacks can call this freely. After it runs, showBanner reports loadFirstMessage until
        // loadBanner runs again.
        if (bannerView != null) {
            bannerView.removeAllViews();
            bannerView.destroy();
            bannerView = null;
        }
    }

    /**
     * Builds a new banner view, stores it in bannerView right away and starts loading it.
     * Validation failures go to loadListener in the same order as showSplash. The loadListener
     * hears only onReady or onError. Exposure, click and close go to bannerListener, which
     * showBanner sets.
     */
    public static void loadBanner(final Activity activity,
                                  final V2AdSrc adSrc,
                                  final LoadListener loadListener,
                                  final boolean isReachTime) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.missingAppIdMessage);
            }
            return;
        }
        AdSdkInit.initGdt(AdConfig2.appContext, adSrc.getAppId());
        if (activity == null || activity.isFinishing()) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // The listener reads bannerView and bannerListener from the static fields each time an
        // event fires, so it acts on whatever those fields hold at that moment.
        bannerView = new UnifiedBannerView(activity, adSrc.getSlotId(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // Success is recorded before onReady, so the registry already shows the load when
                // the caller reacts, for example by calling showBanner.
                Lg.d("loadGDTBanner onADReceive");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_success,
                        AdTypeEnum.banner,
                        true);
                if (loadListener != null) {
                    loadListener.onReady();
                }
            }

            @Override
            public void onADExposure() {
                // Exposure is recorded and then sent to bannerListener, which stays null until
                // showBanner has run once.
                Lg.d("loadGDTBanner onADExposure");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_exposure,
                        AdTypeEnum.banner,
                        true);
                if (bannerListener != null) {
                    bannerListener.onShow();
                }
            }

            @Override
            public void onADClosed() {
                // closeBanner runs before onClosed. By the time the caller hears of the close,
                // bannerView is null, so a showBanner called from inside onClosed reports
                // loadFirstMessage and a new loadBanner is needed.
                Lg.d("loadGDTBanner onADClosed");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_ad_close,
                        AdTypeEnum.banner,
                        true);
                closeBanner();
                if (bannerListener != null) {
                    bannerListener.onClosed();
                }
            }

            @Override
            public void onADClicked() {
                Lg.d("loadGDTBanner onADClicked");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_click,
                        AdTypeEnum.banner,
                        true);
                if (bannerListener != null) {
                    bannerListener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application here, and the overlay events below, are only logged.
                // Neither listener is called and nothing is recorded.
                Lg.d("loadGDTBanner onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError adError) {
                // On failure the view's children are cleared and the failure is recorded with
                // isReachTime. closeBanner then destroys the view and nulls the field before
                // onError, so a later showBanner reports loadFirstMessage instead of attaching a
                // failed view.
                Lg.d("loadGDTBanner onNoAD" + adError.getErrorMsg());
                if (bannerView != null) {
                    bannerView.removeAllViews();
                }
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_fail,
                        AdTypeEnum.banner,
                        isReachTime);
                closeBanner();
                if (loadListener != null) {
                    loadListener.onError(adError.getErrorMsg());
                }
            }

            @Override
            public void onADOpenOverlay() {
                Lg.d("loadGDTBanner onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Lg.d("loadGDTBanner onADCloseOverlay");
            }
        });
        bannerView.setRefresh(0);
        // loadAD starts the request. The result arrives later through onADReceive or onNoAD on the
        // listener above.
        bannerView.loadAD();
    }

    /**
     * Loads a native express ad and hands its first view to the caller wrapped in a NativeInfo. It
     * needs only a Context, not an Activity, and records every state under AdTypeEnum.xxl.
     * loadListener gets onReady or onError. Display events go to the static nativeShowListener,
     * which is read each time an event fires.
     */
    public static void loadNativeAd(final Context context,
                                    final V2AdSrc adSrc,
                                    final NAdLoadListener<NativeInfo> loadListener,
                                    final boolean isReachTime) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.missingAppIdMessage);
            }
            return;
        }
        AdSdkInit.initGdt(AdConfig2.appContext, adSrc.getAppId());
        // Only null is checked. There is no finishing or destroyed test, since the argument is any
        // Context rather than an Activity. This check comes after initGdt, so the SDK is set up
        // even when it fails.
        if (context == null) {
            if (loadListener != null) {
                loadListener.onError("context为空");
            }
            return;
        }
        ADSize adSize = new ADSize(-1, -1);
        NativeExpressAD nativeExpressAd = new NativeExpressAD(context, adSize, adSrc.getSlotId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The SDK's error text is only logged. The caller gets the fixed noAdMessage, the
                // same text as for an empty result list below.
                Lg.d("loadGDTNativeAd onNoAD " + adError.getErrorMsg());
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_fail,
                        AdTypeEnum.xxl,
                        isReachTime);
                if (loadListener != null) {
                    loadListener.onError(AdConfig2.noAdMessage);
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Lg.d("loadGDTNativeAd onADLoaded");
                // A null or empty list counts as a failure. The caller gets noAdMessage, the
                // failure is recorded with isReachTime, and no NativeInfo is built, so onReady is
                // never called with nothing in it.
                if (list == null || list.size() == 0) {
                    if (loadListener != null) {
                        loadListener.onError(AdConfig2.noAdMessage);
                    }
                    V2AdStateRegistry.recordState(AdConfig2.appContext,
                            adSrc.getAppId(),
                            adSrc.getSlotId(),
                            adSrc.getTag(),
                            SdkTypeEnum.GDT,
                            AdStateConstants.status_load_fail,
                            AdTypeEnum.xxl,
                            isReachTime);
                    return;
                }
                // Success is recorded with true whatever isReachTime holds. Only the failure paths
                // pass the caller's flag.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_success,
                        AdTypeEnum.xxl,
                        true);
                // Only the first view is used. Any further views in the list are neither wrapped
                // nor destroyed here.
                final NativeExpressADView adView = list.get(0);
                // pattern type 2: video ad
                if (adView.getBoundData().getAdPatternType() == 2) {
                    // Video events are watched only for video ads. Start, pause, complete and
                    // error are recorded. Complete and error are also sent to nativeShowListener,
                    // while the other video events are only logged.
                    adView.setMediaListener(new NativeExpressMediaListener() {
                        @Override
                        public void onVideoInit(NativeExpressADView nativeExpressADView) {
                            Lg.d("loadGDTNativeAd onVideoInit");
                        }

                        @Override
                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                            Lg.d("loadGDTNativeAd onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                            Lg.d("loadGDTNativeAd onVideoReady");
                        }

                        @Override
                        public void onVideoStart(NativeExpressADView nativeExpressADView) {
                            Lg.d("loadGDTNativeAd onVideoStart");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_start,
                                    AdTypeEnum.xxl,
                                    true);
                        }

                        @Override
                        public void onVideoPause(NativeExpressADView nativeExpressADView) {
                            Lg.d("loadGDTNativeAd onVideoPause");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_pause,
                                    AdTypeEnum.xxl,
                                    true);
                        }

                        @Override
                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                            Lg.d("loadGDTNativeAd onVideoComplete");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_complete,
                                    AdTypeEnum.xxl,
                                    true);
                            // nativeShowListener is read when playback completes, so it is
                            // whichever listener is stored at that moment, not one tied to this
                            // particular ad.
                            if (nativeShowListener != null) {
                                nativeShowListener.onVideoComplete();
                            }
                        }

                        @Override
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                            Lg.d("loadGDTNativeAd onVideoError");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_play_error,
                                    AdTypeEnum.xxl,
                                    true);
                            // A playback error goes to the show listener's onError, not to
                            // loadListener. The load has already succeeded by then, because this
                            // media listener is only attached inside onADLoaded.
                            if (nativeShowListener != null) {
                                nativeShowListener.onError(adError.getErrorMsg());
                            }
                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                            // Opening and closing the video page, and caching, are only logged.
                            Lg.d("loadGDTNativeAd onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                            Lg.d("loadGDTNativeAd onVideoPageClose");
                        }

                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {
                            Lg.d("loadGDTNativeAd onVideoCached");
                        }
                    });
                }
                // onReady comes after the media listener is attached, so the view the caller
                // receives is already wired for video events.
                if (loadListener != null) {
                    loadListener.onReady(new NativeInfo(adView));
                }
            }

            // Render failure and render success are only logged. Neither listener learns of them,
            // so the caller's only success signal is onReady with the view.
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Lg.d("loadGDTNativeAd onRenderFail");
            }

            @Override
            public void onRenderSuccess(final NativeExpressADView nativeExpressADView) {
                Lg.d("loadGDTNativeAd onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Lg.d("loadGDTNativeAd onADExposure");
                // Exposure is recorded before nativeShowListener.onShow, so it is in the registry
                // even when no show listener is set.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_exposure,
                        AdTypeEnum.xxl,
                        true);
                if (nativeShowListener != null) {
                    nativeShowListener.onShow();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Lg.d("loadGDTNativeAd onADClicked");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_click,
                        AdTypeEnum.xxl,
                        true);
                if (nativeShowListener != null) {
                    nativeShowListener.onClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Lg.d("loadGDTNativeAd onADClosed");
                // The close is recorded and the view destroyed before onClosed, so inside onClosed
                // the view held by the caller's NativeInfo is already destroyed.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_ad_close,
                        AdTypeEnum.xxl,
                        true);
                nativeExpressADView.destroy();
                if (nativeShowListener != null) {
                    nativeShowListener.onClosed();
                }
            }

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
        });
        nativeExpressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)                                     // 自动播放时为静音
                .build());
        nativeExpressAd.setVideoPlayPolicy(1);   // 本次拉回的视频广告，在用户看来是否为自动播放的
        // The result comes back through onADLoaded or onNoAD on the listener above.
        nativeExpressAd.loadAD(1);
    }

    /**
     * Receives display events for every native ad loaded here. Since the callbacks read it when
     * they fire, it must be stored before the ad appears. No method in this class sets it; it is a
     * public field.
     */
    public static NAdShowListener nativeShowListener;


    /**
     * Loads a full screen ad into fullScreenAd after releasing any earlier one. The checks run in
     * the same order as loadBanner. Load results go to loadListener. Show-time events go to
     * adListener, which showFullScreenAd sets, and every state is recorded under
     * AdTypeEnum.fullvideo.
     */
    public static void loadFullScreenAd(final Activity activity,
                                        final V2AdSrc adSrc,
                                        final LoadListener loadListener,
                                        final boolean isReachTime) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.missingAppIdMessage);
            }
            return;
        }
        AdSdkInit.initGdt(AdConfig2.appContext, adSrc.getAppId());
        if (activity == null || activity.isFinishing()) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // The earlier ad is closed and destroyed before the new one is built, so this class holds
        // at most one full screen ad at a time.
        closeFullScreen();
        fullScreenAd = new UnifiedInterstitialAD(activity, adSrc.getSlotId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                // The click is recorded and then forwarded to adListener, the listener from the
                // most recent show call of any of the three ad kinds.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_click,
                        AdTypeEnum.fullvideo,
                        true);
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            // Opening forwards onShow but records nothing. The exposure is recorded on its own in
            // onADExposure.
            @Override
            public void onADOpened() {
                if (adListener != null) {
                    adListener.onShow();
                }
            }

            @Override
            public void onADExposure() {
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_exposure,
                        AdTypeEnum.fullvideo,
                        true);
            }

            @Override
            public void onADClosed() {
                // After the close is recorded, closeFullScreen releases the ad, so each loaded
                // full screen ad can be shown only once. A second showFullScreenAd reports
                // loadFirstMessage until the next loadFullScreenAd.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_ad_close,
                        AdTypeEnum.fullvideo,
                        true);
                closeFullScreen();
                if (adListener != null) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onADReceive() {
                // The field is null here if closeFullScreen ran between starting the load and this
                // callback. The caller is then told to load again instead of getting onReady for
                // an ad that is gone.
                if (fullScreenAd == null) {
                    if (loadListener != null) {
                        loadListener.onError(AdConfig2.loadFirstMessage);
                    }
                    return;
                }
                // pattern type 2: video ad
                if (fullScreenAd.getAdPatternType() == 2) {
                    // For a video ad, playback events are recorded, and complete and error are
                    // passed to adListener. Init, loading, ready and the page events are only
                    // logged.
                    fullScreenAd.setMediaListener(new UnifiedInterstitialMediaListener() {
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
                            // Readiness was already reported once, from onADReceive.
                            Lg.d("gdt loadGDTFullScreenVideo onVideoReady");
                        }

                        @Override
                        public void onVideoStart() {
                            Lg.d("gdt loadGDTFullScreenVideo onVideoStart");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_start,
                                    AdTypeEnum.fullvideo,
                                    true);
                        }

                        @Override
                        public void onVideoPause() {
                            Lg.d("gdt loadGDTFullScreenVideo onVideoPause");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_pause,
                                    AdTypeEnum.fullvideo,
                                    true);
                        }

                        @Override
                        public void onVideoComplete() {
                            Lg.d("gdt loadGDTFullScreenVideo onVideoComplete");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_complete,
                                    AdTypeEnum.fullvideo,
                                    true);
                            // Completion goes to adListener, not loadListener, since it happens
                            // while the ad is on screen.
                            if (adListener != null) {
                                adListener.onVideoComplete();
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            // With code 12 and message "none", info reads "onNoAD, error code: 12,
                            // error msg: none". The same template is used for the load failure
                            // below.
                            String info = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                                    adError.getErrorCode(), adError.getErrorMsg());
                            Lg.d("gdt loadGDTFullScreenVideo onVideoError");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_play_error,
                                    AdTypeEnum.fullvideo,
                                    true);
                            // The playback error goes to the show listener. The load listener has
                            // already received onReady.
                            if (adListener != null) {
                                adListener.onError(info);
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
                // A received full screen ad is recorded as status_video_load_success whether it is
                // a video or not, and only then does onReady fire.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_video_load_success,
                        AdTypeEnum.fullvideo,
                        true);
                if (loadListener != null) {
                    loadListener.onReady();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // The info string uses the same code and message format as the playback error
                // above, and it is the text the caller receives.
                String info = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Lg.d("loadGDTFullScreenVideo onNoAD " + info);
                // Two failures are recorded. The video load failure always passes false. The
                // general load failure, next, passes the caller's isReachTime.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_video_load_fail,
                        AdTypeEnum.fullvideo,
                        false);
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_fail,
                        AdTypeEnum.fullvideo,
                        isReachTime);
                // The failed ad is released before onError, so a showFullScreenAd called from the
                // error handler reports loadFirstMessage.
                closeFullScreen();
                if (loadListener != null) {
                    loadListener.onError(info);
                }
            }
        });
        // The request result arrives through onADReceive or onNoAD.
        fullScreenAd.loadFullScreenAD();
    }

    /**
     * Shows the ad held in fullScreenAd on activity. The activity is checked before the ad, so a
     * finishing activity reports activityFinishingMessage even when nothing is loaded. adListener
     * is replaced only after every check passes, so a refused show leaves the previous listener in
     * place.
     */
    public static void showFullScreenAd(final Activity activity,
                                        final AdvertListener advertListener) {
        if (activity == null || activity.isFinishing()) {
            if (advertListener != null) {
                advertListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            if (advertListener != null) {
                advertListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        if (fullScreenAd == null) {
            if (advertListener != null) {
                advertListener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
        adListener = advertListener;
        // Events from the ad on screen reach the caller through the listener built in
        // loadFullScreenAd, which forwards them to the adListener just stored.
        fullScreenAd.showFullScreenAD(activity);
    }

    /**
     * Closes and then destroys the ad before clearing the field. A null field makes this a no-op,
     * so it can be called before each load and after a close or failure.
     */
    public static void closeFullScreen() {
        if (fullScreenAd != null) {
            fullScreenAd.close();
            fullScreenAd.destroy();
            fullScreenAd = null;
        }
    }


    //加载插屏广告并控制状态
    public static void loadInterstitial(final Activity activity, final V2AdSrc adSrc, final LoadListener loadListener, final boolean isReachTime) {
        // Validation runs exactly as in loadFullScreenAd. The interstitial differs in recording
        // AdTypeEnum.cp, in recording status_load_success on receipt, and in keeping the ad after
        // it closes.
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.missingAppIdMessage);
            }
            return;
        }
        AdSdkInit.initGdt(AdConfig2.appContext, adSrc.getAppId());
        if (activity == null || activity.isFinishing()) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // The earlier interstitial is closed and destroyed first, so at most one is held.
        closeInterstitial();
        interstitialAd = new UnifiedInterstitialAD(activity, adSrc.getSlotId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The field is null here if closeInterstitial ran while the load was in flight.
                // The caller then gets loadFirstMessage instead of onReady.
                if (interstitialAd == null) {
                    if (loadListener != null) {
                        loadListener.onError(AdConfig2.loadFirstMessage);
                    }
                    return;
                }
                // pattern type 2: video ad
                if (interstitialAd.getAdPatternType() == 2) {
                    // Video playback events are recorded under AdTypeEnum.cp. Completion and
                    // errors reach adListener, and the other video events are only logged.
                    interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Lg.d("gdt showGDTCP onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            Lg.d("gdt showGDTCP onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long l) {
                            Lg.d("gdt showGDTCP onVideoReady");
                        }

                        @Override
                        public void onVideoStart() {
                            Lg.d("gdt showGDTCP onVideoStart");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_start,
                                    AdTypeEnum.cp,
                                    true);
                        }

                        @Override
                        public void onVideoPause() {
                            Lg.d("gdt showGDTCP onVideoPause");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_pause,
                                    AdTypeEnum.cp,
                                    true);
                        }

                        @Override
                        public void onVideoComplete() {
                            Lg.d("gdt showGDTCP onVideoComplete");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_complete,
                                    AdTypeEnum.cp,
                                    true);
                            // Completion goes to whichever listener the last show call stored.
                            if (adListener != null) {
                                adListener.onVideoComplete();
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            // Formatted with the same template as the load failure, so a playback
                            // error and a failed load give text of the same shape.
                            String info = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                                    adError.getErrorCode(), adError.getErrorMsg());
                            Lg.d("gdt showGDTCP onVideoError");
                            V2AdStateRegistry.recordState(AdConfig2.appContext,
                                    adSrc.getAppId(),
                                    adSrc.getSlotId(),
                                    adSrc.getTag(),
                                    SdkTypeEnum.GDT,
                                    AdStateConstants.status_video_play_error,
                                    AdTypeEnum.cp,
                                    true);
                            if (adListener != null) {
                                adListener.onError(info);
                            }
                        }

                        @Override
                        public void onVideoPageOpen() {
                            Lg.d("gdt showGDTCP onVideoPageOpen");

                        }

                        @Override
                        public void onVideoPageClose() {
                            Lg.d("gdt showGDTCP onVideoPageClose");

                        }
                    });
                }
                // Receipt is recorded as status_load_success, unlike the full screen path, which
                // records status_video_load_success for the same event.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_success,
                        AdTypeEnum.cp,
                        true);
                if (loadListener != null) {
                    loadListener.onReady();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADExposure() {
                // Exposure is recorded only. The caller's onShow comes from onADOpened.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_exposure,
                        AdTypeEnum.cp,
                        true);
            }

            @Override
            public void onADClicked() {
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_click,
                        AdTypeEnum.cp,
                        true);
                // The click is recorded before it is forwarded, so it is counted even when no show
                // listener is set.
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            // Opening forwards onShow and records nothing.
            @Override
            public void onADOpened() {
                if (adListener != null) {
                    adListener.onShow();
                }
            }

            @Override
            public void onADClosed() {
                // Unlike the full screen ad, a close leaves interstitialAd in place. Only
                // closeInterstitial, a load failure or the next loadInterstitial releases it.
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_ad_close,
                        AdTypeEnum.cp,
                        true);
                // The close reaches adListener after recording. The ad itself stays in
                // interstitialAd.
                if (adListener != null) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The caller receives this info string through onError, with the code and message
                // taken from the SDK error.
                String info = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Lg.d("loadGDTCP onNoAD " + info);
                // The video failure is recorded only when the ad is still held and its pattern
                // type marks a video. The null check covers an ad already released by
                // closeInterstitial. The general failure below is always recorded, with
                // isReachTime.
                if (interstitialAd != null && interstitialAd.getAdPatternType() == 2) {
                    V2AdStateRegistry.recordState(AdConfig2.appContext,
                            adSrc.getAppId(),
                            adSrc.getSlotId(),
                            adSrc.getTag(),
                            SdkTypeEnum.GDT,
                            AdStateConstants.status_video_load_fail,
                            AdTypeEnum.cp,
                            false);
                }
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_fail,
                        AdTypeEnum.cp,
                        isReachTime);
                // The failed ad is released, so showInterstitial reports loadFirstMessage.
                closeInterstitial();
                if (loadListener != null) {
                    loadListener.onError(info);
                }
            }
        });
        // The result arrives through onADReceive or onNoAD.
        interstitialAd.loadAD();
    }

    /**
     * Unlike showFullScreenAd, the ad is checked before the activity, and the activity is checked
     * only for null, not for finishing or destroyed. With no ad and a null activity, the caller
     * gets loadFirstMessage. The popup is shown through the activity's UI thread.
     */
    public static void showInterstitial(final Activity activity, AdvertListener advertListener) {
        if (interstitialAd == null) {
            if (advertListener != null) {
                advertListener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
        if (activity == null) {
            if (advertListener != null) {
                advertListener.onError(AdConfig2.nullActivityMessage);
            }
            return;
        }
        // The listener is stored before the popup is posted, so events from the popup go to it.
        adListener = advertListener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // interstitialAd is read when the Runnable runs, not when it was posted.
                interstitialAd.showAsPopupWindow();
            }
        });
    }

    /**
     * Closes, destroys and clears the interstitial. A null field makes this a no-op, so load and
     * failure paths can call it without checking.
     */
    public static void closeInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }


    /**
     * Loads a reward video into rewardVideoAd. Here the activity checks come before
     * AdSdkInit.initGdt, so a finishing or destroyed activity returns without initialising the
     * SDK, unlike the other loads. Load results go to loadListener and show events to adListener.
     */
    public static void loadRewardVideo(final Activity activity, final V2AdSrc adSrc, final LoadListener loadListener, final boolean isReachTime) {
        if (adSrc == null || TextUtils.isEmpty(adSrc.getSlotId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.emptySlotMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getAppId())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.missingAppIdMessage);
            }
            return;
        }
        if (activity == null || activity.isFinishing()) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        AdSdkInit.initGdt(AdConfig2.appContext, adSrc.getAppId());
        rewardVideoAd = null;
        // The listener captures adSrc, loadListener and isReachTime from this call. It reads
        // adListener and rewardShowing from the static fields when events fire.
        rewardVideoAd = new RewardVideoAD(activity, adSrc.getSlotId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Lg.d("loadGDTRewardVideo 广告加载成功，可在此回调后进行广告展示");
                if (loadListener != null) {
                    loadListener.onReady();
                }
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_video_load_success,
                        AdTypeEnum.rewardvideo,
                        false);
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_success,
                        AdTypeEnum.rewardvideo,
                        true);
            }

            @Override
            public void onVideoCached() {
                // Caching and page display are only logged. The caller's onShow comes from
                // onADExpose.
                Lg.d("loadGDTRewardVideo 视频素材缓存成功，可在此回调后进行广告展示");
            }

            @Override
            public void onADShow() {
                Lg.d("loadGDTRewardVideo 激励视频广告页面展示");
            }

            @Override
            public void onADExpose() {
                Lg.d("loadGDTRewardVideo 激励视频广告曝光");
                // onShow goes to the listener stored by showRewardVideo, and only then is the
                // exposure recorded.
                if (adListener != null) {
                    adListener.onShow();
                }
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_exposure,
                        AdTypeEnum.rewardvideo,
                        true);
            }

            @Override
            public void onReward() {
                // The reward event is only logged. Callers learn that playback finished through
                // onVideoComplete.
                Lg.d("gdt 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）");
            }

            @Override
            public void onADClick() {
                Lg.d("loadGDTRewardVideo onADClick");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_click,
                        AdTypeEnum.rewardvideo,
                        true);
                // The click is recorded and then forwarded to adListener.
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                Lg.d("loadGDTRewardVideo 激励视频播放完毕");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_video_complete,
                        AdTypeEnum.rewardvideo,
                        true);
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                // The close drops rewardVideoAd and clears rewardShowing before onClosed. A
                // showRewardVideo called from onClosed therefore reports loadFirstMessage, and a
                // new loadRewardVideo is needed.
                Lg.d("loadGDTRewardVideo onADClose");
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_ad_close,
                        AdTypeEnum.rewardvideo,
                        true);
                rewardVideoAd = null;
                rewardShowing = false;
                if (adListener != null) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                // This one callback handles every error the SDK reports for this ad. Each time, it
                // records the video load failure with false and the general load failure with
                // isReachTime, and calls loadListener.onError. rewardShowing is cleared first, so
                // a later show is not blocked.
                rewardShowing = false;
                String error = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Lg.d("loadGDTRewardVideo onError" + error);
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_video_load_fail,
                        AdTypeEnum.rewardvideo,
                        false);
                V2AdStateRegistry.recordState(AdConfig2.appContext,
                        adSrc.getAppId(),
                        adSrc.getSlotId(),
                        adSrc.getTag(),
                        SdkTypeEnum.GDT,
                        AdStateConstants.status_load_fail,
                        AdTypeEnum.rewardvideo,
                        isReachTime);
                // The ad is dropped before onError, so a show from the error handler reports
                // loadFirstMessage.
                rewardVideoAd = null;
                if (loadListener != null) {
                    loadListener.onError(error);
                }
            }
        }, true);
        // The result arrives through onADLoad or onError.
        rewardVideoAd.loadAD();
    }

    /**
     * 展示激励视频广告
     */
    public static void showRewardVideo(final Activity activity,
                                       final AdvertListener advertListener) {
        // The listener is stored before any check, so even a refused show replaces adListener,
        // unlike showFullScreenAd and showInterstitial, which store it only after their checks
        // pass.
        adListener = null;
        adListener = advertListener;
        if (activity == null || activity.isFinishing()) {
            if (advertListener != null) {
                advertListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            if (advertListener != null) {
                advertListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // The show is refused when there is no ad, when it was already shown, or when it is within
        // a second of expiry. Each case reports loadFirstMessage.
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // getExpireTimestamp is compared with SystemClock.elapsedRealtime in milliseconds,
                // with a margin of delta. For example, with expiry at 50000: at 48500 the test
                // 48500 < 49000 holds and the ad is shown; at 49200 it fails and the ad counts as
                // expired.
                long delta = 1000;
                if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - delta)) {
                    // By this point the new listener has already replaced adListener, so the ad on
                    // screen sends its later callbacks to it.
                    if (rewardShowing) {
                        return;
                    }
                    rewardShowing = true;
                    rewardVideoAd.showAD(activity);
                } else {
                    // An expired ad stays in rewardVideoAd. Showing again needs a new
                    // loadRewardVideo, which replaces it.
                    Lg.d("激励视频广告已过期，请再次请求广告后进行广告展示！");
                    if (advertListener != null) {
                        advertListener.onError(AdConfig2.loadFirstMessage);
                        return;
                    }
                }
            } else {
                // An ad that has already been shown stays in the field, and every later show of it
                // is refused.
                Lg.d("此条广告已经展示过，请再次请求广告后进行广告展示！");
                if (advertListener != null) {
                    advertListener.onError(AdConfig2.loadFirstMessage);
                    return;
                }
            }
        } else {
            // No reward video is held, either because none was loaded or because it closed or
            // failed.
            if (advertListener != null) {
                advertListener.onError(AdConfig2.loadFirstMessage);
                return;
            }
        }
    }
}
