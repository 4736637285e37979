/*
 * Loads and shows ads from one ad SDK: splash, banner, native express, interstitial express,
 * full-screen video and reward video. Each loader checks the source's ids and the activity,
 * initialises the SDK through AdUtils with the source's app id, and records load outcomes through
 * V2AdStateRegistry before telling the caller's listener. Except for the splash, loaders keep
 * their source in a static field. The banner, native and video loaders keep the loaded ad there
 * too, so a show method finds an ad only after its loader has reported onReady. Show methods
 * record clicks, exposures and closes, move the banner view through the shared bannerContainer,
 * and drop each video ad once shown.
 */
package ad.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

import java.util.List;

import ad.config.AdConfig2;
import ad.sdk.init.V2AdStateRegistry;
import app.ads.util.AdUtils;

/**
 * 穿山甲
 */
public class CsjAds {

    /**
     * Set by loadBanner just before the request. Its callbacks and showBanner's listeners read it
     * when their events fire, so a second loadBanner changes the source under which the first
     * load's later events are recorded.
     */
    public static V2AdSrc bannerSrc;
    /**
     * Holds the container currently showing a banner or native express view. showBanner and
     * showNativeBanner empty the old container before adopting the new one, and closeBanner
     * empties and forgets it.
     */
    @SuppressLint("StaticFieldLeak")
    public static ViewGroup bannerContainer;
    /**
     * Filled by loadBanner's load callback, even with null, and read by showBanner. closeBanner
     * only drops this reference; unlike nativeExpressAd it is not destroyed.
     */
    public static TTBannerAd bannerAd;
    /**
     * The first ad of the last non-empty loadNativeExpress result. showNativeBanner renders it and
     * leaves it in place, and showBanner falls back to it when no banner is loaded. Only
     * closeBanner destroys and clears it.
     */
    public static TTNativeExpressAd nativeExpressAd;

    /**
     * Set by loadRewardVideo; the reward load callbacks and showRewardVideo's listeners read it
     * when their events fire.
     */
    public static V2AdSrc rewardSrc;
    /**
     * Set to true in showRewardVideo and cleared when the video closes or fails. While it is true,
     * showRewardVideo reports videoPlayingMessage and shows nothing.
     */
    public static boolean rewardShown;
    /**
     * Set by the reward load callback and cleared by showRewardVideo right after playback is
     * requested, so every show needs a fresh load.
     */
    public static TTRewardVideoAd rewardVideoAd;

    /**
     * Set by loadFullScreenVideo; the full-screen load callbacks and showFullScreenVideo's
     * listeners record their events under it.
     */
    public static V2AdSrc fullScreenSrc;
    /**
     * Set to true in showFullScreenVideo and cleared when the video closes or fails. While it is
     * true, showFullScreenVideo returns without calling its listener.
     */
    public static boolean fullScreenShown;
    /**
     * Set once the full-screen video is cached, and cleared by showFullScreenVideo as soon as
     * playback is requested.
     */
    public static TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Set by loadInteractionExpress and read by loadInteractionExpressAd, both while building the
     * slot and in each of its callbacks.
     */
    public static V2AdSrc interstitialSrc;//插屏
    /**
     * Set by loadNativeExpress. showNativeBanner records its events under this source, including
     * when it is reached through showBanner.
     */
    public static V2AdSrc nativeSrc;

    /**
     * The checks run in this order: app id (missingAppIdMessage), then slot id (emptySlotMessage), then
     * a null, finishing or destroyed activity (activityFinishingMessage). No static source is stored; the
     * callbacks use adSrc directly. Unlike the show methods, click and exposure events here record
     * the caller's v2 flag.
     */
    public static void loadSplash(Activity activity, ViewGroup container, V2AdSrc adSrc, SplashListener splashListener, boolean v2) {
        // A null source is reported with the same missingAppIdMessage as a source that has no app
        // id.
        if (adSrc == null || TextUtils.isEmpty(adSrc.getAppId())) {
            if (splashListener != null) {
                splashListener.onError(AdConfig2.missingAppIdMessage);
            }
            return;
        }
        if (TextUtils.isEmpty(adSrc.getSlotId())) {
            if (splashListener != null) {
                splashListener.onError(AdConfig2.emptySlotMessage);
            }
            return;
        }
        // Activity.isDestroyed exists from API 17, JELLY_BEAN_MR1. Because the test is strictly
        // greater, devices at API 17 and below are judged by isFinishing alone.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            if (splashListener != null) {
                splashListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // The SDK is initialised with this source's app id. Permission is then requested twice,
        // once with the application context and once with the activity, and the native loader is
        // created from the activity in between.
        AdUtils.initSdk(activity, adSrc.getAppId());
        AdUtils.getAdManager().requestPermissionIfNecessary(AdConfig2.appContext.getApplicationContext());
        TTAdNative adNative = AdUtils.getAdManager().createAdNative(activity);
        AdUtils.getAdManager().requestPermissionIfNecessary(activity);
        // The trailing 2000 is the load timeout in milliseconds. When it runs out, onTimeout
        // reports unsupportedPlatformMessage instead of the SDK message.
        adNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(adSrc.getSlotId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Every splash callback records under the adSrc captured from this call rather
                // than a static field, so overlapping splash loads do not mix their sources.
                V2AdStateRegistry.recordState(AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.splash, v2);
                if (splashListener != null) {
                    splashListener.onError(message);
                }
            }

            @Override
            public void onTimeout() {
                V2AdStateRegistry.recordState(AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.splash, v2);
                if (splashListener != null) {
                    splashListener.onError(AdConfig2.unsupportedPlatformMessage);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // Success is recorded before the view is checked. A null view or a finishing
                // activity still counts as a load success, while the container stays as it was.
                V2AdStateRegistry.recordState(AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.splash, v2);
                View view = ttSplashAd.getSplashView();
                if (view != null && activity != null && !activity.isFinishing()) {
                    // Emptying the container first makes the splash view its only child.
                    container.removeAllViews();
                    container.addView(view);
                }
                // The interaction listener is attached even when the view was not added to the
                // container.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        V2AdStateRegistry.recordState(AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.splash, v2);
                        if (splashListener != null) {
                            splashListener.onClick();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        V2AdStateRegistry.recordState(AdConfig2.appContext, adSrc.getAppId(), adSrc.getSlotId(), adSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.splash, v2);
                        if (splashListener != null) {
                            splashListener.onShow();
                        }
                    }

                    // A skip and the countdown running out both end the splash with onClosed.
                    @Override
                    public void onAdSkip() {
                        if (splashListener != null) {
                            splashListener.onClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (splashListener != null) {
                            splashListener.onClosed();
                        }
                    }
                });
            }
        }, 2000);
    }

    /**
     * Tears down whatever banner is held: the native express ad is destroyed, the banner reference
     * is dropped, and the container is emptied and forgotten. showRewardVideo's close handler
     * calls it too, so closing a reward video also removes a displayed banner.
     */
    public static void closeBanner() {
        try {
            if (nativeExpressAd != null) {
                nativeExpressAd.destroy();
                nativeExpressAd = null;
            }
            if (bannerAd != null) {
                bannerAd = null;
            }
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer = null;
            }
        } catch (Exception e) {
            // Any exception, for example from destroy or removeAllViews, ends up here. Fields not
            // reached before it keep their values, so a destroy that throws leaves
            // nativeExpressAd, bannerAd and bannerContainer all still set.
            Lg.d("closeCSJBanner fail");
        }
    }

    /**
     * The checks run in this order: slot id (emptySlotMessage), app id (missingAppIdMessage), null
     * activity (nullActivityMessage), then a finishing or destroyed activity (activityFinishingMessage). The
     * full-screen, interstitial and native loaders use the same order.
     */
    public static void loadBanner(final Activity activity, final LoadListener loadListener, V2AdSrc adSrc, boolean v2) {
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
        if (activity == null) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.nullActivityMessage);
            }
            return;
        }
        if (activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // Stored before the request because the callbacks read bannerSrc, not adSrc.
        bannerSrc = adSrc;
        Lg.d("loadCSJBanner bannerdpH " + AdConfig2.bannerDpHeight);
        // The slot width is the shorter screen side. A 1080 by 2340 screen gives 1080 whether the
        // activity is in portrait or landscape.
        int sw = AdUtils.getScreenWidth(activity);
        int sh = AdUtils.getScreenHeight(activity);
        int width = Math.min(sw, sh);
        AdUtils.initSdk(activity, bannerSrc.getAppId());
        // Both the express and the image height come from AdConfig2.bannerDpHeight, the same
        // value logged above.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerSrc.getSlotId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, AdConfig2.bannerDpHeight)
                .setImageAcceptedSize(width, AdConfig2.bannerDpHeight)
                .setAdCount(1)
                .build();
        TTAdNative adNative = AdUtils.getAdManager().createAdNative(activity);
        adNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure is recorded and the SDK message is passed on unchanged. bannerAd
                // keeps whatever an earlier load left in it.
                V2AdStateRegistry.recordState(AdConfig2.appContext, bannerSrc.getAppId(), bannerSrc.getSlotId(), bannerSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.banner, v2);
                Lg.d("loadCSJBanner onError " + message);
                if (loadListener != null) {
                    loadListener.onError(message);
                }
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // Success is recorded before the null check, so a null ad is recorded as loaded
                // and then reported as loadFirstMessage.
                V2AdStateRegistry.recordState(AdConfig2.appContext, bannerSrc.getAppId(), bannerSrc.getSlotId(), bannerSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.banner, v2);
                Lg.d("loadCSJBanner onBannerAdLoad");
                // Assigned before the listener hears of it, so a showBanner called from onReady
                // finds this banner. Assigned even when ad is null, which clears any banner loaded
                // earlier.
                bannerAd = ad;
                if (ad == null) {
                    Lg.d("loadCSJBanner bannerAd is null");
                    if (loadListener != null) {
                        loadListener.onError(AdConfig2.loadFirstMessage);
                    }
                } else if (loadListener != null) {
                    // onReady carries no ad. The ad itself stays in bannerAd until showBanner uses
                    // it.
                    loadListener.onReady();
                }
            }
        });
    }

    /**
     * Stores the source in fullScreenSrc and reports readiness only from the cached callback, so
     * onReady means the video is already cached when showFullScreenVideo runs.
     */
    public static void loadFullScreenVideo(final Activity activity, final LoadListener loadListener, V2AdSrc adSrc, boolean v2) {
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
        if (activity == null) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.nullActivityMessage);
            }
            return;
        }
        if (activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // Stored before the request because every callback reads fullScreenSrc rather than adSrc.
        fullScreenSrc = adSrc;
        AdUtils.initSdk(activity, fullScreenSrc.getAppId());
        // Fixed sizes: images of 1080 by 1920, an express view of 500 by 500, and vertical
        // orientation.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(fullScreenSrc.getSlotId())
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        AdUtils.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Full-screen video events are recorded as AdTypeEnum.fullvideo.
                V2AdStateRegistry.recordState(AdConfig2.appContext, fullScreenSrc.getAppId(), fullScreenSrc.getSlotId(), fullScreenSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.fullvideo, v2);
                if (loadListener != null) {
                    loadListener.onError(message);
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                V2AdStateRegistry.recordState(AdConfig2.appContext, fullScreenSrc.getAppId(), fullScreenSrc.getSlotId(), fullScreenSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.fullvideo, v2);
                // Assigned before the listener hears of it, so a showFullScreenVideo called from
                // onReady finds this video. Assigned even when ad is null, which clears any video
                // loaded earlier.
                fullScreenVideoAd = ad;
                if (ad == null) {
                    if (loadListener != null) {
                        loadListener.onError(AdConfig2.loadFirstMessage);
                    }
                } else {
                    if (loadListener != null) {
                        loadListener.onReady();
                    }
                }
            }

            // The plain load callback is left empty, so neither state nor listener is touched
            // until caching finishes. A load that reaches neither the cached callback nor onError
            // does not call loadListener.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Validates in the same order as loadBanner, stores the source in interstitialSrc and
     * initialises the SDK. It then requests permission with the application context and with the
     * activity, and hands a new native loader to loadInteractionExpressAd.
     */
    public static void loadInteractionExpress(final Activity activity, final LoadListener loadListener, V2AdSrc adSrc, boolean v2) {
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
        if (activity == null) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.nullActivityMessage);
            }
            return;
        }
        if (activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // Must be assigned before the call below, which reads interstitialSrc to build the slot.
        interstitialSrc = adSrc;//插屏
        AdUtils.initSdk(activity, interstitialSrc.getAppId());
        AdUtils.getAdManager().requestPermissionIfNecessary(AdConfig2.appContext.getApplicationContext());
        TTAdNative adNative = AdUtils.getAdManager().createAdNative(activity);
        AdUtils.getAdManager().requestPermissionIfNecessary(activity);
        loadInteractionExpressAd(adNative, loadListener, v2);
    }

    /**
     * Reads interstitialSrc, so a caller that has not assigned it first gets a NullPointerException
     * while the slot is built. Only the first ad in the list is rendered; any others are ignored.
     * Its render result ends the load: onReady on success, onError with the SDK message on failure.
     */
    public static void loadInteractionExpressAd(TTAdNative adNative, final LoadListener loadListener, boolean v2) {
        // Express and image sizes both come from AdConfig2.interstitialWidth and
        // interstitialHeight.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(interstitialSrc.getSlotId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(AdConfig2.interstitialWidth, AdConfig2.interstitialHeight)
                .setImageAcceptedSize(AdConfig2.interstitialWidth, AdConfig2.interstitialHeight)
                .setAdCount(1)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Interstitial events are recorded as AdTypeEnum.cp.
                V2AdStateRegistry.recordState(AdConfig2.appContext, interstitialSrc.getAppId(), interstitialSrc.getSlotId(), interstitialSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.cp, v2);
                if (loadListener != null) {
                    loadListener.onError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                V2AdStateRegistry.recordState(AdConfig2.appContext, interstitialSrc.getAppId(), interstitialSrc.getSlotId(), interstitialSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.cp, v2);
                // Load success has already been recorded, so an empty result shows up as both
                // success and loadFirstMessage.
                if (list == null || list.size() == 0) {
                    if (loadListener != null) {
                        loadListener.onError(AdConfig2.loadFirstMessage);
                    }
                    return;
                }
                TTNativeExpressAd expressAd = list.get(0);
                // The click and show callbacks here are empty, so this listener records no click
                // or exposure for the interstitial.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Load success was already recorded above, so a render failure shows up as
                        // a success record followed by onError with the render message.
                        if (loadListener != null) {
                            loadListener.onError(msg);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (loadListener != null) {
                            loadListener.onReady();
                        }
                    }
                });
                // Rendering starts here, and the load ends only when one of the render callbacks
                // above fires.
                expressAd.render();
            }
        });
    }

    /**
     * Validates in the same order as loadBanner and keeps the first returned ad in nativeExpressAd
     * without rendering it. Rendering and display happen later in showNativeBanner.
     */
    public static void loadNativeExpress(final Activity activity, V2AdSrc adSrc, final NAdLoadListener<NativeInfo> loadListener, boolean v2) {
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
        if (activity == null) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.nullActivityMessage);
            }
            return;
        }
        if (activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // Stored before the request; the callbacks here and showNativeBanner's listeners read
        // nativeSrc.
        nativeSrc = adSrc;
        AdUtils.initSdk(activity, nativeSrc.getAppId());
        TTAdManager adManager = AdUtils.getAdManager();
        // Only the application context is used for the permission request in this loader.
        adManager.requestPermissionIfNecessary(AdConfig2.appContext.getApplicationContext());
        TTAdNative adNative = adManager.createAdNative(activity);
        // The express size comes from AdConfig2.bannerWidth and bannerHeight, not from
        // bannerDpHeight as in loadBanner.
        float width = AdConfig2.bannerWidth;
        float height = AdConfig2.bannerHeight;
        adNative.loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(nativeSrc.getSlotId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Native express events are recorded as AdTypeEnum.xxl.
                V2AdStateRegistry.recordState(AdConfig2.appContext, nativeSrc.getAppId(), nativeSrc.getSlotId(), nativeSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.xxl, v2);
                if (loadListener != null) {
                    loadListener.onError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                V2AdStateRegistry.recordState(AdConfig2.appContext, nativeSrc.getAppId(), nativeSrc.getSlotId(), nativeSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.xxl, v2);
                // An empty or null list is reported as loadFirstMessage after success was already
                // recorded. nativeExpressAd keeps any ad an earlier load stored.
                if (list == null || list.size() == 0) {
                    if (loadListener != null) {
                        loadListener.onError(AdConfig2.loadFirstMessage);
                    }
                    return;
                }
                // Only the first ad is kept; the slot asks for a single ad with setAdCount(1).
                nativeExpressAd = list.get(0);
                if (loadListener != null) {
                    // onReady is given null. The ad is reachable only through nativeExpressAd.
                    loadListener.onReady(null);
                }
            }
        });
    }

    /**
     * Runs the id checks in the same order as loadBanner, then one combined activity check. The
     * land flag only sets the express size: true gives 500 by 500, false gives -1 by -1, while
     * orientation stays vertical either way.
     */
    public static void loadRewardVideo(Activity activity, final LoadListener loadListener, V2AdSrc adSrc, boolean v2, boolean land) {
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
        // Unlike the other loaders, a null activity reports activityFinishingMessage here rather than
        // nullActivityMessage.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            if (loadListener != null) {
                loadListener.onError(AdConfig2.activityFinishingMessage);
            }
            return;
        }
        // Stored before the request because the reward callbacks and showRewardVideo's listeners
        // read rewardSrc.
        rewardSrc = adSrc;
        String csj_appid = rewardSrc.getAppId();
        String csj_rewardid = rewardSrc.getSlotId();
        Lg.d("csj_appid->" + csj_appid + " csj_rewardid->" + csj_rewardid);
        AdUtils.initSdk(activity, rewardSrc.getAppId());
        // The reward name and an amount of 3 are fixed here, and the user id and media extra are
        // empty.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adSrc.getSlotId())
                .setSupportDeepLink(true)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(land ? 500.0F : -1.0F, !land ? -1.0F : 500.0F)
                .setUserID("")
                .setMediaExtra("")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // The activity is checked again right before the request. This path returns without
        // calling loadListener.
        if (activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        AdUtils.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                V2AdStateRegistry.recordState(AdConfig2.appContext, rewardSrc.getAppId(), rewardSrc.getSlotId(), rewardSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_fail, AdTypeEnum.rewardvideo, v2);
                if (loadListener != null) {
                    loadListener.onError(message);
                }
            }

            // Caching only records load success. Readiness is reported from onRewardVideoAdLoad
            // instead, unlike the full-screen loader, which waits for caching before calling
            // onReady.
            @Override
            public void onRewardVideoCached() {
                V2AdStateRegistry.recordState(AdConfig2.appContext, rewardSrc.getAppId(), rewardSrc.getSlotId(), rewardSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_load_success, AdTypeEnum.rewardvideo, v2);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Assigned before the listener hears of it, so a showRewardVideo called from
                // onReady finds this video. Assigned even when the ad is null, which clears any
                // video loaded earlier.
                rewardVideoAd = ttRewardVideoAd;
                // A null ad reports loadFirstMessage without any load-fail record.
                if (ttRewardVideoAd == null) {
                    if (loadListener != null) {
                        loadListener.onError(AdConfig2.loadFirstMessage);
                    }
                } else if (loadListener != null) {
                    loadListener.onReady();
                }
            }
        });
    }

    /**
     * Uses the loaded banner first, then falls back to nativeExpressAd through showNativeBanner,
     * and otherwise reports loadFirstMessage. Every event recorded from these listeners passes true
     * for v2, whatever flag the load used.
     */
    public static void showBanner(final Activity activity, @NonNull final ViewGroup container, final AdvertListener listener) {
        // The null activity is checked before any loaded ad, so it is reported even when nothing
        // is loaded.
        if (activity == null) {
            if (listener != null) {
                listener.onError(AdConfig2.nullActivityMessage);
            }
        } else if (bannerAd != null) {
            // Clicks and exposures are recorded under bannerSrc as AdTypeEnum.banner.
            bannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    V2AdStateRegistry.recordState(AdConfig2.appContext, bannerSrc.getAppId(), bannerSrc.getSlotId(), bannerSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.banner, true);
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    V2AdStateRegistry.recordState(AdConfig2.appContext, bannerSrc.getAppId(), bannerSrc.getSlotId(), bannerSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.banner, true);
                    if (listener != null) {
                        listener.onShow();
                    }
                }
            });
            // Every download callback here is empty.
            bannerAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });//dislike设置
            // Choosing a dislike reason records a close and calls onClosed. Unlike
            // showNativeBanner, it does not remove the banner view from the container.
            bannerAd.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value) {
                    V2AdStateRegistry.recordState(AdConfig2.appContext, bannerSrc.getAppId(), bannerSrc.getSlotId(), bannerSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
                    if (listener != null) {
                        listener.onClosed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // The container swap goes through runOnUiThread, which runs it at once when already on
            // the UI thread and posts it otherwise.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The previous container is emptied first, so the banner does not stay in an
                    // old container after moving to a new one. If both are the same container, it
                    // is simply emptied twice.
                    if (bannerContainer != null) {
                        bannerContainer.removeAllViews();
                        bannerContainer = null;
                    }
                    bannerContainer = container;
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(bannerAd.getBannerView());
                }
            });
        } else if (nativeExpressAd != null) {
            // Falls back to the native express ad when no banner is loaded.
            showNativeBanner(activity, container, listener);
        } else {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
        }
    }

    /**
     * Attaches listeners to nativeExpressAd and starts rendering; the view reaches the container
     * only in onRenderSuccess. Events are recorded under nativeSrc as AdTypeEnum.xxl, with true
     * for v2.
     */
    public static void showNativeBanner(final Activity activity, @NonNull final ViewGroup container, final AdvertListener listener) {
        if (activity == null) {
            if (listener != null) {
                listener.onError(AdConfig2.nullActivityMessage);
            }
        } else if (nativeExpressAd != null) {
            Lg.d("showCSJNativeBanner mTTNativeExpressAd " + nativeExpressAd);
            nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdShow(View view, int i) {
                    V2AdStateRegistry.recordState(AdConfig2.appContext, nativeSrc.getAppId(), nativeSrc.getSlotId(), nativeSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_exposure, AdTypeEnum.xxl, true);
                    if (listener != null) {
                        listener.onShow();
                    }
                }

                @Override
                public void onAdClicked(View view, int i) {
                    V2AdStateRegistry.recordState(AdConfig2.appContext, nativeSrc.getAppId(), nativeSrc.getSlotId(), nativeSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.xxl, true);
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                // A render failure is not passed to the listener, and the container stays as it
                // was.
                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(final View view, float v, float v1) {
                    // The same container swap as in showBanner, run inside the render callback
                    // rather than through runOnUiThread, with any exception caught.
                    try {
                        if (bannerContainer != null) {
                            bannerContainer.removeAllViews();
                            bannerContainer = null;
                        }
                        bannerContainer = container;
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(view);
                    } catch (Exception e) {
                        Lg.d("showCSJNativeBanner fail");
                    }
                }
            });
            // A chosen dislike reason records a close and empties the container passed to this
            // call, not whatever bannerContainer holds by then.
            nativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s) {
                    V2AdStateRegistry.recordState(AdConfig2.appContext, nativeSrc.getAppId(), nativeSrc.getSlotId(), nativeSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.xxl, true);
                    container.removeAllViews();
                    if (listener != null) {
                        listener.onClosed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // nativeExpressAd is kept after rendering, so a later show renders the same ad again.
            nativeExpressAd.render();
        } else {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
        }
    }

    /**
     * The checks run in this order: already shown (videoPlayingMessage), no loaded ad
     * (loadFirstMessage), then a null activity (nullActivityMessage). The ad reference is cleared right
     * after the show call, so each load can be shown only once.
     */
    public static void showRewardVideo(Activity activity, AdvertListener listener) {
        if (rewardShown) {
            if (listener != null) {
                listener.onError(AdConfig2.videoPlayingMessage);
            }
        } else if (rewardVideoAd == null) {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
        } else {
            // A null activity returns before rewardShown is set, so the ad stays loaded for a
            // later call.
            if (activity == null) {
                if (listener != null) {
                    listener.onError(AdConfig2.nullActivityMessage);
                }
                return;
            }
            rewardShown = true;
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                // No exposure is recorded for reward videos.
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdVideoBarClick() {
                    V2AdStateRegistry.recordState(AdConfig2.appContext, rewardSrc.getAppId(), rewardSrc.getSlotId(), rewardSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.rewardvideo, true);
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onAdClose() {
                    // userUnit is 1 after onVideoComplete and back to 0 here, so a full watch
                    // followed by close ends at 0. A reader sees 1 only between completion and
                    // close.
                    AdUtils.userUnit = 0;
                    rewardShown = false;
                    V2AdStateRegistry.recordState(AdConfig2.appContext, rewardSrc.getAppId(), rewardSrc.getSlotId(), rewardSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.rewardvideo, true);
                    if (listener != null) {
                        listener.onClosed();
                    }
                    // Closing the reward video also removes any banner through closeBanner.
                    closeBanner();
                }

                //视频播放完成回调
                @Override
                public void onVideoComplete() {
                    AdUtils.userUnit = 1;
                }

                @Override
                public void onVideoError() {
                    // A play error clears the flag and reports initFailedMessage without recording
                    // any state.
                    rewardShown = false;
                    if (listener != null) {
                        listener.onError(AdConfig2.initFailedMessage);
                    }
                }

                //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                }

                @Override
                public void onSkippedVideo() {
                    // A skip resets userUnit to 0 but leaves rewardShown set until the close
                    // arrives.
                    AdUtils.userUnit = 0;
                    Lg.d("CSJ onSkippedVideo");
                }
            });
            rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // The percentage is currBytes * 100 / totalBytes in float, so 512 of 2048
                    // gives 25.0. A totalBytes of 0 gives NaN or Infinity rather than an
                    // exception.
                    float percent = currBytes * 100.f / totalBytes;
                    Lg.d("onDownloadActive " + percent);
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Lg.d("onDownloadPaused");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Lg.d("onDownloadFinished");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Lg.d("onInstalled");
                }
            });
            // Playback uses the customised scene together with the scene name given here.
            rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            rewardVideoAd = null;
        }
    }

    /**
     * Checks run in this order: already playing, null activity, then no loaded video, so the last
     * two are in the reverse of showRewardVideo's order. The reference is cleared after the show
     * call, so each load plays once.
     */
    public static void showFullScreenVideo(Activity activity, AdvertListener listener) {
        if (fullScreenShown) {
            return;
        }
        if (activity == null) {
            if (listener != null) {
                listener.onError(AdConfig2.nullActivityMessage);
            }
        } else if (fullScreenVideoAd == null) {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
        } else {
            // Set before showing, so calls made while the video plays do nothing.
            fullScreenShown = true;
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // userUnit starts at 0 when the video shows, and no exposure is recorded.
                    AdUtils.userUnit = 0;
                    Lg.d("full video csj ad show");
                }

                @Override
                public void onAdVideoBarClick() {
                    AdUtils.userUnit = 0;
                    V2AdStateRegistry.recordState(AdConfig2.appContext, fullScreenSrc.getAppId(), fullScreenSrc.getSlotId(), fullScreenSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_click, AdTypeEnum.fullvideo, true);
                    if (listener != null) { //用户点击
                        listener.onClick();
                    }
                }

                // Unlike the reward close, this close does not call closeBanner.
                @Override
                public void onAdClose() {
                    AdUtils.userUnit = 0;
                    fullScreenShown = false;
                    V2AdStateRegistry.recordState(AdConfig2.appContext, fullScreenSrc.getAppId(), fullScreenSrc.getSlotId(), fullScreenSrc.getTag(), SdkTypeEnum.CSJ, AdStateConstants.status_ad_close, AdTypeEnum.fullvideo, true);
                    if (listener != null) {
                        listener.onClosed();
                    }
                }

                @Override
                public void onVideoComplete() {
                    // userUnit becomes 1 on completion and returns to 0 on a later close, skip,
                    // error or bar click.
                    AdUtils.userUnit = 1;
                }

                @Override
                public void onVideoError() {
                    // Same handling as the reward error, with the flag cleared and
                    // initFailedMessage reported without a state record; here userUnit is also
                    // reset.
                    AdUtils.userUnit = 0;
                    fullScreenShown = false;
                    Lg.d("CSJ error");
                    if (listener != null) {
                        listener.onError(AdConfig2.initFailedMessage);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AdUtils.userUnit = 0;
                    Lg.d("CSJ onSkippedVideo");
                }
            });
            fullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // The same float percentage as in the reward download listener.
                    float percent = currBytes * 100.f / totalBytes;
                    Lg.d("onDownloadActive " + percent);
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Lg.d("onDownloadPaused");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Lg.d("onDownloadFinished");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Lg.d("onInstalled");
                }
            });
            // Played with the GAME_GIFT_BONUS scene and no scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            fullScreenVideoAd = null;
        }
    }
}
