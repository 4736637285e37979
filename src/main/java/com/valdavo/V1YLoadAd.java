/*
 * Routes ad requests for the networks named in SdkTypeEnum (CSJ, GDT, XD, MTG) to CsjAdManager,
 * AdUtils, XDAPI or YSplashAllActivity, and reports failures through the caller's listener using
 * the fixed messages in AdConfig2. Splash, load and XD banner or interstitial calls pass through
 * an init gate built on YSDKInit's two flags. If init has not succeeded, they load ad params, then
 * either start AdSdkInit.initAsync and re-run the same call once it succeeds, or give up with an
 * error. Most show and close calls skip that gate and only check that the network is supported.
 * State shared across calls lives outside this class: the YSDKInit flags, AdConfig2.appContext,
 * AdConfig3.appId and AdUtils.nativeShowListener.
 */
package com.valdavo;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.callback.CsjAdManager;
import ad.callback.SplashAdapter;
import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.ActivityTracker;
import ad.sdk.init.AdSdkInit;

import app.ads.util.AdUtils;

import com.obnero.XDAPI;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

/**
 * Only static members, so the class works as a namespace and keeps no per-request objects. Each
 * request's activity, container and listener live only in the arguments and in the anonymous
 * InitStatusListener that captures them while init runs. Every error path checks its listener for
 * null first, so a null listener turns each failure reported here into silence.
 */
public class V1YLoadAd {
    /**
     * Reads AdConfig2.sdkVersion on each call and has no init check, so it can be called before
     * any ad setup.
     */
    public static String getVersion() {
        return AdConfig2.sdkVersion;
    }

    /**
     * View form of the CSJ splash: the ad is drawn into the caller's viewGroup, whose size and
     * place the host decides. Once init has succeeded and CSJ is supported, it goes to
     * CsjAdManager.showSplash with the flag true.
     */
    public static void showCSJSplash(@NonNull final Activity activity, final ViewGroup viewGroup, final SplashListener splashListener) {
        Lg.d("V1YLoadAd showCSJSplash view方式");
        // Runs before the init check on every entry while init hasn't succeeded. It clears
        // enableFlag when no V1 ids are stored, so the re-entry after async init skips it.
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        // Every load method checks init state first, then whether the network is supported. An
        // unsupported network is reported with unsupportedPlatformMessage only once init has succeeded, never
        // while init is pending.
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // Init runs on AdConfig2.appContext, not on the activity passed in, so the
                // activity is only used for loadAdParams and for the final show call.
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // Re-enters this same method from the top, so the support check happens
                        // only after init. This relies on getInitSDKSuccess() returning true once
                        // init has reported success; if it did not, each success would start
                        // another init round.
                        showCSJSplash(activity,viewGroup,splashListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        // The caller always gets initFailedMessage, whatever msg init reported; msg
                        // itself is dropped.
                        if(splashListener != null)splashListener.onError(AdConfig2.initFailedMessage);
                        // The retry passes no listener. This caller has already received its
                        // error, so the retry's outcome reaches nobody here. A later call sees
                        // whatever state it leaves in YSDKInit.
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                // getInitSDKStatus() is false, so no init is attempted and the request ends with
                // initializingMessage.
                if(splashListener != null)splashListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                if(splashListener != null)splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }else{
                // Reached only when init succeeded and CSJ is supported. The same activity and
                // container captured at entry are used, however long init took.
                CsjAdManager.showSplash(activity,viewGroup,splashListener,true);
            }
        }
    }


    /**
     * Follows the same gate and order as the view form of showCSJSplash. The differences are the
     * GDT support check and the dispatch to AdUtils.showSplashAd.
     */
    public static void showGDTSplash(@NonNull final Activity activity, final ViewGroup viewGroup, final SplashListener splashListener) {
        Lg.d("V1YLoadAd showGDTSplash view方式");
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // Re-enters from the top, so loadAdParams and both init checks run again
                        // with the captured activity, container and listener.
                        showGDTSplash(activity,viewGroup,splashListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener != null)splashListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if(splashListener != null)splashListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                if(splashListener != null)splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }else{
                // The flag true is passed on to AdUtils.showSplashAd, as in the other splash
                // dispatches.
                AdUtils.showSplashAd(activity,viewGroup,splashListener,true);
            }
        }
    }

    /**
     * View form of the XD splash. Unlike the Context form further down, it does not check
     * AdConfig3.appId before dispatching.
     */
    public static void showXDSplash(@NonNull final Activity activity, final ViewGroup viewGroup, final SplashListener splashListener) {
        Lg.d("V1YLoadAd showXDSplash view方式");
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        showXDSplash(activity,viewGroup,splashListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener != null)splashListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if(splashListener != null)splashListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if(splashListener != null)splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }else{
                // Goes to AdUtils.showXdSplashAd with the caller's container, so the host still
                // controls the layout.
                AdUtils.showXdSplashAd(activity,viewGroup,splashListener,true);
            }
        }
    }


    /**
     * Context form of the CSJ splash: no container is taken. After the gate it opens
     * YSplashAllActivity and lets that screen show the ad.
     */
    public static void showCSJSplash(@NonNull final Context context, final SplashListener splashListener) {
        Lg.d("V1YLoadAd showCSJSplash activity方式");
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(context,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                // loadAdParams above gets the caller's context, while init itself is always run on
                // AdConfig2.appContext.
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        showCSJSplash(context,splashListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener != null)splashListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if(splashListener != null)splashListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                if(splashListener != null)splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }else{
                // The empty third argument and SdkTypeEnum.CSJ are the only things that set this
                // launch apart from the GDT one at 192.
                YSplashAllActivity.start(context,splashListener,"", SdkTypeEnum.CSJ);
            }

        }
    }

    /**
     * Same gate as the Context form of showCSJSplash. It differs only in the GDT support check and
     * the enum value passed to YSplashAllActivity.
     */
    public static void showGDTSplash(@NonNull final Context context, final SplashListener splashListener) {
        Lg.d("V1YLoadAd showGDTSplash activity方式");
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(context,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The retry uses the two-argument overload again, so it opens an activity
                        // rather than drawing into a container.
                        showGDTSplash(context,splashListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener != null)splashListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if(splashListener != null)splashListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                if(splashListener != null)splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }else{
                // Opens the same YSplashAllActivity as the CSJ form. Only SdkTypeEnum.GDT tells
                // the screen which network to use.
                YSplashAllActivity.start(context,splashListener,"", SdkTypeEnum.GDT);
            }

        }
    }


    /**
     * Context form of the XD splash. Unlike the CSJ and GDT Context forms, it does not open
     * YSplashAllActivity; it calls XDAPI.showSplash directly, after an extra app id check.
     */
    public static void showXDSplash(@NonNull final Context context, final SplashListener splashListener) {
        Lg.d("V1YLoadAd showXDSplash activity方式");
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(context,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        showXDSplash(context,splashListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if(splashListener != null)splashListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if(splashListener != null)splashListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if(splashListener != null)splashListener.onError(AdConfig2.unsupportedPlatformMessage);
            }else if(TextUtils.isEmpty(AdConfig3.appId)){
                if(splashListener != null)splashListener.onError(AdConfig2.missingAppIdMessage);
            }else{
                // The caller's listener is wrapped in a SplashAdapter built with true, and the
                // adapter is what XDAPI sees.
                XDAPI.showSplash(context, new SplashAdapter(true,splashListener));
            }
        }
    }

            /*
    注意:以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
     */

    public static void showCSJBanner(Activity activity, @NonNull final ViewGroup viewGroup, final AdvertListener advertListener) {
        // Has no init gate and never calls loadAdParams. Only CSJ support is checked before
        // CsjAdManager.showBanner draws into the caller's container.
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
            if (advertListener != null) advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        } else {
            CsjAdManager.showBanner(activity, viewGroup, advertListener);
        }
    }

    public static boolean loadCSJNativeBanner = false;
    /**
     * Gated load of a CSJ banner. It has the same shape as the splash methods but reports through
     * a LoadListener instead of a SplashListener.
     */
    public static void loadCSJBanner(@NonNull final Activity activity, final LoadListener loadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // Re-runs the whole load with the same activity and listener once init
                        // reports success.
                        loadCSJBanner(activity,loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loadListener != null)
                            loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (loadListener != null)
                    loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                if (loadListener != null) loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // Reached only after init succeeded and CSJ is supported. The flag true goes to
                // CsjAdManager.loadBanner.
                CsjAdManager.loadBanner(activity, loadListener, true);
            }
        }
    }

    /**
     * Same gate and order as loadCSJBanner. The GDT support check and AdUtils.loadBannerAd take
     * the place of the CSJ ones.
     */
    public static void loadGDTBanner(@NonNull final Activity activity, final LoadListener loadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadGDTBanner(activity,loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loadListener != null)
                            loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (loadListener != null)
                    loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                if (loadListener != null) loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // The flag true is passed on to AdUtils.loadBannerAd.
                AdUtils.loadBannerAd(activity, loadListener, true);
            }
        }
    }

    /**
     * Calls loadAdParams on every call, whatever the init state, yet never starts init or checks
     * YSDKInit. Both the activity and the container are required.
     */
    public static void showGDTBanner(@NonNull Activity activity, @NonNull final ViewGroup viewGroup, final AdvertListener advertListener) {
        AdSdkInit.loadAdParams(activity,null, null);
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
            if (advertListener != null) advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        } else {
            AdUtils.showBannerAd(activity,viewGroup, advertListener);
        }
    }

    /**
     * No support or init check, so it can be called in any state; what closing means is left to
     * CsjAdManager.
     */
    public static void closeCSJBanner() {
        CsjAdManager.closeBanner();
    }

    /**
     * Closing a GDT banner goes to AdUtils.releaseBanner, again with no checks here.
     */
    public static void closeGDTBanner() {
        AdUtils.releaseBanner();
    }

    /**
     * Unlike the other banner show methods, the XD banner goes through the full init gate. It
     * takes no activity; the context comes from the container.
     */
    public static void showXDBanner(@NonNull final ViewGroup viewGroup, final AdvertListener advertListener) {
        // The container's context feeds loadAdParams, so viewGroup must be non-null. A null one
        // throws here while init hasn't succeeded, before any listener is called.
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(viewGroup.getContext(),null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The captured container is reused on retry, so it must still be the one
                        // the host wants filled once init finishes.
                        showXDBanner(viewGroup,advertListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if(advertListener != null)advertListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if(advertListener != null)advertListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if(advertListener != null)advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            }else{
                // After the gate and the support check, AdUtils.showBannerByConfig loads and shows
                // into the container in one call, with the flag true.
                AdUtils.showBannerByConfig(viewGroup, advertListener, true);
            }
        }
    }

            /*
    注意:以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
    以下广告布局由宿主自行设置大小和位置
     */

    public static void loadCSJCP(@NonNull final Activity activity, final LoadListener loadListener) {
        // Gated load of a CSJ interstitial (CP), reported through a LoadListener. The gate works
        // the same way as in loadCSJBanner.
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadCSJCP(activity,loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if(loadListener != null)loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if(loadListener != null)loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                if(loadListener != null)loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            }else{
                // The CSJ interstitial load goes to CsjAdManager.loadInteractionAd with the flag
                // true.
                CsjAdManager.loadInteractionAd(activity,loadListener, true);
            }
        }
    }
    /**
     * No init gate here, only the CSJ support check.
     */
    public static void showCSJCP(Activity activity,AdvertListener advertListener){
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
            if(advertListener != null)advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        }else{
            // Once CSJ is supported, the call goes to CsjAdManager.notifyUnsupported with the
            // activity and listener. What the listener then receives is decided there, not here.
            CsjAdManager.notifyUnsupported(activity,advertListener);
        }
    }

    public static void closeCSJCP(){}

    /**
     * Gated load of a GDT interstitial, with the same steps as loadCSJCP.
     */
    public static void loadGDTCP(@NonNull final Activity activity, final LoadListener loadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadGDTCP(activity,loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loadListener != null)
                            loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (loadListener != null)
                    loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                if (loadListener != null) loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // The flag true is passed on to AdUtils.loadInterstitialAd.
                AdUtils.loadInterstitialAd(activity, loadListener, true);
            }
        }
    }

    /**
     * Skips the init gate and checks only GDT support before handing the activity and listener to
     * AdUtils.showInterstitialAd.
     */
    public static void showGDTCP(Activity activity,AdvertListener advertListener){
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
            if(advertListener != null)advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        }else{
            AdUtils.showInterstitialAd(activity, advertListener);//显示CP广告
        }
    }

    /**
     * Delegates straight to AdUtils.closeInterstitialAd with no support check, so it can be called
     * whatever the init or support state.
     */
    public static void closeGDTCP() {
        AdUtils.closeInterstitialAd();
    }

    /**
     * Skips the init gate and checks only CSJ support. The result reaches the caller only through
     * advertListener.
     */
    public static void showCSJRewardVideo(@NonNull Activity activity, AdvertListener advertListener){
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
            if(advertListener != null)advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        }else{
            CsjAdManager.showRewardVideo(activity, advertListener);//显示激励视频、激励广告
        }
    }

    /**
     * Gated load of a CSJ reward video. The two flags passed at dispatch set it apart from the
     * other CSJ loads.
     */
    public static void loadCSJRewardVideo(@NonNull Activity activity, LoadListener loadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadCSJRewardVideo(activity,loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loadListener != null)
                            loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (loadListener != null)
                    loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                if (loadListener != null) loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // Unlike the other CSJ loads, this one passes two true flags to
                // CsjAdManager.loadRewardVideo.
                CsjAdManager.loadRewardVideo(activity, loadListener, true, true);
            }
        }
    }

    /**
     * Skips the init gate; only CSJ support is checked before CsjAdManager.showFullScreenVideo.
     */
    public static void showCSJFullScreenVideo(@NonNull Activity activity, AdvertListener advertListener) {
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
            if (advertListener != null) advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        } else {
            CsjAdManager.showFullScreenVideo(activity, advertListener);
        }
    }

    /**
     * Gated load of a CSJ full-screen video, with the same steps as loadCSJCP.
     */
    public static void loadCSJFullScreenVideo(@NonNull Activity activity, LoadListener loadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadCSJFullScreenVideo(activity,loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loadListener != null)
                            loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (loadListener != null)
                    loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                if (loadListener != null) loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // The flag true is passed on to CsjAdManager.loadFullScreenVideo.
                CsjAdManager.loadFullScreenVideo(activity, loadListener, true);
            }
        }
    }

    /**
     * Gated load of a GDT full-screen video, with the same steps as loadGDTCP.
     */
    public static void loadGDTFullScreenVideo(@NonNull Activity activity, LoadListener loadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadGDTFullScreenVideo(activity,loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loadListener != null)
                            loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (loadListener != null)
                    loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                if (loadListener != null) loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // The flag true is passed on to AdUtils.loadFullScreenAdForActivity.
                AdUtils.loadFullScreenAdForActivity(activity, loadListener, true);
            }
        }
    }

    /**
     * Skips the init gate and checks only GDT support before AdUtils.showFullScreenAd.
     */
    public static void showGDTFullScreenVideo(Activity activity, AdvertListener advertListener) {
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
            if (advertListener != null) advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        } else {
            AdUtils.showFullScreenAd(activity, advertListener);
        }
    }

    /**
     * Gated load of a GDT reward video, with the same steps as the other GDT loads.
     */
    public static void loadGDTRewardVideo(@NonNull Activity activity, LoadListener loadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadGDTRewardVideo(activity,loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loadListener != null)
                            loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (loadListener != null)
                    loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                if (loadListener != null) loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // The flag true is passed on to AdUtils.loadRewardVideoForActivity.
                AdUtils.loadRewardVideoForActivity(activity, loadListener, true);
            }
        }
    }

    /**
     * Skips the init gate and checks only GDT support before AdUtils.showRewardVideoWithListener.
     */
    public static void showGDTRewardVideo(@NonNull Activity activity, AdvertListener advertListener){
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
            if(advertListener != null)advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        }else{
            AdUtils.showRewardVideoWithListener(activity, advertListener);
        }
    }

    /**
     * Gated load of a CSJ native ad. Success and failure come back through an NAdLoadListener
     * typed on NativeInfo, which the show methods below take.
     */
    public static void loadCSJNativeAd(@NonNull Activity activity, NAdLoadListener<NativeInfo> nativeAdLoadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadCSJNativeAd(activity,nativeAdLoadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (nativeAdLoadListener != null)
                            nativeAdLoadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (nativeAdLoadListener != null)
                    nativeAdLoadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                if (nativeAdLoadListener != null) nativeAdLoadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // The CSJ native load goes to CsjAdManager.loadNativeExpress with the flag true.
                CsjAdManager.loadNativeExpress(activity, nativeAdLoadListener, true);
            }
        }
    }

    /**
     * Gated load of an XD native ad. It uses the activity-taking gate, unlike the XD reward and
     * interstitial loads, which find the top activity themselves.
     */
    public static void loadXDNativeAd(@NonNull Activity activity, NAdLoadListener<NativeInfo> nativeAdLoadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadXDNativeAd(activity,nativeAdLoadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (nativeAdLoadListener != null)
                            nativeAdLoadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (nativeAdLoadListener != null)
                    nativeAdLoadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if (nativeAdLoadListener != null) nativeAdLoadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // The flag true is passed on to AdUtils.loadNativeAdByConfig.
                AdUtils.loadNativeAdByConfig(activity,nativeAdLoadListener,true);
            }
        }
    }

    /**
     * Takes a Context rather than an Activity. The same context feeds both loadAdParams and
     * AdUtils.loadNativeExpressAd.
     */
    public static void loadGDTNativeAd(@NonNull Context context, NAdLoadListener<NativeInfo> nativeAdLoadListener){
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(context,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadGDTNativeAd(context,nativeAdLoadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (nativeAdLoadListener != null)
                            nativeAdLoadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (nativeAdLoadListener != null)
                    nativeAdLoadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                if (nativeAdLoadListener != null) nativeAdLoadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // Reached only after init succeeded and GDT is supported.
                AdUtils.loadNativeExpressAd(context,nativeAdLoadListener,true);
            }
        }
    }

    /**
     * Gated load of an MTG reward video, with the same steps as the GDT loads.
     */
    public static void loadMTGRewardVideo(@NonNull Activity activity, LoadListener loadListener) {
        if (!YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity,null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadMTGRewardVideo(activity,loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loadListener != null)
                            loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (loadListener != null)
                    loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.MTG)) {
                if (loadListener != null) loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // The flag true is passed on to AdUtils.loadMtRewardVideoByConfig.
                AdUtils.loadMtRewardVideoByConfig(activity, loadListener, true);
            }
        }
    }

    /**
     * Skips the init gate and checks only MTG support before
     * AdUtils.showMtRewardVideoWithListener.
     */
    public static void showMTGRewardVideo(@NonNull Activity activity, AdvertListener advertListener) {
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.MTG)) {
            if (advertListener != null) advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        } else {
            AdUtils.showMtRewardVideoWithListener(activity, advertListener);
        }
    }

    /**
     * Takes no activity; it looks one up from ActivityTracker on every entry, including the
     * re-entry after init. So the activity used after init may differ from the one at the first
     * call.
     */
    public static void loadXDRewardVideo(final LoadListener loadListener) {
        Activity activity = ActivityTracker.getTopActivity();
        // loadAdParams is skipped entirely when no activity is tracked, unlike the Activity-taking
        // loaders, which call it whenever init hasn't succeeded.
        if (activity != null && !YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity, null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadXDRewardVideo(loadListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (loadListener != null)
                            loadListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (loadListener != null)
                    loadListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if (loadListener != null) loadListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // Only the listener and the flag true are passed on; no activity reaches
                // AdUtils.loadRewardVideoForConfig from here.
                AdUtils.loadRewardVideoByConfig(loadListener, true);
            }
        }
    }

    /**
     * Skips the init gate and checks only XD support before AdUtils.showRewardVideoAd. No activity
     * is passed.
     */
    public static void showXDRewardVideo(AdvertListener advertListener) {
        if (!AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
            if (advertListener != null) advertListener.onError(AdConfig2.unsupportedPlatformMessage);
        } else {
            AdUtils.showRewardVideoAd(advertListener);
        }
    }

    /**
     * Takes an AdvertListener rather than a LoadListener, because after the gate it calls
     * AdUtils.showCpAdByConfig. Loading and showing the XD interstitial therefore happen in this
     * one call. The activity lookup and gate match loadXDRewardVideo.
     */
    public static void loadXDCP(final AdvertListener advertListener) {
        Activity activity = ActivityTracker.getTopActivity();
        // As in loadXDRewardVideo, loadAdParams is skipped when ActivityTracker has no top
        // activity. The init gate still runs either way.
        if (activity != null && !YSDKInit.getInitSDKSuccess()) AdSdkInit.loadAdParams(activity, null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadXDCP(advertListener);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (advertListener != null)
                            advertListener.onError(AdConfig2.initFailedMessage);
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (advertListener != null)
                    advertListener.onError(AdConfig2.initializingMessage);
            }
        } else {
            if (!AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if (advertListener != null) advertListener.onError(AdConfig2.unsupportedPlatformMessage);
            } else {
                // The flag true is passed on to AdUtils.showCpAdByConfig together with the
                // caller's listener.
                AdUtils.showCpAdByConfig(advertListener,true);
            }
        }
    }


    /**
     * No init or support check. The NativeInfo from loadCSJNativeAd renders itself into the
     * container, with the activity and listener passed directly.
     */
    public static void showCSJNativeAd(@NonNull Activity activity,ViewGroup container, NativeInfo nativeInfo, NAdShowListener adShowListener) {
        // With a null nativeInfo the method returns without touching the container or calling the
        // listener.
        if (nativeInfo != null) {
            nativeInfo.render(container,activity,adShowListener);
        }
    }

    /**
     * Renders an XD NativeInfo into the container. The listener is handed over through a shared
     * static field rather than as a render argument.
     */
    public static void showXDNativeAd(ViewGroup container, NativeInfo nativeInfo, NAdShowListener adShowListener) {
        // XD writes the same AdUtils.nativeShowListener that showGDTNativeAd writes. With native
        // ads from both shown, the field holds whichever listener was set last.
        AdUtils.nativeShowListener = adShowListener;
        if (nativeInfo != null) {
            nativeInfo.render(container);
        }
    }

    /**
     * Same steps as showXDNativeAd: the shared listener field is set first, then the NativeInfo
     * renders into the container by itself.
     */
    public static void showGDTNativeAd(ViewGroup container, NativeInfo nativeInfo, NAdShowListener adShowListener) {
        // GDT native stores its listener in AdUtils.nativeShowListener, so anything else that
        // writes that field replaces it. It is stored even when nativeInfo is null.
        AdUtils.nativeShowListener = adShowListener;
        if (nativeInfo != null) {
            nativeInfo.render(container);
        }
    }
}
