/*
 * Loads and shows reward videos, full-screen videos, interstitials (cp), splashes, banners and
 * native ads by walking a configured waterfall of platform sources for a tag. Each public entry
 * applies ad params and handles SDK init, either deferring the call or reporting an error. It then
 * looks up the V2AdType and V2AdTag and hands the tag to a recursive step. That step pops the head
 * source and tries it on GDT, XD, CSJ or, for reward video, MTG; if the platform is unsupported,
 * is in cooldown or fails to load, it recurses on the rest of the list, and an empty list reports
 * the last error stored in msg. The step records the chosen platform in a static order field, and
 * the matching show method routes by that field, so a show must follow a load of the same kind.
 * Per-platform timestamps are stamped on show and close and drive the cooldowns; the
 * platformReward and platformFull markers make the next video load drop one source of the platform
 * still on screen.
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
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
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

import ad.callback.CsjAds;
import ad.callback.GdtAds;
import ad.callback.VideoPlayAdapter;
import ad.config.AdConfig2;
import ad.sdk.init.ActivityTracker;
import ad.sdk.init.AdSdkInit;
import ad.sdk.init.V2AdStateRegistry;
import app.ads.util.AdUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so every caller shares one set of order fields, timestamps, popup
 * references and msg. Nothing here is synchronized, and SDK callbacks write the same fields that
 * the public methods read and branch on.
 */
public class YAPI {
    /**
     * Content frame of the activity the floating banner was last anchored to. showPop sets it and
     * closeBanner clears it; before resetting it, both remove view from it.
     */
    @SuppressLint("StaticFieldLeak")
    public static FrameLayout fl;
    /**
     * The layout most recently handed to showPop as popup content. It is kept so showPop and
     * closeBanner can detach it from fl before dropping both references.
     */
    @SuppressLint("StaticFieldLeak")
    public static View view;
    /**
     * The single live PopupWindow for the floating banner. showPop dismisses any previous one
     * before creating a new one. closeBanner, or the layout's visibility listener once the
     * activity is destroyed or finishing, dismisses it and sets it to null.
     */
    public static PopupWindow pw;
    /**
     * orderFull is the platform of the full-screen source popped most recently and routes
     * showFullScreenVideo. platformFull is set from a full-screen onShow until its onClosed, and
     * while set the full-screen loader drops one source of that platform.
     */
    public static SdkTypeEnum orderFull, platformFull;
    /**
     * Platform of the interstitial source popped most recently; showCP and closeCP route by it.
     */
    public static SdkTypeEnum orderCP;
    /**
     * Platform of the banner source popped most recently. The show paths set it to null after a
     * banner shows or fails to show.
     */
    public static SdkTypeEnum order_banner;
    /**
     * Platform of the splash source tried most recently; the splash wrapper's onShow uses it to
     * pick which timestamp to stamp.
     */
    public static SdkTypeEnum order_splash;
    /**
     * Set by the splash wrapper's onShow and cleared by onClosed or onAdSkip, so the closing stamp
     * goes to the platform that actually showed.
     */
    public static SdkTypeEnum platformSplash;
    /**
     * Platform of the reward source popped most recently. showRewardVideo routes by it and its
     * onShow stamps the matching timestamp.
     */
    public static SdkTypeEnum order_reward;
    /**
     * Platform of the native source popped most recently; showNativeAd routes by it and clears it
     * after a show or an error.
     */
    public static SdkTypeEnum order_native;
    /**
     * Non-null from a reward video's onShow until its onClosed. While it is set, showRewardVideo
     * refuses to run and loadRewardVideo drops the first source of this platform.
     */
    public static SdkTypeEnum platformReward;
    /**
     * XD interstitial source kept by loadCP for showCP. It is null unless the last loadCP step
     * ended on a supported XD source.
     */
    public static V2AdSrc v2AdSrcXd;
    /**
     * Platforms already tried by the reward loader, shared across calls. A popped source whose
     * platform is listed here is skipped without a load attempt.
     */
    public static List<SdkTypeEnum> orderRewardList = new ArrayList<>();
    /**
     * Platforms already tried by the full-screen loader; it works the same way as orderRewardList.
     */
    public static List<SdkTypeEnum> orderFullList = new ArrayList<>();
    /**
     * XD banner source kept by loadBanner for showBanner and showBannerAsPopup. It is reset to
     * null at the start of every banner waterfall step.
     */
    public static V2AdSrc v2AdSrcXdBanner;
    /**
     * Splash cooldown in whole seconds, compared strictly against the seconds elapsed since that
     * platform's last splash stamp.
     */
    public static int splash_second = 0;

    /**
     * Epoch milliseconds of the last show or close, per platform and ad kind. 0 means not yet
     * shown in this process. Video loads compare them with AdConfig2.videoIntervalSeconds, and splashes
     * compare them with splash_second.
     */
    public static long time_full_GDT = 0;
    public static long time_reward_GDT = 0;
    public static long time_splash_GDT = 0;

    public static long time_full_XD = 0;
    public static long time_reward_XD = 0;
    public static long time_splash_XD = 0;

    public static long time_full_CSJ = 0;
    public static long time_reward_CSJ = 0;
    public static long time_splash_CSJ = 0;

    public static long time_reward_MT = 0;
    public static long time_splash_MT = 0;

    public static long time_reward_TW = 0;
    public static long time_full_TW = 0;
    public static long time_splash_TW = 0;

    public static long time_reward_KS = 0;
    public static long time_full_KS = 0;
    public static long time_splash_KS = 0;

    public static long time_reward_YM = 0;
    public static long time_full_YM = 0;
    public static long time_splash_YM = 0;

    public static long time_reward_CS = 0;
    public static long time_full_CS = 0;
    public static long time_splash_CS = 0;

    /**
     * Last load error seen by any waterfall, reported when a source list runs out. Only load
     * errors overwrite it. A waterfall that ends with every source skipped therefore reports
     * whatever an earlier load of any ad kind stored, or noAdMessage if no load has failed yet.
     */
    public static String msg = AdConfig2.noAdMessage;



    /*=======================激励视频start==============================*/

    // 加载奖励视频
    public static void loadRewardVideo (@NonNull final Activity activity, LoadListener callback) {
        loadRewardVideo(activity, callback, "");
    }

    /**
     * 加载奖励视频
     */
    public static void loadRewardVideo (@NonNull final Activity activity, final LoadListener callback, String tag) {
        // Params are applied before the init check, so they take effect even when this call is
        // deferred or refused.
        AdSdkInit.applyAdParam(activity, null, null);
        // When init has not succeeded, the whole call is deferred. If getInitSDKStatus() is true,
        // an async init runs and this same call is repeated on success. Otherwise initializingMessage
        // is reported at once.
        if (!YSDKInit.getInitSDKSuccess()) {
            if(YSDKInit.getInitSDKStatus()) {
                // On success, the same overload runs again with the captured activity, callback
                // and tag, so the config lookup happens only after init completes.
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadRewardVideo(activity, callback, tag);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callback != null) {
                            callback.onError(AdConfig2.initFailedMessage);
                        }
                        // After a failed init, a new init is started with no listener. This load
                        // is not retried, so the caller has to call again.
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        V2AdType mV2AdType = AdUtils.findAdType(AdTypeEnum.rewardvideo);
        // A missing ad type, a missing tag, or an empty tag or source list all report the same
        // tagWithoutSlotMessage.
        if (mV2AdType != null&&mV2AdType.getTags()!=null&&mV2AdType.getTags().size()!=0) {
            V2AdTag mV2AdTag = AdUtils.findAdTag(mV2AdType,tag);
            if (mV2AdTag != null&&mV2AdTag.getSrcs()!=null&&mV2AdTag.getSrcs().size()!=0) {
                // The same V2AdTag object is passed through every recursive step, and each step
                // removes entries from its source list.
                loadRewardVideo(activity, mV2AdTag, callback);
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.tagWithoutSlotMessage);
                }
            }
        }else{
            if (callback != null) {
                callback.onError(AdConfig2.tagWithoutSlotMessage);
            }
        }
    }

    /**
     * 过滤无效广告后，加载奖励视频
     */
    public static void loadRewardVideo(final Activity activity, final V2AdTag mV2AdTag, final LoadListener callback) {
        // Each call handles one source: it pops the head of mV2AdTag's list and either starts a
        // load whose error re-enters this method or falls through to the recursive call at the
        // end, so recursion depth is bounded by the list length. While a reward video is on
        // screen, the first source of that platform is removed here. The break right after remove
        // stops the for-each before it can throw ConcurrentModificationException.
        if(platformReward != null){
            for(V2AdSrc mV2AdSrc:mV2AdTag.getSrcs()){
                if(mV2AdSrc.getSdkTypeEnum()==platformReward){
                    mV2AdTag.getSrcs().remove(mV2AdSrc);
                    break;
                }
            }
        }

        // An empty list means every source failed or was skipped. Recorded rewardvideo states are
        // dispatched, and the last stored msg goes to the caller.
        if(mV2AdTag.getSrcs().size()==0){
            V2AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.rewardvideo);
            if (callback != null) {
                callback.onError(msg);
            }
            return;
        }
        // order_reward is set before any skip check. After a failed waterfall it names the last
        // source popped, not one that loaded.
        order_reward = mV2AdTag.getSrcs().get(0).getSdkTypeEnum();
        final V2AdSrc mV2AdSrc = mV2AdTag.getSrcs().remove(0);
        // Example: sources [GDT, CSJ, GDT] with an empty list. GDT is popped, two remain, and GDT
        // is added; if it fails, CSJ is popped and added. The second GDT is already listed and is
        // skipped, then the empty list reports msg. The list is cleared only when the popped
        // source is the last one and its platform is not yet listed, so in this example, and after
        // a successful load, the added platforms stay listed and are skipped by later calls.
        if(!orderRewardList.contains(order_reward)) {
            if (mV2AdTag.getSrcs().size() == 0) {
                orderRewardList.clear();
            } else {
                orderRewardList.add(order_reward);
            }
            Lg.d("YAPI loadRewardVideo order_reward " + order_reward);
            mV2AdSrc.setTag(mV2AdTag.getTag());
            // Wraps the caller's listener. Ready is forwarded, but an error is stored in msg and
            // the next source is tried, so the caller sees only the final error.
            LoadListener loadListener = new LoadListener() {
                @Override
                public void onReady() {
                    if (callback != null) {
                        callback.onReady();
                    }
                }

                @Override
                public void onError(String error) {
                    msg = error;
                    loadRewardVideo(activity, mV2AdTag, callback);
                }
            };
            if (SdkTypeEnum.GDT == order_reward) {
                // videoIntervalSeconds is a cooldown in seconds, counted from this platform's last show or
                // close. Example: a close 12,000 ms ago gives 12, so with videoIntervalSeconds 30 the source
                // is skipped. A timestamp of 0 gives the seconds since the epoch, so a platform
                // never shown passes for any videoIntervalSeconds below that.
                if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)
                        &&((System.currentTimeMillis() - time_reward_GDT) / 1000L) >= AdConfig2.videoIntervalSeconds) {
                    GdtAds.loadRewardVideo(activity, mV2AdSrc, loadListener, false);
                    return;
                }
            } else if (SdkTypeEnum.XD == order_reward) {
                if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)
                        &&((System.currentTimeMillis() - time_reward_XD) / 1000L) >= AdConfig2.videoIntervalSeconds) {
                    AdUtils.loadRewardVideoAd(mV2AdSrc, loadListener, false);
                    return;
                }
            } else if (SdkTypeEnum.CSJ == order_reward) {
                if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)
                        &&((System.currentTimeMillis() - time_reward_CSJ) / 1000L) >= AdConfig2.videoIntervalSeconds) {
                    CsjAds.loadRewardVideo(activity, loadListener, mV2AdSrc, false, true);
                    return;
                }
            }else if (SdkTypeEnum.MTG == order_reward) {
                // MTG checks support and cooldown in two nested ifs; the effect is the same as the
                // combined conditions above.
                if (AdUtils.isSupportedSdk(SdkTypeEnum.MTG)) {
                    if (((System.currentTimeMillis() - time_reward_MT) / 1000L) >= AdConfig2.videoIntervalSeconds) {
                        AdUtils.loadMtRewardVideoFromSrc(activity, mV2AdSrc, loadListener, false);
                        return;
                    }
                }
            }
        }

        // Reached when the platform is unsupported, in cooldown, not one of GDT, XD, CSJ or MTG,
        // or already in orderRewardList; the next source is tried.
        loadRewardVideo(activity, mV2AdTag, callback);
    }


    // 显示奖励视频
    public static void showRewardVideo(Activity activity, final AdvertListener callback) {
        // Only one reward video can run at a time. platformReward stays set from onShow until
        // onClosed, so a second show in that window is refused with videoPlayingMessage.
        if(platformReward!=null){
            if (callback != null) {
                callback.onError(AdConfig2.videoPlayingMessage);
            }
            return;
        }

        AdvertListener advertListener = new AdvertListener() {
            @Override
            public void onShow() {
                Lg.d("YAPI showRewardVideo onShow");
                // Stamps the cooldown clock at show time for the platform that loaded and marks it
                // as on screen. onClosed stamps again, so the next cooldown counts from the close.
                // Example: with videoIntervalSeconds 30, a close 10 s ago blocks this platform for
                // another 20 s.
                if(order_reward==SdkTypeEnum.GDT){
                    time_reward_GDT = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.GDT;
                }else if(order_reward==SdkTypeEnum.XD){
                    time_reward_XD = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.XD;
                }else if(order_reward==SdkTypeEnum.CSJ){
                    time_reward_CSJ = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.CSJ;
                } else if (order_reward == SdkTypeEnum.TW) {
                    time_reward_TW = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.TW;
                } else if (order_reward == SdkTypeEnum.KS) {
                    time_reward_KS = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.KS;
                } else if (order_reward == SdkTypeEnum.YM) {
                    time_reward_YM = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.YM;
                } else if (order_reward == SdkTypeEnum.CS) {
                    time_reward_CS = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.CS;
                } else if (order_reward == SdkTypeEnum.MTG) {
                    time_reward_MT = System.currentTimeMillis();
                    platformReward = SdkTypeEnum.MTG;
                }

                if(callback!=null){
                    callback.onShow();
                }

                // Once the reward video shows, overlays are taken down. closeCP acts only on a GDT
                // interstitial; closeBanner removes the floating popup and closes banners on all
                // three SDKs.
                YAPI.closeCP();
                YAPI.closeBanner();
            }

            @Override
            public void onClick() {
                Lg.d("YAPI showRewardVideo onClick");
                if(callback!=null){
                    callback.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                Lg.d("YAPI showRewardVideo onVideoComplete");
                if(callback!=null){
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onClosed() {
                Lg.d("YAPI showRewardVideo onClosed");
                // Stamps by platformReward rather than order_reward, because a load started during
                // playback overwrites order_reward.
                if(platformReward!=null){
                    switch (platformReward){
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
                // Clearing the marker lets showRewardVideo run again and stops later loads from
                // dropping this platform's source.
                platformReward = null;

                if(callback!=null){
                    callback.onClosed();
                }
            }

            @Override
            public void onError(String msg) {
                Lg.d("YAPI showRewardVideo onError");
                if(callback!=null){
                    callback.onError(msg);
                }
            }
        };
        // Routed by order_reward from the last load. For TW, KS, YM, CS or null, no show call is
        // made and the callback gets no event.
        if (SdkTypeEnum.GDT == order_reward) {
            GdtAds.showRewardVideo(activity, advertListener);
        } else if (SdkTypeEnum.XD == order_reward) {
            XDAPI.showRewardVideo(new VideoPlayAdapter(advertListener));
        } else if (SdkTypeEnum.CSJ == order_reward) {
            CsjAds.showRewardVideo(activity, advertListener);

        }  else if (SdkTypeEnum.MTG == order_reward) {
            AdUtils.showMtRewardVideoFromSrc(activity, advertListener);
        }
    }

    /*=======================激励视频end==============================*/

    /*=======================全屏视频广告 start==============================*/

    public static void loadFullScreenVideo(final Activity activity,LoadListener callback) {
        loadFullScreenVideo(activity, callback, "");
    }

    /**
     * Same init and lookup flow as loadRewardVideo, for AdTypeEnum.fullvideo. A null activity only
     * skips applyAdParam; it is still passed to the platform loaders.
     */
    public static void loadFullScreenVideo(final Activity activity, final LoadListener callback, String tag) {
        if(activity!=null){
            AdSdkInit.applyAdParam(activity, null, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            if(YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The retry re-enters this overload with the captured tag once init
                        // succeeds.
                        loadFullScreenVideo(activity, callback, tag);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callback != null) {
                            callback.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        Lg.d("YAPI loadFullScreenVideo");
        V2AdType mV2AdType = AdUtils.findAdType(AdTypeEnum.fullvideo);
        if (mV2AdType != null&&mV2AdType.getTags()!=null&&mV2AdType.getTags().size()!=0) {
            V2AdTag mV2AdTag = AdUtils.findAdTag(mV2AdType,tag);
            if (mV2AdTag != null&&mV2AdTag.getSrcs()!=null&&mV2AdTag.getSrcs().size()!=0) {
                loadFullScreenVideo(activity, callback, mV2AdTag);
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.tagWithoutSlotMessage);
                }
            }
        }else{
            if (callback != null) {
                callback.onError(AdConfig2.tagWithoutSlotMessage);
            }
        }
    }


    /**
     * Full-screen waterfall step with the same shape as the reward one. It drops one source of
     * platformFull while a full-screen video shows, pops the head, skips platforms already in
     * orderFullList, and recurses on a skip or a load error. Only GDT and CSJ can start a load
     * here.
     */
    public static void loadFullScreenVideo(final Activity activity, final LoadListener callback, final V2AdTag mV2AdTag) {
        if(platformFull != null){
            for(V2AdSrc mV2AdSrc:mV2AdTag.getSrcs()){
                if(mV2AdSrc.getSdkTypeEnum()==platformFull){
                    mV2AdTag.getSrcs().remove(mV2AdSrc);
                    break;
                }
            }
        }

        // The list has run out: fullvideo states are dispatched and the last stored msg is
        // reported.
        if(mV2AdTag.getSrcs().size()==0){
            V2AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.fullvideo);
            if (callback != null) {
                callback.onError(msg);
            }
            return;
        }
        orderFull = mV2AdTag.getSrcs().get(0).getSdkTypeEnum();
        final V2AdSrc mV2AdSrc = mV2AdTag.getSrcs().remove(0);
        // Example: sources [CSJ, GDT] with an empty list. CSJ is popped with one source left, so
        // it is added. If CSJ errors, GDT is popped with none left, so orderFullList is cleared
        // before GDT is tried.
        if(!orderFullList.contains(orderFull)) {
            if (mV2AdTag.getSrcs().size() == 0) {
                orderFullList.clear();
            } else {
                orderFullList.add(orderFull);
            }
            Lg.d("YAPI loadFullScreenVideo order_full " + orderFull);
            mV2AdSrc.setTag(mV2AdTag.getTag());
            LoadListener loadListener = new LoadListener() {
                @Override
                public void onReady() {
                    if (callback != null) {
                        callback.onReady();
                    }
                }

                // A load error does not reach the caller; it is kept in msg and the remaining
                // sources are tried.
                @Override
                public void onError(String error) {
                    msg = error;
                    loadFullScreenVideo(activity, callback, mV2AdTag);
                }
            };
            if (SdkTypeEnum.GDT == orderFull) {
                // The cooldown in seconds comes from AdConfig2.videoIntervalSeconds, measured from the last
                // full-screen show or close on GDT.
                if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)
                        &&((System.currentTimeMillis() - time_full_GDT) / 1000L) >= AdConfig2.videoIntervalSeconds) {
                    GdtAds.loadFullScreenAd(activity, mV2AdSrc, loadListener, false);
                    return;
                }
            } else if (SdkTypeEnum.XD == orderFull) {
                // XD full-screen video is not loaded here; the next source is tried
                AdUtils.isSupportedSdk(SdkTypeEnum.XD);
            } else if (SdkTypeEnum.CSJ == orderFull) {
                if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)
                        &&((System.currentTimeMillis() - time_full_CSJ) / 1000L) >= AdConfig2.videoIntervalSeconds) {
                    CsjAds.loadFullScreenVideo(activity, loadListener, mV2AdSrc, false);
                    return;
                }
            }
        }

        // Reached on an unsupported or cooling-down platform, on XD, on any platform other than
        // GDT or CSJ, or on one already listed.
        loadFullScreenVideo(activity, callback, mV2AdTag);
    }

    // 显示全屏视频
    public static void showFullScreenVideo(Activity activity, final AdvertListener callback) {
        // onShow stamps the timestamp for orderFull's platform and sets platformFull; there is no
        // MTG case. Unlike showRewardVideo, nothing refuses a show while platformFull is set.
        AdvertListener advertListener = new AdvertListener() {
            @Override
            public void onShow() {
                Lg.d("YAPI showFullScreenVideo onShow");
                if(orderFull==SdkTypeEnum.GDT){
                    time_full_GDT = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.GDT;
                }else if(orderFull==SdkTypeEnum.XD){
                    time_full_XD = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.XD;
                }else if(orderFull==SdkTypeEnum.CSJ){
                    time_full_CSJ = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.CSJ;
                } else if (orderFull == SdkTypeEnum.TW) {
                    time_full_TW = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.TW;
                } else if (orderFull == SdkTypeEnum.KS) {
                    time_full_KS = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.KS;
                } else if (orderFull == SdkTypeEnum.YM) {
                    time_full_YM = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.YM;
                } else if (orderFull == SdkTypeEnum.CS) {
                    time_full_CS = System.currentTimeMillis();
                    platformFull = SdkTypeEnum.CS;
                }

                if(callback!=null){
                    callback.onShow();
                }
            }

            @Override
            public void onClick() {
                Lg.d("YAPI showFullScreenVideo onClick");
                if(callback!=null){
                    callback.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                Lg.d("YAPI showFullScreenVideo onVideoComplete");
                if(callback!=null){
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onClosed() {
                Lg.d("YAPI showFullScreenVideo onClosed");
                // The close restamps the platform that showed, so the full-screen cooldown counts
                // from the close.
                if(platformFull!=null){
                    switch (platformFull){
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
                // Clearing platformFull stops the next full-screen load from dropping this
                // platform's source.
                platformFull = null;

                if(callback!=null){
                    callback.onClosed();
                }
            }

            @Override
            public void onError(String msg) {
                Lg.d("YAPI showFullScreenVideo onError");
                if(callback!=null){
                    callback.onError(msg);
                }
            }
        };

        // The interstitial and banner are closed before the show call, whether or not a
        // full-screen video then appears.
        closeCP();
        closeBanner();
        // Only GDT and CSJ have a show path. For XD, any other platform, or null, nothing is shown
        // and the callback gets no event.
        if (SdkTypeEnum.GDT == orderFull) {
            GdtAds.showFullScreenAd(activity, advertListener);
        } else if (SdkTypeEnum.CSJ == orderFull) {
            CsjAds.showFullScreenVideo(activity, advertListener);
        }
    }

    /*=======================全屏视频广告 end==============================*/


    /*=======================插屏广告 start==============================*/

    // 加载插屏
    public static void loadCP (Activity activity, LoadListener callback) {
        loadCP(activity,callback,"");
    }
    /**
     * Init handling and lookup as for the other kinds, for AdTypeEnum.cp. A null activity only
     * skips applyAdParam.
     */
    public static void loadCP(final Activity activity,final LoadListener callback,String tag) {
        if(activity!=null){
            AdSdkInit.applyAdParam(activity, null, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            if(YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadCP(activity,callback,tag);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callback != null) {
                            callback.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        Lg.d("YAPI loadCP");
        V2AdType mV2AdType = AdUtils.findAdType(AdTypeEnum.cp);
        if (mV2AdType != null&&mV2AdType.getTags()!=null&&mV2AdType.getTags().size()!=0) {
            V2AdTag mV2AdTag = AdUtils.findAdTag(mV2AdType,tag);
            if (mV2AdTag != null&&mV2AdTag.getSrcs()!=null&&mV2AdTag.getSrcs().size()!=0) {
                loadCP(activity,callback,mV2AdTag);
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.tagWithoutSlotMessage);
                }
            }
        }else{
            if (callback != null) {
                callback.onError(AdConfig2.tagWithoutSlotMessage);
            }
        }
    }

    /**
     * Interstitial waterfall step. Unlike the video loaders, it has no platform filter, no
     * tried-platform list and no cooldown. v2AdSrcXd is reset on every step, so it is non-null
     * only when the step that ended the waterfall chose XD.
     */
    public static void loadCP (Activity activity, final LoadListener callback, final V2AdTag mV2AdTag) {
        v2AdSrcXd = null;
        // The list has run out: cp states are dispatched and the last stored msg is reported.
        if(mV2AdTag.getSrcs().size()==0){
            V2AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.cp);
            if (callback != null) {
                callback.onError(msg);
            }
            return;
        }
        orderCP = mV2AdTag.getSrcs().get(0).getSdkTypeEnum();
        final V2AdSrc mV2AdSrc = mV2AdTag.getSrcs().remove(0);
        mV2AdSrc.setTag(mV2AdTag.getTag());
        // Ready is forwarded to the caller; an error is stored in msg and the next source is
        // tried.
        LoadListener loadListener = new LoadListener() {
            @Override
            public void onReady() {
                if (callback != null) {
                    callback.onReady();
                }
            }

            @Override
            public void onError(String error) {
                msg = error;
                loadCP(activity, callback, mV2AdTag);
            }
        };
        if (SdkTypeEnum.GDT == orderCP) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                GdtAds.loadInterstitial(activity, mV2AdSrc, loadListener, false);
                return;
            }
        } else if (SdkTypeEnum.XD == orderCP) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                // XD starts no load here. The source is kept for showCP, which passes it to
                // AdUtils.showCpAd, and ready is reported at once.
                v2AdSrcXd = mV2AdSrc;
                if (callback != null) {
                    callback.onReady();
                }
                return;
            }
        } else if (SdkTypeEnum.CSJ == orderCP) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                CsjAds.loadInteractionExpress(activity, loadListener, mV2AdSrc, false);
                return;
            }
        } else if (SdkTypeEnum.KS == orderCP) {
            // KS, TW, YM and CS only call isSupportedSdk and ignore the result, so their sources
            // always fall through to the next one.
            AdUtils.isSupportedSdk(SdkTypeEnum.KS);
        } else if (SdkTypeEnum.TW == orderCP) {
            AdUtils.isSupportedSdk(SdkTypeEnum.TW);
        }else if (SdkTypeEnum.YM == orderCP) {
            AdUtils.isSupportedSdk(SdkTypeEnum.YM);
        } else if (SdkTypeEnum.CS == orderCP) {
            AdUtils.isSupportedSdk(SdkTypeEnum.CS);
        }

        // Reached for an unsupported GDT, XD or CSJ source and for every other platform.
        loadCP(activity, callback, mV2AdTag);
    }

    // 显示插屏
    public static void showCP(Activity activity, final AdvertListener callback) {
        // A plain pass-through. The interstitial path records no timestamps and no platform
        // marker.
        AdvertListener advertListener = new AdvertListener() {
            @Override
            public void onShow() {
                if(callback!=null){
                    callback.onShow();
                }
            }

            @Override
            public void onClick() {
                if(callback!=null){
                    callback.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if(callback!=null){
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onClosed() {
                if(callback!=null){
                    callback.onClosed();
                }
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg);
                }
            }
        };
        if (SdkTypeEnum.GDT == orderCP) {
            GdtAds.showInterstitial(activity, advertListener);
        } else if (SdkTypeEnum.XD == orderCP) {
            // v2AdSrcXd is null when the last load did not end on XD, and loadFirstMessage is then
            // reported.
            if(v2AdSrcXd==null){
                if (callback != null) {
                    callback.onError(AdConfig2.loadFirstMessage);
                }
                return;
            }
            AdUtils.showCpAd(v2AdSrcXd, advertListener, false);
        } else if (SdkTypeEnum.CSJ == orderCP) {
            // CSJ has no show call. A null activity gives nullActivityMessage and anything else
            // gives loadFirstMessage; both go through the wrapper to the callback.
            if (activity == null) {
                advertListener.onError(AdConfig2.nullActivityMessage);
            } else {
                advertListener.onError(AdConfig2.loadFirstMessage);
            }

        }
    }

    // 关闭插屏
    public static void closeCP () {
        // Only a GDT interstitial is closed; for any other orderCP this does nothing.
        if (SdkTypeEnum.GDT == orderCP) {
            GdtAds.closeInterstitial();
        }
    }

    /*=======================插屏广告 end==============================*/

    /*=======================开屏广告 start==============================*/

    public static void showSplash(@NonNull Activity activity, ViewGroup viewGroup, SplashListener callback) {
        showSplash(activity, viewGroup, callback, "");
    }

    public static void showSplash(@NonNull Activity activity, ViewGroup viewGroup, SplashListener callback, String tag) {
        // A null type means the splash waterfall is not narrowed to one platform.
        showSplash(activity,viewGroup,callback,tag,null);
    }

    /**
     * View-based splash: runs the waterfall straight into viewGroup. The wrapper built first
     * stamps splash timestamps and platformSplash for order_splash. It is the listener handed to
     * the waterfall, so stamping happens whichever source ends up showing.
     */
    public static void showSplash(@NonNull final Activity activity, final ViewGroup viewGroup, final SplashListener callback, String tag, SdkTypeEnum type) {
        AdSdkInit.applyAdParam(activity, null, null);
        SplashListener splashListener = new SplashListener() {
            @Override
            public void onShow() {
                if(order_splash==SdkTypeEnum.GDT){
                    time_splash_GDT = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.GDT;
                }else if(order_splash==SdkTypeEnum.XD){
                    time_splash_XD = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.XD;
                }else if(order_splash==SdkTypeEnum.CSJ){
                    time_splash_CSJ = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.CSJ;
                } else if (order_splash == SdkTypeEnum.TW) {
                    time_splash_TW = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.TW;
                } else if (order_splash == SdkTypeEnum.KS) {
                    time_splash_KS = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.KS;
                } else if (order_splash == SdkTypeEnum.YM) {
                    time_splash_YM = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.YM;
                } else if (order_splash == SdkTypeEnum.CS) {
                    time_splash_CS = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.CS;
                } else if (order_splash == SdkTypeEnum.MTG) {
                    time_splash_MT = System.currentTimeMillis();
                    platformSplash = SdkTypeEnum.MTG;
                }
                if(callback!=null){
                    callback.onShow();
                }
            }

            @Override
            public void onClick() {
                if(callback!=null){
                    callback.onClick();
                }
            }

            @Override
            public void onClosed() {
                // MTG has no case here or in onAdSkip, so an MTG splash is stamped only at show.
                if(platformSplash!=null){
                    switch (platformSplash){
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
                // The marker is cleared on every close, even when onShow found no matching
                // platform.
                platformSplash = null;

                if(callback!=null){
                    callback.onClosed();
                }
            }

            @Override
            public void onAdSkip() {
                // A skip ends the splash the same way as a close, with the same restamp and marker
                // clear, but onAdSkip is forwarded to the caller instead of onClosed.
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

                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onTick() {
                if(callback!=null){
                    callback.onTick();
                }
            }

            // Only the final error of the waterfall arrives here, because the inner listener
            // retries the next source on each error.
            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg);
                }
            }
        };
        if (!YSDKInit.getInitSDKSuccess()) {
            if(YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The retry passes the wrapper as the callback, so it is wrapped once
                        // more. Both layers stamp the same fields, the inner one finds
                        // platformSplash already cleared on close, and each event still reaches
                        // the caller once. An init failure goes straight to the original callback.
                        showSplash(activity, viewGroup, splashListener, tag, type);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callback != null) {
                            callback.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.initializingMessage);
                }
            }

            return;
        }
        Lg.d("YAPI showSplash view方式");
        V2AdType mV2AdType = AdUtils.findAdType(AdTypeEnum.splash);
        if (mV2AdType != null&&mV2AdType.getTags()!=null&&mV2AdType.getTags().size()!=0) {
            // Unlike the other kinds, the lookup also receives the platform type.
            V2AdTag mV2AdTag = AdUtils.findAdTagBySdk(mV2AdType,tag,type);
            Lg.d("YAPI showSplash mV2AdTag " + AdConfig2.jsonCodec.toJson(mV2AdTag));
            Lg.d("YAPI showSplash tag " + tag);
            if (mV2AdTag != null&&mV2AdTag.getSrcs()!=null&&mV2AdTag.getSrcs().size()!=0) {
                // With a type given, the list is narrowed to the first source of that type,
                // because the loop breaks after one match, so the waterfall has a single entry.
                if(type!=null){
                    ArrayList<V2AdSrc> typeAdSrcList = new ArrayList<>();
                    for(V2AdSrc v2AdSrc:mV2AdTag.getSrcs()){
                        if(v2AdSrc.getSdkTypeEnum()==type){
                            typeAdSrcList.add(v2AdSrc);
                            break;
                        }
                    }
                    // If no source of the requested type exists, emptySlotMessage is reported and
                    // no other platform is tried.
                    if(typeAdSrcList.size()==0){
                        if(callback!=null){
                            callback.onError(AdConfig2.emptySlotMessage);
                        }
                        return;
                    }
                    // setSrcs replaces the tag's list with the one-entry list.
                    mV2AdTag.setSrcs(typeAdSrcList);
                }
                showSplash(activity,viewGroup,splashListener,mV2AdTag);
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.tagWithoutSlotMessage);
                }
            }
        }else{
            if (callback != null) {
                callback.onError(AdConfig2.tagWithoutSlotMessage);
            }
        }
    }



    /**
     * Splash waterfall step. It pops the head source and tries GDT, XD or CSJ when supported and
     * out of cooldown, otherwise it recurses. Unlike the loaders, the platform call puts the
     * splash into viewGroup directly, so success needs no separate show step.
     */
    public static void showSplash(final Activity activity, final ViewGroup viewGroup, final SplashListener callback, final V2AdTag mV2AdTag) {
        // The list has run out: splash states are dispatched and the last stored msg is reported.
        if(mV2AdTag.getSrcs().size() == 0) {
            V2AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.splash);
            if (callback != null) {
                callback.onError(msg);
            }
            return;
        }
        // order_splash must be set before the platform call, because the outer wrapper's onShow
        // reads it to pick the timestamp.
        order_splash = mV2AdTag.getSrcs().get(0).getSdkTypeEnum();
        Lg.d("YAPI showSplash order_splash " + order_splash);
        final V2AdSrc mV2AdSrc = mV2AdTag.getSrcs().remove(0);
        mV2AdSrc.setTag(mV2AdTag.getTag());
        SplashListener splashListener = new SplashListener() {
            @Override
            public void onShow() {
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onClick() {
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onClosed() {
                if (callback != null) {
                    callback.onClosed();
                }
            }

            @Override
            public void onAdSkip() {
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onTick() {
                if (callback != null) {
                    callback.onTick();
                }
            }

            // A failed source records its error in msg and moves on to the next source; the outer
            // wrapper never sees the failure.
            @Override
            public void onError(String error) {
                msg = error;
                showSplash(activity,viewGroup,callback,mV2AdTag);
            }
        };

        if (SdkTypeEnum.GDT == order_splash) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                // The cooldown uses integer seconds and a strict comparison. With splash_second 0,
                // a GDT splash stamped 999 ms ago gives 0 > 0, which is false, so the source is
                // skipped; at 1000 ms it gives 1 > 0 and the splash is shown. A timestamp of 0
                // always passes.
                if ((System.currentTimeMillis() - time_splash_GDT) / 1000 > splash_second) {
                    GdtAds.showSplash(activity, viewGroup, mV2AdSrc, splashListener, false);
                    return;
                }
            }
        } else if (SdkTypeEnum.XD == order_splash) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                if ((System.currentTimeMillis() - time_splash_XD) / 1000 > splash_second) {
                    AdUtils.showXdSplash(activity, viewGroup, mV2AdSrc, splashListener, false);
                    return;
                }
            }
        } else if (SdkTypeEnum.CSJ == order_splash) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                if ((System.currentTimeMillis() - time_splash_CSJ) / 1000 > splash_second) {
                    CsjAds.loadSplash(activity, viewGroup, mV2AdSrc, splashListener, false);
                    return;
                }
            }
        }

        // Reached when the platform is unsupported, in cooldown, or not GDT, XD or CSJ.
        showSplash(activity, viewGroup, callback, mV2AdTag);
    }

    /*=======================开屏广告 end==============================*/


    /*=======================开屏广告(activity方式) start==============================*/

    public static void showSplash(Context context, SplashListener callback) {
        // logoResId 0 keeps the configured splash logo.
        showSplash(context,callback,"",0);
    }

    public static void showSplash(@NonNull Context context, SplashListener callback, int logoResId) {
        showSplash(context,callback,"",logoResId);
    }

    public static void showSplash(@NonNull Context context, SplashListener callback, String tag) {
        showSplash(context,callback,tag,0);
    }

    /**
     * Activity-based splash. After the init check it only starts YSplashAllActivity with the tag
     * and a null platform type; this method touches no waterfall, timestamps or order fields.
     */
    public static void showSplash(@NonNull Context context, SplashListener callback, String tag, int logoResId) {
        // Zero or a negative value keeps AdConfig2.splashLogoResId. A positive value overwrites it for
        // every later splash as well.
        if(logoResId>0){
            AdConfig2.splashLogoResId=logoResId;
        }
        AdSdkInit.applyAdParam(context, null, null);
        Lg.d("YAPI showSplash activity方式");
        if (!YSDKInit.getInitSDKSuccess()) {
            if(YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The retry starts the activity directly instead of re-entering this
                        // method, so applyAdParam and the logo update are not repeated.
                        YSplashAllActivity.start(context, callback, tag, null);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callback != null) {
                            callback.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        YSplashAllActivity.start(context, callback, tag, null);
    }

    /*=======================开屏广告 end==============================*/

    /*=======================banner广告 start==============================*/

    // 加载banner
    public static void loadBanner (Activity activity, LoadListener callback) {
        loadBanner(activity,callback,"");
    }

    public static void loadBanner (Activity activity, LoadListener callback, String tag) {
        // -1 is the sentinel that leaves AdConfig2.refreshInterval unchanged.
        loadBanner(activity, callback, tag,-1);
    }

    public static void loadBanner (Activity activity, LoadListener callback, int refreshInterval) {
        loadBanner(activity, callback,"",refreshInterval);
    }

    /**
     * Any refreshInterval other than -1, including 0 or other negatives, overwrites
     * AdConfig2.refreshInterval for all later banners. The write happens before the init check, so
     * it stays in effect even when the load is deferred or refused.
     */
    public static void loadBanner (@NonNull Activity activity, LoadListener callback, String tag, int refreshInterval) {
        if(refreshInterval!=-1){
            AdConfig2.refreshInterval = refreshInterval;
        }
        AdSdkInit.applyAdParam(activity, null, null);
        if (!YSDKInit.getInitSDKSuccess()) {
            if(YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The retry passes refreshInterval again, so the same value is written a
                        // second time.
                        loadBanner(activity, callback, tag, refreshInterval);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callback != null) {
                            callback.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }
        Lg.d("YAPI loadBanner");
        V2AdType mV2AdType = AdUtils.findAdType(AdTypeEnum.banner);
        if (mV2AdType != null&&mV2AdType.getTags()!=null&&mV2AdType.getTags().size()!=0) {
            V2AdTag mV2AdTag = AdUtils.findAdTag(mV2AdType,tag);
            if (mV2AdTag != null&&mV2AdTag.getSrcs()!=null&&mV2AdTag.getSrcs().size()!=0) {
                loadBanner(activity,callback,mV2AdTag);
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.tagWithoutSlotMessage);
                }
            }
        }else{
            if (callback != null) {
                callback.onError(AdConfig2.tagWithoutSlotMessage);
            }
        }
    }

    /**
     * Banner waterfall step with the same shape as loadCP: no cooldown and no tried-platform list,
     * v2AdSrcXdBanner is reset on each step, XD is reported ready without a load, and only GDT and
     * CSJ start a load.
     */
    public static void loadBanner (Activity activity, final LoadListener callback, final V2AdTag mV2AdTag) {
        v2AdSrcXdBanner = null;
        if(mV2AdTag.getSrcs().size()==0){
            V2AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.banner);
            if (callback != null) {
                callback.onError(msg);
            }
            return;
        }
        order_banner = mV2AdTag.getSrcs().get(0).getSdkTypeEnum();
        final V2AdSrc mV2AdSrc = mV2AdTag.getSrcs().remove(0);
        mV2AdSrc.setTag(mV2AdTag.getTag());
        LoadListener loadListener = new LoadListener() {
            @Override
            public void onReady() {
                if (callback != null) {
                    callback.onReady();
                }
            }

            @Override
            public void onError(String msg) {
                // The field is qualified because the parameter msg shadows it.
                YAPI.msg = msg;
                Lg.d("loadBanner onError->"+msg);
                loadBanner(activity, callback, mV2AdTag);
            }
        };

        if (SdkTypeEnum.GDT == order_banner) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                GdtAds.loadBanner(activity, mV2AdSrc, loadListener, false);
                return;
            }
        } else if (SdkTypeEnum.XD == order_banner) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                // The XD source is kept for the show methods, which pass it to
                // AdUtils.showBannerWithSrc; ready is reported without a load.
                v2AdSrcXdBanner = mV2AdSrc;
                if (callback != null) {
                    callback.onReady();
                }
                return;
            }
        } else if (SdkTypeEnum.CSJ == order_banner) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                CsjAds.loadBanner(activity, loadListener, mV2AdSrc, false);
                return;
            }
        }

        // Reached for an unsupported GDT, XD or CSJ source and for every other platform.
        loadBanner(activity, callback, mV2AdTag);
    }

    // 显示banner
    public static void showBanner(Activity activity, @NonNull ViewGroup viewGroup, final AdvertListener callback) {
        // Events are forwarded to the caller. A show or an error also clears order_banner.
        AdvertListener advertListener = new AdvertListener() {
            @Override
            public void onShow() {
                if(callback!=null){
                    callback.onShow();
                }
                // order_banner is cleared once the banner shows or fails, so showing again needs a
                // new loadBanner. A null value reaches the last branch below and reports
                // loadFirstMessage.
                order_banner = null;
            }

            @Override
            public void onClick() {
                if(callback!=null){
                    callback.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if(callback!=null){
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onClosed() {
                if(callback!=null){
                    callback.onClosed();
                }
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg);
                }
                order_banner = null;
            }
        };

        // Routed by order_banner from the last load; GDT and CSJ render into viewGroup through
        // their own SDK wrappers.
        if (SdkTypeEnum.GDT == order_banner) {
            GdtAds.showBanner(activity, viewGroup, advertListener);
        } else if (SdkTypeEnum.XD == order_banner) {
            if(v2AdSrcXdBanner==null){
                if (callback != null) {
                    callback.onError(AdConfig2.loadFirstMessage);
                }
                return;
            }
            AdUtils.showBannerWithSrc(viewGroup, v2AdSrcXdBanner, advertListener, false);
        } else if (SdkTypeEnum.CSJ == order_banner) {
            CsjAds.showBanner(activity, viewGroup, advertListener);
        } else if (SdkTypeEnum.MTG != order_banner) {
            if (callback != null) {
                callback.onError(AdConfig2.loadFirstMessage);
            }
        }
    }

    /**
     * 显示悬浮banner
     */
    public static void showBannerAsPopup(Activity activity, AdvertListener callback) {
        // Defaults to anchoring the popup at the bottom of the screen.
        showBannerAsPopup(activity, callback, true);
    }

    /**
     * 显示悬浮banner广告
     *
     * @param activity activity
     * @param callback 回调
     */
    public static void showBannerAsPopup(Activity activity, AdvertListener callback, boolean isBottom) {
        // The banner is rendered into this layout, which becomes the popup content. Its visibility
        // listener tears the popup down once the host activity goes away.
        CustomerRelativeLayout customerLayout = new CustomerRelativeLayout(activity);
        customerLayout.setVisibilityChangedListener(new CustomerRelativeLayout.VisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                if (visibility != View.VISIBLE) {
                    boolean isDestroyed = false;
                    try {
                        // isDestroyed is looked up by reflection. If the lookup or the call
                        // throws, isDestroyed stays false and isFinishing alone decides.
                        Method isDestroyedMtd = activity.getClass().getMethod("isDestroyed");
                        isDestroyed = (Boolean) isDestroyedMtd.invoke(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Becoming invisible is not enough; teardown runs only when the activity is
                    // destroyed or finishing.
                    if (isDestroyed || activity.isFinishing()) {
                        Lg.d("onVisibilityChanged invisible");
                        customerLayout.removeAllViews();
                        // Cleared so that a later show without a new load reports loadFirstMessage.
                        order_banner = null;

                        if (pw != null) {
                            pw.dismiss();
                            pw = null;
                        }
                    }
                } else {
                    Lg.d("onVisibilityChanged visible");
                }
            }
        });
        // The popup is shown before the platform check, so it is already on screen and empty when
        // loadFirstMessage is reported below.
        showPop(activity, customerLayout, AdUtils.getScreenWidth(activity), isBottom, callback);

        // Same forwarding as in showBanner, including clearing order_banner on a show or an error.
        AdvertListener advertListener = new AdvertListener() {
            @Override
            public void onShow() {
                if(callback!=null){
                    callback.onShow();
                }
                order_banner = null;
            }

            @Override
            public void onClick() {
                if(callback!=null){
                    callback.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if(callback!=null){
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onClosed() {
                if(callback!=null){
                    callback.onClosed();
                }
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg);
                }
                order_banner = null;
            }
        };

        // The SDK renders into customerLayout, which is already inside the popup.
        if (SdkTypeEnum.GDT == order_banner) {
            Lg.d("showBannerAsPopup GDT");
            GdtAds.showBanner(activity, customerLayout, advertListener);
        } else if (SdkTypeEnum.XD == order_banner) {
            Lg.d("showBannerAsPopup XD");
            if(v2AdSrcXdBanner==null){
                if (callback != null) {
                    callback.onError(AdConfig2.loadFirstMessage);
                }
                return;
            }
            AdUtils.showBannerWithSrc(customerLayout, v2AdSrcXdBanner, advertListener, false);
        } else if (SdkTypeEnum.CSJ == order_banner) {
            Lg.d("showBannerAsPopup CSJ");
            CsjAds.showBanner(activity, customerLayout, advertListener);
        } else {
            if (callback != null) {
                callback.onError(AdConfig2.loadFirstMessage);
            }
        }
    }

    /**
     * Shows view in a new PopupWindow anchored to the content frame of the tracked top activity,
     * or of the given activity when the tracker has none. Earlier state is dropped first: the
     * previous view is removed from fl and any old popup is dismissed, so at most one floating
     * banner exists.
     */
    public static void showPop(Activity activity, ViewGroup view, final int screenWidth, boolean isBottom, AdvertListener callback) {
        if (fl != null) {
            if (YAPI.view != null) {
                fl.removeView(YAPI.view);
                YAPI.view = null;
            }
            fl = null;
        }
        Activity topActivity = ActivityTracker.getTopActivity();
        if (topActivity != null) {
            activity = topActivity;
        }
        // fl is the anchor for showAtLocation. It and view are kept so closeBanner and the next
        // showPop can undo them.
        fl = activity.findViewById(android.R.id.content);
        YAPI.view = view;

        if (pw != null) {
            pw.dismiss();
            pw = null;
        }
        pw = new PopupWindow(activity);
        pw.setWidth(screenWidth);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.update();
        pw.setContentView(view);
        try {
            // BOTTOM|LEFT with offsets 0,0 pins the popup to the bottom-left corner of the window;
            // TOP|LEFT pins it to the top-left.
            if (isBottom) {
                pw.showAtLocation(fl, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            } else {
                pw.showAtLocation(fl, Gravity.TOP | Gravity.LEFT, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    // 关闭banner
    public static void closeBanner () {
        // Undoes showPop: the view is detached from fl, both references are cleared, and the popup
        // is dismissed.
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

        // Banners on all three SDKs are closed, whichever platform showed one.
        GdtAds.closeBanner();
        CsjAds.closeBanner();
        XDAPI.closeBanner();
        // A banner close state is recorded against XD with the slot from AdUtils.adConfig,
        // whichever platform showed, and only when that config exists.
        if(AdUtils.adConfig!=null){
            V2AdStateRegistry.recordState(AdConfig2.appContext,AdUtils.adConfig.getAppId(),AdUtils.adConfig.getSlotidBanner(),AdUtils.adConfig.getTag(), SdkTypeEnum.XD, AdStateConstants.status_ad_close, AdTypeEnum.banner,true);
        }
    }

    /*=======================banner广告 end==============================*/

    /*=======================原生广告 start==============================*/

    public static void loadNativeAd(Activity activity, NAdLoadListener<NativeInfo> callback){
        loadNativeAd(activity, callback, "");
    }

    // 加载原生广告接口
    public static void loadNativeAd(final Activity activity, final NAdLoadListener<NativeInfo> callback, final String tag){
        if(activity!=null){
            AdSdkInit.applyAdParam(activity, null, null);
        }
        if (!YSDKInit.getInitSDKSuccess()) {
            if(YSDKInit.getInitSDKStatus()) {
                AdSdkInit.initAsync(AdConfig2.appContext, new InitStatusListener() {
                    @Override
                    public void onSuccess() {
                        loadNativeAd(activity, callback, tag);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callback != null) {
                            callback.onError(AdConfig2.initFailedMessage);
                        }
                        AdSdkInit.initAsync(AdConfig2.appContext, null);
                    }
                });
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.initializingMessage);
                }
            }
            return;
        }

        // Native ads are looked up under AdTypeEnum.xxl.
        V2AdType mV2AdType = AdUtils.findAdType(AdTypeEnum.xxl);
        if (mV2AdType != null&&mV2AdType.getTags()!=null&&mV2AdType.getTags().size()!=0) {
            V2AdTag mV2AdTag = AdUtils.findAdTag(mV2AdType,tag);
            if (mV2AdTag != null&&mV2AdTag.getSrcs()!=null&&mV2AdTag.getSrcs().size()!=0) {
                loadNativeAd(activity,callback,mV2AdTag);
            }else{
                if (callback != null) {
                    callback.onError(AdConfig2.tagWithoutSlotMessage);
                }
            }
        }else{
            if (callback != null) {
                callback.onError(AdConfig2.tagWithoutSlotMessage);
            }
        }
    }

    /**
     * Native waterfall step with the same shape as loadBanner, except that XD loads through
     * AdUtils.loadNativeAd instead of being reported ready at once. The listener is a raw
     * NAdLoadListener, so onReady casts its data to NativeInfo, and data of any other type throws
     * ClassCastException.
     */
    public static void loadNativeAd(final Activity activity, final NAdLoadListener<NativeInfo> callback, final V2AdTag mV2AdTag){
        // The list has run out: xxl states are dispatched and the last stored msg is reported.
        if(mV2AdTag.getSrcs().size() == 0) {
            V2AdStateRegistry.dispatchStates(AdConfig2.appContext, AdTypeEnum.xxl);
            if (callback != null) {
                callback.onError(msg);
            }
            return;
        }

        order_native = mV2AdTag.getSrcs().get(0).getSdkTypeEnum();
        Lg.d("YAPI loadNativeAd order " + order_native);
        final V2AdSrc mV2AdSrc = mV2AdTag.getSrcs().remove(0);
        mV2AdSrc.setTag(mV2AdTag.getTag());
        NAdLoadListener nAdLoadListener = new NAdLoadListener() {
            @Override
            public void onReady(Object data) {
                NativeInfo mNativeInfo = (NativeInfo) data;
                if (callback != null) {
                    callback.onReady(mNativeInfo);
                }
            }

            @Override
            public void onError(String error) {
                // The error is logged, kept in msg, and the next source is tried.
                Lg.d("YAPI loadNativeAd onError->"+error);
                msg = error;
                loadNativeAd(activity,callback,mV2AdTag);
            }
        };

        if (SdkTypeEnum.GDT == order_native) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
                GdtAds.loadNativeAd(activity, mV2AdSrc, nAdLoadListener, false);
                return;
            }
        } else if (SdkTypeEnum.XD == order_native) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
                AdUtils.loadNativeAd(activity, mV2AdSrc, nAdLoadListener, false);
                return;
            }
        } else if (SdkTypeEnum.CSJ == order_native) {
            if (AdUtils.isSupportedSdk(SdkTypeEnum.CSJ)) {
                CsjAds.loadNativeExpress(activity, mV2AdSrc, nAdLoadListener, false);
                return;
            }
        }

        // Reached for an unsupported GDT, XD or CSJ source and for every other platform.
        loadNativeAd(activity,callback,mV2AdTag);
    }

    /**
     * NativeInfo does the rendering; this method only routes the show listener by order_native.
     * For GDT and XD the listener is stored in a static field of GdtAds or AdUtils before render
     * is called, and for CSJ it is passed to render along with CsjAds.nativeSrc. A null info still
     * sets the static listener but renders nothing, and the callback gets no event.
     */
    public static void showNativeAd(Activity activity, NativeInfo info, ViewGroup viewGroup, final NAdShowListener callback) {
        NAdShowListener nAdShowListener = new NAdShowListener() {
            @Override
            public void onShow() {
                if(callback!=null){
                    callback.onShow();
                }
                // order_native is cleared on a show or an error, so a second show needs a new
                // load; with null, the last branch reports loadFirstMessage.
                order_native = null;
            }

            @Override
            public void onClick() {
                if(callback!=null){
                    callback.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if(callback!=null){
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onClosed() {
                if(callback!=null){
                    callback.onClosed();
                }
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg);
                }
                order_native = null;
            }
        };
        if (SdkTypeEnum.GDT == order_native) {
            GdtAds.nativeShowListener = nAdShowListener;
            if (info != null) {
                info.render(viewGroup);
            }
        } else if (SdkTypeEnum.XD == order_native) {
            AdUtils.nativeShowListener = nAdShowListener;
            if (info != null) {
                info.render(viewGroup);
            }
        } else if (SdkTypeEnum.CSJ == order_native) {
            if (info != null) {
                info.render(viewGroup, activity, nAdShowListener, CsjAds.nativeSrc);
            }
        } else if (SdkTypeEnum.MTG != order_native) {
            if (callback != null) {
                callback.onError(AdConfig2.loadFirstMessage);
            }
        }
    }


    /*=======================原生广告 end==============================*/
}
