/*
 * Requests ads for splash, banner, interstitial (CP), native, full-screen and reward video by
 * walking a platform order list. Each public entry point loads ad params and passes an
 * initialization gate. It then splits AdConfig3.requestOrder, or a given key, by comma into a list
 * that a recursive loader consumes one entry at a time. The loader removes the first value and
 * asks that platform, and the platform's error callback stores the message in msg and recurses on
 * the same list. When the list runs out, states are dispatched and the caller gets msg. The value
 * that was asked last stays in a static order field, which the matching show method reads to pick
 * the platform, so a load must come before its show. Show wrappers stamp per-platform times that
 * later loads compare against cooldowns, and banner popups share the static pw, fl and view
 * fields.
 */
package com.valdavo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.obnero.XDAPI;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;
import com.valdavo.util.Lg;
import com.valdavo.view.CustomerRelativeLayout;
import com.valdavo.view.NativeInfo;

import app.ads.util.AdUtils;
import ad.callback.CsjAdManager;
import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.sdk.init.ActivityTracker;
import ad.sdk.init.AdSdkInit;
import ad.sdk.init.AdStateRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * while(1:广告平台以设置的顺序依次请求值)
 **/
public class V1YAPI {

    //全屏
    public static String orderFull = "";
    /**
     * Set by the full-screen onShow wrapper and cleared in its onClosed. While it is non-null,
     * loadFullScreenVideo drops orderFull from the order list, so the platform whose video is
     * still on screen is not asked again.
     */
    public static SdkTypeEnum platformFull;
    /**
     * Each field holds the platform value the last load chain asked, which is the one that
     * reported ready if the chain ended well. The banner and native show wrappers reset their
     * field to "" after onShow or onError, so a second show needs a fresh load.
     */
    public static String order_splash, order_banner, order_reward, order_native;
    /**
     * Written by the loadCP chain and read by showCP and closeCP. Unlike order_banner it is never
     * cleared here, so showCP can be called again with the same platform.
     */
    public static String orderCP = "";
    /**
     * Holds the last error recorded by any chain and is shared by every ad type. It starts as
     * noAdMessage and is what the caller receives when a chain runs out.
     */
    public static String msg = AdConfig2.noAdMessage;
    //banner弹窗
    public static PopupWindow pw;
    /**
     * Splash cooldown in whole seconds, compared with integer-divided elapsed time. At the default
     * 0 the test is elapsed/1000 > 0, so a platform whose last splash ended 0.8 s ago gives 0 and
     * is skipped, while 1.2 s gives 1 and is asked.
     */
    public static int splash_second = 0;
    /**
     * Content frame of the activity that showPop used as the popup anchor. showPop sets it, and
     * closeBanner or the next showPop clears it after removing view from it.
     */
    @SuppressLint("StaticFieldLeak")
    public static FrameLayout fl;
    /**
     * The container last handed to showPop and set as the popup's content. It is kept so that it
     * can be removed from fl and released on close.
     */
    @SuppressLint("StaticFieldLeak")
    public static View view;

    /**
     * Set by the reward onShow wrapper and cleared in its onClosed. It serves as the "video
     * playing" flag for showRewardVideo. While it is set, loadRewardVideo removes order_reward
     * from the order list.
     */
    public static SdkTypeEnum platformReward;
    /**
     * Set only by the splash wrapper built in the container-based showSplash, from order_splash at
     * onShow time. onAdSkip and onClosed read it to choose which time_splash_* field to restamp,
     * and then clear it.
     */
    public static SdkTypeEnum platformSplash;
    //闪屏
    public static long time_splash_GDT;//上一次展示或关闭广告的时间
    /**
     * Splash timestamps in milliseconds from System.currentTimeMillis, written on show, skip and
     * close. They start at 0, so the first splash request in a process always passes the
     * splash_second cooldown.
     */
    public static long time_splash_XD;//上一次展示或关闭广告的时间
    public static long time_splash_CSJ;//上一次展示或关闭广告的时间
    public static long time_splash_MT;//上一次展示或关闭广告的时间
    public static long time_splash_TW;//上一次展示或关闭广告的时间
    public static long time_splash_KS;//上一次展示或关闭广告的时间
    public static long time_splash_YM;//上一次展示或关闭广告的时间
    public static long time_splash_CS;//上一次展示或关闭广告的时间

    /**
     * Full-screen timestamps, written on show and again on close. The GDT and CSJ loads require
     * more than 60 whole seconds since the later of these two writes.
     */
    public static long time_full_GDT;//上一次展示或关闭广告的时间
    public static long time_full_XD;//上一次展示或关闭广告的时间
    public static long time_full_CSJ;//上一次展示或关闭广告的时间
    public static long time_full_TW;//上一次展示或关闭广告的时间
    public static long time_full_KS;//上一次展示或关闭广告的时间
    public static long time_full_YM;//上一次展示或关闭广告的时间
    public static long time_full_CS;//上一次展示或关闭广告的时间

    /**
     * Reward timestamps, written on show and on close. Loads require elapsed/1000 > 0, so at least
     * one full second must pass since the last show or close.
     */
    public static long time_reward_GDT;//上一次展示或关闭广告的时间
    public static long time_reward_XD;//上一次展示或关闭广告的时间
    public static long time_reward_CSJ;//上一次展示或关闭广告的时间
    public static long time_reward_MT;//上一次展示或关闭广告的时间
    public static long time_reward_TW;//上一次展示或关闭广告的时间
    public static long time_reward_KS;//上一次展示或关闭广告的时间
    public static long time_reward_YM;//上一次展示或关闭广告的时间
    public static long time_reward_CS;//上一次展示或关闭广告的时间

    /******************开屏********************/
    //while(1)
    public static void showSplash(Activity activity, ViewGroup view, SplashListener adListener, ArrayList<String> orders) {

        // An empty list means every entry was tried, skipped or failed. The splash states are
        // dispatched and the caller gets msg. msg holds the last error stored by any chain, which
        // may be an older error from another ad type when no splash platform reported one.
        if (orders.size() == 0) {
            AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.splash);
            if (adListener != null) {
                adListener.onError(msg);
            }
            return;
        }
        // The list is changed in place. The wrapper below captures this same ArrayList, so a later
        // platform error resumes at the next entry instead of starting over. Callers must
        // therefore pass a mutable list. For example, [gdt, csj] becomes [csj] before gdt is
        // asked.
        order_splash = AdUtils.firstOrEmpty(orders);
        Lg.d("V1YAPI showSplash order_splash " + order_splash);
        orders.remove(0);

        // Forwards show, close, click, skip and tick straight to the caller. Only onError is
        // intercepted, to store the message and try the next platform, so the caller sees no error
        // until the whole list has failed.
        SplashListener splashListener = new SplashListener() {
            @Override
            public void onShow() {
                if (adListener != null) {
                    adListener.onShow();
                }
            }

            @Override
            public void onClosed() {
                if (adListener != null) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onError(String s) {
                msg = s;
                // Recurses with the same shrinking list, so each error consumes exactly one more
                // entry.
                showSplash(activity, view, adListener, orders);
            }

            @Override
            public void onClick() {
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onAdSkip() {
                if (adListener != null) {
                    adListener.onAdSkip();
                }
            }

            @Override
            public void onTick() {
                if (adListener != null) {
                    adListener.onTick();
                }
            }

        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(order_splash)) {
            // A platform is asked only if its SDK is supported and its cooldown has passed.
            // Otherwise control falls to the recursion at the end of the method and the next entry
            // is tried.
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                // Example: time_splash_GDT = 10000 and splash_second = 2. At 12500 ms, 2500/1000 =
                // 2 and 2 > 2 is false, so GDT is skipped. At 13000 ms, 3 > 2, so GDT is asked.
                if ((System.currentTimeMillis() - time_splash_GDT) / 1000 > splash_second) {
                    // Returning here stops the fallthrough recursion. From now on the platform's
                    // callbacks through splashListener decide whether the chain goes on.
                    AdUtils.showSplashAd(activity, view, splashListener, false);
                    return;
                }
            }
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(order_splash)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if ((System.currentTimeMillis() - time_splash_XD) / 1000 > splash_second) {
                    AdUtils.showXdSplashAd(activity, view, splashListener, false);
                    return;
                }
            }
            //csj
        } else if (SdkTypeEnum.CSJ.getValue().equals(order_splash)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                if ((System.currentTimeMillis() - time_splash_CSJ) / 1000 > splash_second) {
                    CsjAdManager.showSplash(activity, view, splashListener, false);
                    return;
                }
            }

        }
        // Reached for an unknown value, an unsupported SDK or an unmet cooldown. The next entry is
        // tried at once on the same thread, so the stack depth grows with the number of skipped
        // entries.
        showSplash(activity, view, adListener, orders);
    }

    /******************开屏********************/
    /******************banner********************/
    //while(1)
    public static void loadBanner(Activity activity, LoadListener adListener, ArrayList<String> orders) {
        // The banner chain follows the same list-consuming pattern as the splash chain, except
        // that banner loads have no cooldown check.
        if (orders.size() == 0) {
            AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.banner);
            if (adListener != null) {
                adListener.onError(msg);
            }
            return;
        }
        // Whatever value is taken here stays in order_banner. showBanner and showBannerAsPopup
        // later read it to decide which platform renders.
        order_banner = AdUtils.firstOrEmpty(orders);
        orders.remove(0);

        LoadListener adListener_ = new LoadListener() {
            @Override
            public void onReady() {
                if (adListener != null) {
                    adListener.onReady();
                }
            }

            @Override
            public void onError(String s) {
                msg = s;
                Lg.d("loadBanner onError->" + msg);
                // Moves on to the next entry with the same list, leaving the failed platform's
                // value in msg.
                loadBanner(activity, adListener, orders);
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(order_banner)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                AdUtils.loadBannerAd(activity, adListener_, false);
                return;
            }
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(order_banner)) {
            // For XD nothing is loaded at this stage. The caller is told it is ready at once, and
            // the real XD request happens in showBannerByConfig when the banner is shown.
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if (adListener != null) {
                    adListener.onReady();
                }
                return;
            }
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(order_banner)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                CsjAdManager.loadBanner(activity, adListener_, false);
                return;
            }
        }
        // Unknown values and unsupported SDKs end up here and move the chain to the next entry.
        loadBanner(activity, adListener, orders);
    }

    /**
     * Uses -1 so the configured refresh interval is left unchanged.
     */
    public static void loadBanner(Activity activity, LoadListener listener) {
        loadBanner(activity, listener, -1);
    }

    /**
     * diffTime:两次请求之间的间隔，为-1时保持原值
     */
    public static void loadBanner(@NonNull Activity ac, LoadListener listener, int diffTime) {
        // -1 keeps the configured AdConfig2.refreshInterval. Any other value, including 0 or a negative
        // number, replaces it.
        if (diffTime != -1) {
            AdConfig2.refreshInterval = diffTime;
        }
        // Ad params are loaded on every call before the initialization check. This happens even
        // when the request then ends with an init error.
        AdSdkInit.loadAdParams(ac, null, null);
        // This initialization gate is shared by every public entry point. If the SDK is not
        // initialized and getInitSDKStatus() is true, init runs asynchronously and the request
        // resumes from the default order on success. On failure the caller gets initFailedMessage,
        // and another init starts with no listener, so this request is not retried. If
        // getInitSDKStatus() is false, the caller gets initializingMessage and no init is attempted.
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // After a successful async init, the request restarts from the full
                        // default order instead of from where it stopped.
                        loadBanner(ac, listener, AdUtils.splitByComma(AdConfig3.requestOrder));
                    }

                    @Override
                    public void onFail(String msg) {
                        if (listener != null) {
                            listener.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (listener != null) {
                    listener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        Lg.d("V1YAPI loadBanner");
        // Already initialized: the banner chain runs at once from the default order.
        loadBanner(ac, listener, AdUtils.splitByComma(AdConfig3.requestOrder));
    }

    //while(1)
    public static void loadCP(Activity activity, LoadListener adListener, ArrayList<String> orders) {
        // Runs the interstitial (CP) chain with the same list-consuming pattern. Its winner is
        // kept in orderCP for showCP.
        if (orders.size() == 0) {
            AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.cp);
            if (adListener != null) {
                adListener.onError(msg);
            }
            return;
        }
        orderCP = AdUtils.firstOrEmpty(orders);
        orders.remove(0);

        LoadListener adListener_ = new LoadListener() {
            @Override
            public void onReady() {
                if (adListener != null) {
                    adListener.onReady();
                }
            }

            @Override
            public void onError(String s) {
                msg = s;
                // Tries the next entry after storing the error, as the other chains do.
                loadCP(activity, adListener, orders);
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(orderCP)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                AdUtils.loadInterstitialAd(activity, adListener_, false);
                return;
            }
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(orderCP)) {
            // As with banners, XD reports ready without loading. showCpAdByConfig performs the
            // request when the ad is shown.
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if (adListener != null) {
                    adListener.onReady();
                }
                return;
            }
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(orderCP)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                CsjAdManager.loadInteractionAd(activity, adListener_, false);
                return;
            }
        } else if (SdkTypeEnum.KS.getValue().equals(orderCP)) {
            AdUtils.isSupportedSdk(SdkTypeEnum.KS);
            //----图玩----
        } else if (SdkTypeEnum.TW.getValue().equals(orderCP)) {
            AdUtils.isSupportedSdk(SdkTypeEnum.TW);
            // ----有米----
        } else if (SdkTypeEnum.YM.getValue().equals(orderCP)) {
            AdUtils.isSupportedSdk(SdkTypeEnum.YM);
        } else if (SdkTypeEnum.CS.getValue().equals(orderCP)) {
            AdUtils.isSupportedSdk(SdkTypeEnum.CS);
        }
        // Reached for unknown values, unsupported SDKs and values that start no load in the
        // branches above. The next entry is tried.
        loadCP(activity, adListener, orders);
    }
    //获取广告信息流返回信息

    //while(1)
    public static void loadNativeAd(Activity activity, NAdLoadListener<NativeInfo> adListener, ArrayList<String> orders) {
        // Runs the native (feed) chain with the same list pattern. On an empty list the xxl states
        // are dispatched and the caller receives msg.
        if (orders.size() == 0) {
            AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.xxl);
            if (adListener != null) {
                adListener.onError(msg);
            }
            return;
        }
        order_native = AdUtils.firstOrEmpty(orders);
        Lg.d("V1YAPI loadNativeAd order " + order_native);
        orders.remove(0);

        // The loaded NativeInfo is passed through to the caller unchanged. The caller must hand it
        // back to showNativeAd together with a container.
        NAdLoadListener<NativeInfo> nAdLoadListener = new NAdLoadListener<NativeInfo>() {
            @Override
            public void onReady(NativeInfo obj) {
                if (adListener != null) {
                    adListener.onReady(obj);
                }
            }

            @Override
            public void onError(String s) {
                Lg.d("V1YAPI loadNativeAd onError->" + s);
                msg = s;
                // Logs the platform error before recursing, so each failed native platform leaves
                // a trace.
                loadNativeAd(activity, adListener, orders);
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(order_native)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                AdUtils.loadNativeExpressAd(activity, nAdLoadListener, false);
                return;
            }
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(order_native)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                // XD has its own native loader, unlike the banner and CP chains where XD reports
                // ready without loading.
                AdUtils.loadNativeAdByConfig(activity, nAdLoadListener, false);
                return;
            }
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(order_native)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                CsjAdManager.loadNativeExpress(activity, nAdLoadListener, false);
                return;
            }
        }
        // Falls through to the next entry when the value is unknown or the SDK is unsupported.
        loadNativeAd(activity, adListener, orders);
    }


    //banner
    public static void showBanner(Activity activity,
        @NonNull ViewGroup containerView,
        AdvertListener adListener) {
        // Clears order_banner after the ad shows or fails. For example, after one GDT load the
        // first showBanner renders and resets the field, and a second showBanner then matches no
        // branch and gets loadFirstMessage.
        AdvertListener adListener_ = new AdvertListener() {
            @Override
            public void onShow() {
                if (adListener != null) {
                    adListener.onShow();
                }
                order_banner = "";
            }

            @Override
            public void onError(String s) {
                if (adListener != null) {
                    adListener.onError(s);
                }
                order_banner = "";
            }

            @Override
            public void onClosed() {
                if (adListener != null) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onClick() {
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(order_banner)) {
            // GDT renders into the caller's container. The platform must already hold an ad from
            // loadBanner.
            AdUtils.showBannerAd(activity, containerView, adListener_);
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(order_banner)) {
            // For XD the actual request and render happen here, because loadBanner only reported
            // ready.
            AdUtils.showBannerByConfig(containerView, adListener_, false);
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(order_banner)) {
            CsjAdManager.showBanner(activity, containerView, adListener_);
            //----Mt----
        } else if (SdkTypeEnum.MTG.getValue().equals(order_banner)) {
        } else if (adListener != null) {
            // Reached when order_banner matches none of the values above, for example after a
            // previous show or error cleared it, or when no load was run.
            adListener.onError(AdConfig2.loadFirstMessage);
        }
    }

    /**
     * Uses the bottom-of-screen placement.
     */
    public static void showBannerAsPopup(Activity ac, AdvertListener listener) {
        showBannerAsPopup(ac, listener, true);
    }

    public static void showBannerAsPopup(final Activity ac,
        AdvertListener listener,
        boolean isBottom) {
        // The banner is rendered into this new layout, which becomes the popup content. Its
        // visibility callback is the only path shown here that dismisses the popup on its own.
        CustomerRelativeLayout banner = new CustomerRelativeLayout(ac);
        banner.setVisibilityChangedListener(
            new CustomerRelativeLayout.VisibilityChangedListener() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    // Visible changes are only logged. Teardown is considered only when the layout
                    // stops being visible.
                    if (visibility == View.VISIBLE) {
                        Lg.d("onVisibilityChanged visible");
                    } else {
                        boolean isDestroyed = false;
                        // isDestroyed is found and called through reflection. If lookup or
                        // invocation throws, isDestroyed stays false and only isFinishing decides.
                        try {//判断activity是否被销毁
                            Method isDestroy =
                                ac.getClass().getMethod("isDestroyed");
                            isDestroyed = (boolean) isDestroy.invoke(ac);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The banner and popup are torn down only when the host activity is
                        // destroyed or finishing. A banner hidden for any other reason keeps its
                        // popup and order_banner.
                        if (isDestroyed || ac.isFinishing()) {
                            Lg.d("onVisibilityChanged invisible");
                            banner.removeAllViews();
                            order_banner = "";
                            if (pw != null) {
                                pw.dismiss();
                                pw = null;
                            }
                        }
                    }
                }
            });
        // The popup is shown with the empty layout before any platform fills it, at full screen
        // width. If showPop fails, the listener gets an error and the platform below is still
        // asked to render.
        showPop(ac, banner, AdUtils.getScreenWidth(ac), isBottom, listener);

        // Same forwarding as in showBanner, including clearing order_banner after show or error.
        AdvertListener advertListener = new AdvertListener() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onShow();
                }
                order_banner = "";
            }

            @Override
            public void onError(String s) {
                if (listener != null) {
                    listener.onError(s);
                }
                order_banner = "";
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(order_banner)) {
            Lg.d("showBannerAsPopup GDT");
            AdUtils.showBannerAd(ac, banner, advertListener);
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(order_banner)) {
            Lg.d("showBannerAsPopup XD");
            AdUtils.showBannerByConfig(banner, advertListener, false);
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(order_banner)) {
            Lg.d("showBannerAsPopup CSJ");
            CsjAdManager.showBanner(ac, banner, advertListener);
        } else if (listener != null) {
            // No platform value is recorded, so the caller is told to load first and the popup
            // stays up with an empty layout.
            listener.onError(AdConfig2.loadFirstMessage);
        }
    }

    /**
     * Releases every banner path whether or not a banner is up: it detaches the stored view,
     * dismisses the popup and then calls each platform's banner release. It is also called before
     * full-screen and reward videos are shown.
     */
    public static void closeBanner() {
        if (fl != null) {
            if (view != null) {
                fl.removeView(view);
                view = null;
            }
            fl = null;
        }

        if (pw != null) {
            pw.dismiss();
            pw = null;
        }
        // The platform releases run after the local popup teardown and regardless of which
        // platform showed the banner.
        AdUtils.releaseBanner();
        CsjAdManager.closeBanner();
        XDAPI.closeBanner();
        // The close is recorded under the banner tag against the first id of AdConfig3.xdBannerId, with
        // XD as the platform type.
        AdStateRegistry.recordState(AdConfig2.appContext, AdConfig3.xdAppId,
            AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.xdBannerId)),
            SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.banner, true);
    }

    /****************** banner ********************/

    /****************** crossPromotion ********************/
    public static void showCP(Activity activity, AdvertListener adListener) {
        // Pure pass-through wrapper. Unlike the banner and native wrappers it does not reset
        // orderCP, so repeated shows reuse the last loaded platform.
        AdvertListener adListener_ = new AdvertListener() {
            @Override
            public void onShow() {
                if (adListener != null) {
                    adListener.onShow();
                }
            }

            @Override
            public void onError(String s) {
                if (adListener != null) {
                    adListener.onError(s);
                }
            }

            @Override
            public void onClosed() {
                if (adListener != null) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onClick() {
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(orderCP)) {
            // GDT shows the interstitial it loaded in loadCP.
            AdUtils.showInterstitialAd(activity, adListener_);
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(orderCP)) {
            // XD requests and shows from its config at this point, because loadCP only reported
            // ready for it.
            AdUtils.showCpAdByConfig(adListener_, false);
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(orderCP)) {
            // For CSJ the wrapper goes to CsjAdManager.notifyUnsupported instead of a show call,
            // even though loadCP loaded an interaction ad for it.
            CsjAdManager.notifyUnsupported(activity, adListener_);
            //----快手----
        } else if (SdkTypeEnum.KS.getValue().equals(orderCP)) {
            //----图玩----
        } else if (SdkTypeEnum.TW.getValue().equals(orderCP)) {
            // ----有米----
        } else if (SdkTypeEnum.YM.getValue().equals(orderCP)) {
        } else if (SdkTypeEnum.CS.getValue().equals(orderCP)) {
        } else {
            // An empty or unknown orderCP also takes the XD config path here, unlike showBanner,
            // which reports loadFirstMessage in that case.
            AdUtils.showCpAdByConfig(adListener_, false);
        }
    }

    /**
     * Closes the interstitial by orderCP. Only the GDT branch calls a close method.
     */
    public static void closeCP() {
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(orderCP)) {
            // Runs before full-screen and reward videos so a GDT interstitial is not left up
            // beneath them.
            AdUtils.closeInterstitialAd();
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(orderCP)) {
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(orderCP)) {
        }
    }

    /**
     * Unlike the banner entry point, a null activity is tolerated here: loadAdParams is skipped
     * and the chain still runs.
     */
    public static void loadCP(Activity ac, LoadListener listener) {
        if (ac != null) {
            AdSdkInit.loadAdParams(ac, null, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // After a successful init the CP chain starts from the full default order.
                        loadCP(ac, listener, AdUtils.splitByComma(AdConfig3.requestOrder));
                    }

                    @Override
                    public void onFail(String msg) {
                        if (listener != null) {
                            listener.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (listener != null) {
                    listener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        Lg.d("V1YAPI loadCP");
        // Already initialized: the CP chain starts at once.
        loadCP(ac, listener, AdUtils.splitByComma(AdConfig3.requestOrder));
    }

    /****************** crossPromotion ********************/

    /****************** 全屏 ********************/
    public static void showFullScreenVideo(Activity activity, AdvertListener adListener) {
        // The interstitial and banner are closed first, so they are removed even if no branch
        // below shows anything.
        closeCP();
        closeBanner();
        // The wrapper records which platform showed, so onClosed can restamp its cooldown, and it
        // passes every callback on to the caller.
        AdvertListener adListener_ = new AdvertListener() {
            @Override
            public void onShow() {
                // orderFull starts as "", so equals is never called on null. The value matched
                // here is the platform the full-screen chain asked last.
                if (orderFull.equals(SdkTypeEnum.GDT.getValue())) {
                    time_full_GDT = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.GDT;
                } else if (orderFull.equals(SdkTypeEnum.XD.getValue())) {
                    time_full_XD = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.XD;
                } else if (orderFull.equals(SdkTypeEnum.CSJ.getValue())) {
                    time_full_CSJ = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.CSJ;
                } else if (orderFull.equals(SdkTypeEnum.TW.getValue())) {
                    time_full_TW = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.TW;
                } else if (orderFull.equals(SdkTypeEnum.KS.getValue())) {
                    time_full_KS = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.KS;
                } else if (orderFull.equals(SdkTypeEnum.YM.getValue())) {
                    time_full_YM = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.YM;
                } else if (orderFull.equals(SdkTypeEnum.CS.getValue())) {
                    time_full_CS = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.CS;
                }
                if (adListener != null) {
                    adListener.onShow();
                }
            }

            @Override
            public void onError(String s) {
                if (adListener != null) {
                    adListener.onError(s);
                }
            }

            @Override
            public void onClosed() {
                // The close time is stamped again, so the 60-second cooldown counts from when the
                // user closed the video, not from when it appeared.
                if (platformFull != null) {
                    switch (platformFull) {
                        case GDT:
                            time_full_GDT = System.currentTimeMillis();
                            break;
                        case XD:
                            time_full_XD = System.currentTimeMillis();
                            break;
                        case CSJ:
                            time_full_CSJ = System.currentTimeMillis();
                            break;
                        case TW:
                            time_full_TW = System.currentTimeMillis();
                            break;
                        case KS:
                            time_full_KS = System.currentTimeMillis();
                            break;
                        case YM:
                            time_full_YM = System.currentTimeMillis();
                            break;
                        case CS:
                            time_full_CS = System.currentTimeMillis();
                            break;
                    }
                }
                // Clearing platformFull stops loadFullScreenVideo from removing this platform from
                // later order lists.
                platformFull = null;

                if (adListener != null) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onClick() {
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(orderFull)) {
            // GDT shows the full-screen ad that loadFullScreenVideo prepared.
            AdUtils.showFullScreenAd(activity, adListener_);
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(orderFull)) {
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(orderFull)) {
            // CSJ shows its loaded full-screen video with the same wrapper.
            CsjAdManager.showFullScreenVideo(activity, adListener_);
        } else if (SdkTypeEnum.MTG.getValue().equals(orderFull)) {
        }
    }

    //while(1)
    public static void loadFullScreenVideo(Activity activity, LoadListener adListener,
        ArrayList<String> orders) {
        // While a full-screen video is still marked as showing, its platform value is removed from
        // the list. remove(Object) drops only the first match, so [gdt, csj] becomes [csj] when
        // gdt is playing.
        if (platformFull != null) {
            orders.remove(orderFull);
        }
        // Empty list, whether given empty or emptied by the removal above: the fullvideo states
        // are dispatched and the caller receives msg.
        if (orders.size() == 0) {
            AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.fullvideo);
            if (adListener != null) {
                adListener.onError(msg);
            }
            return;
        }
        // The chosen value goes into orderFull, which showFullScreenVideo and its wrapper read.
        orderFull = AdUtils.firstOrEmpty(orders);
        orders.remove(0);

        LoadListener adListener_ = new LoadListener() {
            @Override
            public void onReady() {
                if (adListener != null) {
                    adListener.onReady();
                }
            }

            @Override
            public void onError(String s) {
                msg = s;
                // Each failure consumes one entry. The platformFull removal runs again on every
                // recursion, but remove(Object) is a no-op once the value is gone.
                loadFullScreenVideo(activity, adListener, orders);
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(orderFull)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                // GDT needs more than 60 whole seconds since its last show or close. Closed at T,
                // a request at T+60.9 s gives 60 > 60, which is false, so GDT is skipped; at T+61
                // s it is asked.
                if ((System.currentTimeMillis() - time_full_GDT) / 1000 > 60) {
                    AdUtils.loadFullScreenAdForActivity(activity, adListener_, false);
                    return;
                }
            }
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(orderFull)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if ((System.currentTimeMillis() - time_full_XD) / 1000 > 0) {
                }
            }
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(orderFull)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                // CSJ uses the same 60-second full-screen cooldown as GDT.
                if ((System.currentTimeMillis() - time_full_CSJ) / 1000 > 60) {
                    CsjAdManager.loadFullScreenVideo(activity, adListener_, false);
                    return;
                }
            }
        }
        // Unknown values, unsupported SDKs and unmet cooldowns continue with the next entry.
        loadFullScreenVideo(activity, adListener, orders);
    }

    /**
     * Entry point for full-screen video. It tolerates a null activity by skipping loadAdParams,
     * then goes through the shared init gate.
     */
    public static void loadFullScreenVideo(Activity ac, LoadListener videoAdListener) {
        if (ac != null) {
            AdSdkInit.loadAdParams(ac, null, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // After init succeeds, the chain runs from the full default order.
                        loadFullScreenVideo(ac, videoAdListener, AdUtils.splitByComma(AdConfig3.requestOrder));
                    }

                    @Override
                    public void onFail(String msg) {
                        if (videoAdListener != null) {
                            videoAdListener.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (videoAdListener != null) {
                    videoAdListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        Lg.d("V1YAPI loadFullScreenVideo");
        // Already initialized: the full-screen chain starts at once.
        loadFullScreenVideo(ac, videoAdListener, AdUtils.splitByComma(AdConfig3.requestOrder));
    }

    /****************** 全屏 ********************/

    /****************** 激励 ********************/
    //while(1)
    public static void loadRewardVideo(Activity activity, LoadListener adListener,
        ArrayList<String> orders) {
        // Same exclusion as the full-screen chain: a reward video still on screen removes its
        // platform from this list, first occurrence only.
        if (platformReward != null) {
            orders.remove(order_reward);
        }
        // Empty list: the rewardvideo states are dispatched and the caller gets the last stored
        // error.
        if (orders.size() == 0) {
            AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.rewardvideo);
            if (adListener != null) {
                adListener.onError(msg);
            }
            return;
        }
        // order_reward keeps the asked platform. showRewardVideo dispatches on it and its onShow
        // maps it to a timestamp.
        order_reward = AdUtils.firstOrEmpty(orders);
        Lg.d("V1YAPI loadRewardVideo order_reward " + order_reward);
        orders.remove(0);

        LoadListener adListener_ = new LoadListener() {
            @Override
            public void onReady() {
                if (adListener != null) {
                    adListener.onReady();
                }
            }

            @Override
            public void onError(String s) {
                msg = s;
                // Each reward failure consumes one entry and retries with the rest of the list.
                loadRewardVideo(activity, adListener, orders);
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(order_reward)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                Lg.d("second GDT " + (System.currentTimeMillis() - time_reward_GDT) / 1000);
                // Requires at least one whole second since the last GDT reward show or close. A
                // timestamp of 0 passes at once.
                if ((System.currentTimeMillis() - time_reward_GDT) / 1000 > 0) {
                    AdUtils.loadRewardVideoForActivity(activity, adListener_, false);
                    return;
                }
            }

            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(order_reward)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if ((System.currentTimeMillis() - time_reward_XD) / 1000 > 0) {
                    // XD loads its reward video from config without the activity.
                    AdUtils.loadRewardVideoByConfig(adListener_, false);
                    return;
                }
            }

            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(order_reward)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                Lg.d("second CSJ " + (System.currentTimeMillis() - time_reward_CSJ) / 1000);
                // CSJ uses the same one-second reward cooldown.
                if ((System.currentTimeMillis() - time_reward_CSJ) / 1000 > 0) {
                    CsjAdManager.loadRewardVideo(activity, adListener_, false, true);
                    return;
                }
            }

            //----Mt----
        } else if (SdkTypeEnum.MTG.getValue().equals(order_reward)) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.MTG)) {
                // MTG has its own reward timestamp, time_reward_MT, and the same one-second check.
                if ((System.currentTimeMillis() - time_reward_MT) / 1000 > 0) {
                    AdUtils.loadMtRewardVideoByConfig(activity, adListener_, false);
                    return;
                }
            }
        }
        // Unknown values, unsupported SDKs and unmet cooldowns fall through to the next entry.
        loadRewardVideo(activity, adListener, orders);
    }

    /**
     * Entry point for reward video. Ad params are loaded from the activity, then the shared init
     * gate decides whether the chain runs now, after async init, or not at all.
     */
    public static void loadRewardVideo(@NonNull Activity ac, LoadListener videoAdListener) {
        AdSdkInit.loadAdParams(ac, null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // After init succeeds, the reward chain starts from the full default
                        // order.
                        loadRewardVideo(ac, videoAdListener,
                            AdUtils.splitByComma(AdConfig3.requestOrder));
                    }

                    @Override
                    public void onFail(String msg) {
                        if (videoAdListener != null) {
                            videoAdListener.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (videoAdListener != null) {
                    videoAdListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        Lg.d("V1YAPI loadRewardVideo");
        // Already initialized: the reward chain starts at once.
        loadRewardVideo(ac, videoAdListener,
            AdUtils.splitByComma(AdConfig3.requestOrder));
    }

    public static void showRewardVideo(Activity activity, AdvertListener adListener) {
        // platformReward is set in onShow and cleared only in onClosed. While a reward video is on
        // screen, a second show is refused with videoPlayingMessage. If onClosed never arrives, every
        // later show is refused.
        if (platformReward != null) {
            if (adListener != null) {
                adListener.onError(AdConfig2.videoPlayingMessage);
            }
            return;
        }
        // The interstitial and banner are closed only after the playing check, so a refused show
        // leaves them in place.
        closeCP();
        closeBanner();
        AdvertListener adListener_ = new AdvertListener() {
            @Override
            public void onShow() {
                // Maps order_reward to its timestamp field and sets platformReward. Setting
                // platformReward turns on the "playing" refusal in showRewardVideo and the list
                // exclusion in loadRewardVideo.
                if (order_reward.equals(SdkTypeEnum.GDT.getValue())) {
                    time_reward_GDT = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.GDT;
                } else if (order_reward.equals(SdkTypeEnum.XD.getValue())) {
                    time_reward_XD = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.XD;
                } else if (order_reward.equals(SdkTypeEnum.CSJ.getValue())) {
                    time_reward_CSJ = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.CSJ;
                } else if (order_reward.equals(SdkTypeEnum.TW.getValue())) {
                    time_reward_TW = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.TW;
                } else if (order_reward.equals(SdkTypeEnum.KS.getValue())) {
                    time_reward_KS = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.KS;
                } else if (order_reward.equals(SdkTypeEnum.YM.getValue())) {
                    time_reward_YM = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.YM;
                } else if (order_reward.equals(SdkTypeEnum.CS.getValue())) {
                    time_reward_CS = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.CS;
                } else if (order_reward.equals(SdkTypeEnum.MTG.getValue())) {
                    time_reward_MT = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.MTG;
                }
                if (adListener != null) {
                    adListener.onShow();
                }
            }

            @Override
            public void onError(String s) {
                if (adListener != null) {
                    adListener.onError(s);
                }
            }

            @Override
            public void onClosed() {
                // The close time is stamped again so the cooldown counts from the close.
                if (platformReward != null) {
                    switch (platformReward) {
                        case GDT:
                            time_reward_GDT = System.currentTimeMillis();
                            break;
                        case XD:
                            time_reward_XD = System.currentTimeMillis();
                            break;
                        case CSJ:
                            time_reward_CSJ = System.currentTimeMillis();
                            break;
                        case TW:
                            time_reward_TW = System.currentTimeMillis();
                            break;
                        case KS:
                            time_reward_KS = System.currentTimeMillis();
                            break;
                        case YM:
                            time_reward_YM = System.currentTimeMillis();
                            break;
                        case CS:
                            time_reward_CS = System.currentTimeMillis();
                            break;
                        case MTG:
                            time_reward_MT = System.currentTimeMillis();
                            break;
                    }
                }
                // Clearing here is the only reset of platformReward shown, and it re-enables
                // showRewardVideo.
                platformReward = null;

                if (adListener != null) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onClick() {
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }
        };
        //----广点通----
        if (SdkTypeEnum.GDT.getValue().equals(order_reward)) {
            // GDT shows its loaded reward video through the wrapper.
            AdUtils.showRewardVideoWithListener(activity, adListener_);
            //----XD----
        } else if (SdkTypeEnum.XD.getValue().equals(order_reward)) {
            // XD shows the reward video loaded by loadRewardVideoByConfig.
            AdUtils.showRewardVideoAd(adListener_);
            //----穿山甲----
        } else if (SdkTypeEnum.CSJ.getValue().equals(order_reward)) {
            // CSJ shows its loaded reward video.
            CsjAdManager.showRewardVideo(activity, adListener_);
            //----Mt----
        } else if (SdkTypeEnum.MTG.getValue().equals(order_reward)) {
            // MTG shows through AdUtils with the activity.
            AdUtils.showMtRewardVideoWithListener(activity, adListener_);
        }
    }

    /**
     * Renders a NativeInfo from loadNativeAd into showContainer. The platform is chosen by
     * order_native, which is cleared after show or error, so each load supports a single show.
     */
    public static void showNativeAd(Activity activity,
        NativeInfo nAd, ViewGroup showContainer,
        NAdShowListener nAdShowListener) {
        // Forwards every callback to the caller. The only extra step is resetting order_native on
        // onShow and onError.
        NAdShowListener nAdShowListener_ = new NAdShowListener() {
            @Override
            public void onClosed() {
                if (nAdShowListener != null) {
                    nAdShowListener.onClosed();
                }
            }

            @Override
            public void onError(String s) {
                if (nAdShowListener != null) {
                    nAdShowListener.onError(s);
                }
                order_native = "";
            }

            @Override
            public void onShow() {
                if (nAdShowListener != null) {
                    nAdShowListener.onShow();
                }
                order_native = "";
            }

            @Override
            public void onClick() {
                if (nAdShowListener != null) {
                    nAdShowListener.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (nAdShowListener != null) {
                    nAdShowListener.onVideoComplete();
                }
            }
        };
        // For GDT and XD the wrapper is stored in the static AdUtils.nativeShowListener before
        // rendering, because render(showContainer) receives no listener. Only the most recent show
        // is reachable through that field.
        if (SdkTypeEnum.GDT.getValue().equals(order_native)) {  //广点通
            AdUtils.nativeShowListener = nAdShowListener_;
            // A null NativeInfo makes this a no-op, and no callback reaches the caller.
            if (nAd != null) {
                nAd.render(showContainer);
            }
        } else if (SdkTypeEnum.XD.getValue().equals(order_native)) {  //XD
            AdUtils.nativeShowListener = nAdShowListener_;
            if (nAd != null) {
                nAd.render(showContainer);
            }
        } else if (SdkTypeEnum.CSJ.getValue().equals(order_native)) {  //穿山甲
            // For CSJ the render call receives the activity and the wrapper directly instead of
            // going through AdUtils.nativeShowListener.
            if (nAd != null) {
                nAd.render(showContainer, activity, nAdShowListener_);
            }
        } else if (SdkTypeEnum.MTG.getValue().equals(order_native)) {  //mt
        } else if (nAdShowListener != null) {
            // Reached when order_native matches none of the values above, for example after a
            // previous show cleared it.
            nAdShowListener.onError(AdConfig2.loadFirstMessage);
        }
    }

    /**
     * 开屏，保持已配置的次数
     */
    public static void showSplash(Context context, SplashListener splashListener) {
        // Passing 0 keeps AdConfig2.splashLogoResId unchanged.
        showSplash(context, splashListener, 0);
    }

    /**
     * 打开开屏activity，logoResId大于0时更新配置
     */
    public static void showSplash(@NonNull Context context,
        SplashListener splashListener, int logoResId) {
        // A value of 0 or less keeps the configured logo.
        if (logoResId > 0) {
            // The logo setting is stored globally, so it stays in effect for later splash calls
            // that pass 0.
            AdConfig2.splashLogoResId = logoResId;
        }
        // Params are loaded from the given Context. If init is needed, it still uses the global
        // AdConfig2.appContext.
        AdSdkInit.loadAdParams(context, null, null);

        Lg.d("V1YAPI showSplash activity方式");
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The splash activity starts only after the async init succeeds. The
                        // splash order is not resolved in this method.
                        YSplashAllActivity.start(context, splashListener, "", null);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (splashListener != null) {
                            splashListener.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (splashListener != null) {
                    splashListener.onError(AdConfig2.initializingMessage);
                }
            }

            return;
        }
        // Already initialized: the splash activity starts at once with the caller's listener.
        YSplashAllActivity.start(context, splashListener, "", null);
    }

    public static void showSplash(@NonNull Activity activity,
        ViewGroup container, SplashListener splashListener) {
        AdSdkInit.loadAdParams(activity, null, null);
        // Uses the default request order string as the splash order key.
        showSplash(activity, container, splashListener, AdConfig3.requestOrder);
    }

    /**
     * 传container view进行显示的方法
     */
    public static void showSplash(@NonNull Activity activity,
        ViewGroup container, SplashListener splashListener, String orderKey) {
        AdSdkInit.loadAdParams(activity, null, null);
        Lg.d("V1YAPI showSplash order " + orderKey);
        // 记录展示的平台和时间后再转发给调用方
        SplashListener splashListener_ = new SplashListener() {
            // A skip is treated like a close: the platform's time_splash_* field is restamped and
            // platformSplash is cleared, so the splash_second cooldown counts from the skip.
            @Override
            public void onAdSkip() {
                if (platformSplash != null) {
                    switch (platformSplash) {
                        case GDT:
                            time_splash_GDT = System.currentTimeMillis();
                            break;
                        case XD:
                            time_splash_XD = System.currentTimeMillis();
                            break;
                        case CSJ:
                            time_splash_CSJ = System.currentTimeMillis();
                            break;
                        case TW:
                            time_splash_TW = System.currentTimeMillis();
                            break;
                        case KS:
                            time_splash_KS = System.currentTimeMillis();
                            break;
                        case YM:
                            time_splash_YM = System.currentTimeMillis();
                            break;
                        case CS:
                            time_splash_CS = System.currentTimeMillis();
                            break;
                    }
                }
                platformSplash = null;

                if (splashListener != null) {
                    splashListener.onAdSkip();
                }
            }

            @Override
            public void onClick() {
                if (splashListener != null) {
                    splashListener.onClick();
                }
            }

            // Restamps the showing platform's time and clears platformSplash before telling the
            // caller.
            @Override
            public void onClosed() {
                if (platformSplash != null) {
                    switch (platformSplash) {
                        case GDT:
                            time_splash_GDT = System.currentTimeMillis();
                            break;
                        case XD:
                            time_splash_XD = System.currentTimeMillis();
                            break;
                        case CSJ:
                            time_splash_CSJ = System.currentTimeMillis();
                            break;
                        case TW:
                            time_splash_TW = System.currentTimeMillis();
                            break;
                        case KS:
                            time_splash_KS = System.currentTimeMillis();
                            break;
                        case YM:
                            time_splash_YM = System.currentTimeMillis();
                            break;
                        case CS:
                            time_splash_CS = System.currentTimeMillis();
                            break;
                    }
                }
                platformSplash = null;

                if (splashListener != null) {
                    splashListener.onClosed();
                }
            }

            // Called once the inner chain has run out, with msg. Single platform errors are
            // absorbed by the chain's own wrapper and never reach this method.
            @Override
            public void onError(String s) {
                if (splashListener != null) {
                    splashListener.onError(s);
                }
            }

            @Override
            public void onShow() {
                // order_splash is the value the inner chain asked last, which is the platform that
                // just showed. It is mapped to its timestamp and to platformSplash so that skip or
                // close can restamp the same field.
                if (order_splash.equals(SdkTypeEnum.GDT.getValue())) {
                    time_splash_GDT = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.GDT;
                } else if (order_splash.equals(SdkTypeEnum.XD.getValue())) {
                    time_splash_XD = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.XD;
                } else if (order_splash.equals(SdkTypeEnum.CSJ.getValue())) {
                    time_splash_CSJ = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.CSJ;
                } else if (order_splash.equals(SdkTypeEnum.TW.getValue())) {
                    time_splash_TW = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.TW;
                } else if (order_splash.equals(SdkTypeEnum.KS.getValue())) {
                    time_splash_KS = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.KS;
                } else if (order_splash.equals(SdkTypeEnum.YM.getValue())) {
                    time_splash_YM = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.YM;
                } else if (order_splash.equals(SdkTypeEnum.CS.getValue())) {
                    time_splash_CS = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.CS;
                } else if (order_splash.equals(SdkTypeEnum.MTG.getValue())) {
                    time_splash_MT = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.MTG;
                }
                if (splashListener != null) {
                    splashListener.onShow();
                }
            }

            @Override
            public void onTick() {
                if (splashListener != null) {
                    splashListener.onTick();
                }
            }
        };
        // The same init gate as the other entry points. On success the chain is built from
        // orderKey, not from the default requestOrder.
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        showSplash(activity, container, splashListener_,
                            AdUtils.splitByComma(orderKey));
                    }

                    @Override
                    public void onFail(String msg) {
                        if (splashListener != null) {
                            splashListener.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (splashListener != null) {
                    splashListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        Lg.d("V1YAPI showSplash view方式");
        // Already initialized: the order key is split and the chain starts at once with the
        // recording wrapper.
        showSplash(activity, container, splashListener_,
            AdUtils.splitByComma(orderKey));
    }

    /**
     * 获取广告信息流返回信息
     */
    public static void loadNativeAd(Activity ac, NAdLoadListener<NativeInfo> adListener) {
        // Entry point for native ads. A null activity only skips loadAdParams, and the init gate
        // is the same as elsewhere.
        if (ac != null) {
            AdSdkInit.loadAdParams(ac, null, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            if (YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // After init succeeds, the native chain runs from the full default order.
                        loadNativeAd(ac, adListener, AdUtils.splitByComma(AdConfig3.requestOrder));
                    }

                    @Override
                    public void onFail(String msg) {
                        if (adListener != null) {
                            adListener.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            } else {
                if (adListener != null) {
                    adListener.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        // Already initialized: the native chain starts at once.
        loadNativeAd(ac, adListener, AdUtils.splitByComma(AdConfig3.requestOrder));
    }

    /****************** 激励 ********************/
    /**
     * 以popWindow显示banner广告
     *
     * @param container view
     * @param isBottom 是否显示在底部
     */
    public static void showPop(Activity activity, ViewGroup container, int width,
        boolean isBottom, AdvertListener bannerListener) {
        // The references from a previous popup are dropped first, so fl and view always describe
        // the most recent call.
        if (fl != null) {
            if (view != null) {
                fl.removeView(view);
                view = null;
            }
            fl = null;
        }

        // The popup is attached to the tracked top activity when there is one, and to the given
        // activity only when the tracker returns null.
        Activity topActivity = ActivityTracker.getTopActivity();
        activity = topActivity == null ? activity : topActivity;
        // The activity's content frame serves as the parent view for showAtLocation.
        fl = activity.findViewById(android.R.id.content);
        view = container;

        // Any earlier popup is dismissed, so at most one banner popup exists.
        if (pw != null) {
            pw.dismiss();
            pw = null;
        }
        // Width is set and a transparent background is given before the content is attached and
        // the popup is shown.
        pw = new PopupWindow(activity);
        pw.setWidth(width);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.update();
        pw.setContentView(container);
        // showAtLocation can throw, for instance when the anchor's window is no longer valid. The
        // message is then passed to bannerListener.onError, while pw, fl and view stay assigned
        // until closeBanner.
        try {
            if (isBottom) {
                // Offsets of 0 with left gravity put the popup at the very bottom-left. With width
                // set to screen width by showBannerAsPopup, it spans the bottom edge.
                pw.showAtLocation(fl, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            } else {
                // The top variant anchors the popup to the top-left corner of the content frame's
                // window.
                pw.showAtLocation(fl, Gravity.TOP | Gravity.LEFT, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (bannerListener != null) {
                bannerListener.onError(e.getMessage());
            }
        }
    }
}
