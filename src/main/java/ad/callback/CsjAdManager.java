/*
 * Loads and shows ads through the TTAdNative SDK and reports each outcome to the app's listener
 * types. Most entry points first check AdConfig3.csjAppId, the activity and the first
 * comma-separated slot id, and on a gap they report a message from AdConfig2 and return early. A
 * load stores the ad in a static field and calls onReady. The matching show method reads that
 * field, wires the SDK callbacks to the listener, and for reward and full-screen video clears the
 * field after showing. The splash is loaded and attached in a single call, and the interaction ad
 * is loaded but not kept.
 */
package ad.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;
import com.valdavo.view.NativeInfo;

import java.util.List;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import app.ads.util.AdUtils;

public class CsjAdManager {
    /**
     * Set by loadRewardVideo and read by showRewardVideo, which nulls it right after the show
     * call.
     */
    public static TTRewardVideoAd rewardVideoAd;
    /**
     * Overwritten by each successful full-screen load and cleared after one show.
     */
    public static TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Set by loadBanner. showBanner prefers it over nativeExpressAd and leaves it set after
     * showing. closeBanner drops the reference.
     */
    public static TTBannerAd bannerAd;

    /**
     * The container the banner view was last added to, kept so closeBanner and the next showBanner
     * can empty it. The annotation silences the lint warning about a view held in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static ViewGroup bannerContainer;

    /**
     * Set by loadNativeExpress to the first ad of the batch, rendered by showNativeBanner and
     * destroyed by closeBanner.
     */
    public static TTNativeExpressAd nativeExpressAd;

    /**
     * Loads a splash ad and, once it arrives, puts its view in a holder inside container and
     * relays its interaction events to listener. Load errors, a timeout, a null ad and a null
     * container each end in a single onError call, each with its own message.
     */
    public static void showSplash(final Activity context, final ViewGroup container, final SplashListener listener, boolean isSimulation) {
        // Every public entry point except closeBanner and loadInteractionExpress begins with this
        // check, so an unconfigured app id ends in missingAppIdMessage before any SDK call.
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);

            return;
        }
        // Here the SDK is initialized before the slot id is checked, so an empty splash id still
        // triggers initialization.
        AdUtils.initSdk(context, AdConfig3.csjAppId);
        AdUtils.getAdManager().requestPermissionIfNecessary(AdConfig2.appContext.getApplicationContext());
        // The first entry of the comma-separated id list is used as the slot. The empty check
        // below stops the call when nothing usable comes back, and every loader in this class
        // follows the same pattern.
        String codeId = AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.csjSplashId));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null)
                listener.onError(AdConfig2.emptySlotMessage);
            return;
        }
        // The loader is created from the activity, while the permission request above used the
        // application context.
        TTAdNative adNative = AdUtils.getAdManager().createAdNative(context);
        AdUtils.getAdManager().requestPermissionIfNecessary(context);
        // The image size is 1080x1920 portrait. The trailing 2000 is passed to loadSplashAd as its
        // timeout; when that fires, onTimeout reports unsupportedPlatformMessage.
        adNative.loadSplashAd(new AdSlot
                .Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build(), new TTAdNative.SplashAdListener() {
            // Each SDK error callback in this class passes the SDK message through unchanged and
            // drops the numeric code.
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onTimeout() {
                if (listener != null) {
                    listener.onError(AdConfig2.unsupportedPlatformMessage);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad reports emptySlotMessage, the same message as an empty slot id.
                if (ttSplashAd == null) {
                    if (listener != null) {
                        listener.onError(AdConfig2.emptySlotMessage);
                    }
                    return;
                }
                // The container is only checked after the load, so a null container still makes a
                // request and then ends in activityFinishingMessage.
                if (container == null) {
                    if (listener != null) {
                        listener.onError(AdConfig2.activityFinishingMessage);
                    }
                    return;
                }
                View splashView = ttSplashAd.getSplashView();
                // The splash goes into a child of container that carries AdConfig2.CONTENT_ID,
                // created and added only when it is missing. Repeated splashes therefore reuse one
                // holder instead of stacking new ones.
                ViewGroup content = container.findViewById(AdConfig2.CONTENT_ID);
                if (content != null)
                    content.removeAllViews();
                else {
                    content = new FrameLayout(context);
                    content.setId(AdConfig2.CONTENT_ID);
                    container.addView(content);
                }
                // Runs on both branches, so the holder ends up containing only this splash view.
                content.removeAllViews();
                content.addView(splashView);
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    // Skipping reports onAdSkip and then onClosed. Running out the timer reports
                    // onTick() and then onClosed.
                    @Override
                    public void onAdSkip() {
                        if (listener != null) {
                            listener.onAdSkip();
                            listener.onClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            listener.onTick();
                            listener.onClosed();
                        }
                    }
                });
            }
        }, 2000);
    }

    /**
     * Releases the banner state by destroying the native express ad, dropping the banner
     * reference, and emptying and forgetting the container. An Exception is caught and logged, so
     * callers get no error, and a step that throws leaves the fields after it still set.
     */
    public static void closeBanner() {
        try {
            if (nativeExpressAd != null) {
                nativeExpressAd.destroy();
                nativeExpressAd = null;
            }
            // The banner ad gets no destroy call here; only the reference is dropped, and its view
            // goes when the container's children are removed below.
            if (bannerAd != null) {
                bannerAd = null;
            }
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer = null;
            }
        } catch (Exception ex) {
            Lg.d("closeCSJBanner fail");
        }
    }

    /**
     * Unlike the other loaders, this one has no activity null check. On success the ad waits in
     * rewardVideoAd until showRewardVideo.
     */
    public static void loadRewardVideo(final Activity context, final LoadListener listener, boolean isSimulation, boolean isExpress) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }
        // Here the slot is checked before initialization, so an empty reward id never initializes
        // the SDK.
        String codeId = AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.csjRewardId));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null)
                listener.onError(AdConfig2.emptySlotMessage);
            return;
        }
        Lg.d("csj_appid->" + AdConfig3.csjAppId + " csj_rewardid->" + codeId);
        AdUtils.initSdk(context, AdConfig3.csjAppId);
        // With isExpress the express view is 500 by 500, otherwise both sides are -1. For example,
        // loadRewardVideo(a, l, false, true) asks for 500x500, while passing false for isExpress
        // gives -1 by -1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(isExpress ? 500f : -1f, isExpress ? 500f : -1f)
                .setUserID("")
                .setMediaExtra("")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdManager ttAdManager = AdUtils.getAdManager();
        TTAdNative adNative = ttAdManager.createAdNative(context);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null)
                    listener.onError(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Stored before onReady, so the caller can show as soon as onReady arrives. A
                // later successful load replaces an ad that was never shown.
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }
                });
                if (listener != null)
                    listener.onReady();
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Checks the app id and the activity, initializes the SDK and hands a fresh loader to
     * loadInteractionExpress, which does the slot check and the request.
     */
    public static void loadInteractionAd(final Activity context, final LoadListener listener, boolean isSimulation) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }
        if (context == null) {
            if (listener != null)
                listener.onError(AdConfig2.nullActivityMessage);
            return;
        }
        AdUtils.initSdk(context, AdConfig3.csjAppId);
        AdUtils.getAdManager().requestPermissionIfNecessary(AdConfig2.appContext.getApplicationContext());
        TTAdNative adNative = AdUtils.getAdManager().createAdNative(context);
        // Permission is requested again, this time with the activity, after the loader exists, as
        // in showSplash.
        AdUtils.getAdManager().requestPermissionIfNecessary(context);
        loadInteractionExpress(context, adNative, listener, isSimulation);
    }

    /**
     * Requests one square interaction express ad with the given loader. A direct call skips the
     * app id and activity checks that loadInteractionAd performs.
     */
    public static void loadInteractionExpress(final Activity context, TTAdNative adNative, final LoadListener listener, boolean isSimulation) {
        // square ad sized to 70% of the shorter screen side
        int shortSide = Math.min(AdConfig2.appContext.getResources().getDisplayMetrics().widthPixels, AdConfig2.appContext.getResources().getDisplayMetrics().heightPixels);
        // On a 1080x2340 screen the short side is 1080, and the width is (int)(1080 * 7 / 10) =
        // 756.
        int expressViewWidth = (int) (shortSide * 7f / 10f);
        // The 756 is in pixels. The express size is given in dp, so it is divided by the density
        // (252 at density 3); the image size is given in pixels and takes the 756 as it is.
        int dpwidth = (int) (expressViewWidth / AdConfig2.appContext.getResources().getDisplayMetrics().density);
        String codeId = AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.csjCpId));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null)
                listener.onError(AdConfig2.emptySlotMessage);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(dpwidth, dpwidth)
                .setImageAcceptedSize(expressViewWidth, expressViewWidth)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list reports emptySlotMessage. Otherwise onReady only signals
                // that the list was non-empty; no ad from it is kept in a field here.
                if (list == null || list.size() == 0) {
                    if (listener != null) {
                        listener.onError(AdConfig2.emptySlotMessage);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    /**
     * Requests one banner whose width is the shorter screen side and whose height is
     * AdConfig2.bannerDpHeight, and stores it in bannerAd for showBanner.
     */
    public static void loadBanner(final Activity context, final LoadListener listener, boolean isSimulation) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }
        // Unlike loadRewardVideo, a null activity is rejected before the slot check.
        if (context == null) {
            if (listener != null)
                listener.onError(AdConfig2.nullActivityMessage);
            return;
        }
        String codeId = AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.csjBannerId));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null)
                listener.onError(AdConfig2.emptySlotMessage);
            return;
        }
        Lg.d("loadCSJBanner bannerdpH " + AdConfig2.bannerDpHeight);

        // Taking the minimum gives the same number in either orientation, for example 1080 for
        // both 1080x2340 and 2340x1080. That value is passed as both the express width and the
        // image width.
        int width = Math.min(AdUtils.getScreenWidth(context), AdUtils.getScreenHeight(context));
        AdUtils.initSdk(context, AdConfig3.csjAppId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, AdConfig2.bannerDpHeight)
                .setImageAcceptedSize(width, AdConfig2.bannerDpHeight)
                .setAdCount(1)
                .build();
        // The loader is created and used inline, not kept.
        AdUtils.getAdManager().createAdNative(context).loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null)
                    listener.onError(message);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ttBannerAd) {
                // A null banner reports videoPlayingMessage, the same message used for a null
                // full-screen ad and for a reward video play error.
                if (ttBannerAd == null) {
                    if (listener != null) {
                        listener.onError(AdConfig2.videoPlayingMessage);
                    }
                    return;
                }
                // Replaces any earlier banner without touching a view it may still be in;
                // closeBanner or the next showBanner empties bannerContainer.
                bannerAd = ttBannerAd;
                if (bannerAd != null) {
                    if (listener != null) {
                        listener.onReady();

                    }
                    return;
                }
                if (listener != null) {
                    listener.onError(AdConfig2.videoPlayingMessage);

                }
            }
        });
    }

    /**
     * Loads one native express ad sized AdConfig2.bannerWidth by bannerHeight and gives the caller
     * a NativeInfo built from it. The ad itself stays in nativeExpressAd for showNativeBanner, or
     * for showBanner when no banner is loaded.
     */
    public static void loadNativeExpress(final Activity context, final NAdLoadListener<NativeInfo> listener, boolean isSimulation) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }
        if (context == null) {
            if (listener != null)
                listener.onError(AdConfig2.nullActivityMessage);
            return;
        }
        String codeId = AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.csjXxlId));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null)
                listener.onError(AdConfig2.emptySlotMessage);
            return;
        }
        AdUtils.initSdk(context, AdConfig3.csjAppId);
        TTAdManager ttAdManager = AdUtils.getAdManager();

        // Permission is requested with the application context only, whereas showSplash and
        // loadInteractionAd also pass the activity.
        ttAdManager.requestPermissionIfNecessary(AdConfig2.appContext.getApplicationContext());

        TTAdNative adNative = ttAdManager.createAdNative(context);
        // These sizes go only to setExpressViewAcceptedSize; no image size is set for this slot.
        float expressViewWidth = AdConfig2.bannerWidth;
        float expressViewHeight = AdConfig2.bannerHeight;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result reports initFailedMessage here, whereas loadInteractionExpress
                // reports emptySlotMessage for the same case.
                if (list == null || list.size() == 0) {
                    if (listener != null) {
                        listener.onError(AdConfig2.initFailedMessage);
                    }
                    return;
                }
                // Only the first ad is kept. That element can itself be null, which reports the
                // same initFailedMessage as an empty list.
                nativeExpressAd = list.get(0);
                if (nativeExpressAd == null) {
                    if (listener != null) {
                        listener.onError(AdConfig2.initFailedMessage);
                    }
                    return;
                }
                // The NativeInfo is blank: empty texts and no images. The ad draws its own view
                // when showNativeBanner renders it, not from these fields.
                NativeInfo nativeInfo = new NativeInfo(nativeExpressAd);
                if (listener != null) {
                    listener.onReady(nativeInfo);
                }
            }
        });
    }

    /**
     * Uses bannerAd if it is loaded, otherwise falls back to nativeExpressAd, otherwise reports
     * initializingMessage. bannerAd is not cleared here, so a later call can attach the same banner
     * again.
     */
    public static void showBanner(final Activity context, @NonNull final ViewGroup container, final AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }

        if (bannerAd != null) {
            // Click and show are forwarded to listener; the dislike callback below is the only
            // source of onClosed on this path.
            bannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onAdShow(View view, int i) {
                    if (listener != null) {
                        listener.onShow();
                    }
                }
            });
            bannerAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {

                }

                @Override
                public void onInstalled(String s, String s1) {

                }
            });
            // Choosing a dislike reason calls onClosed but leaves the banner view in the
            // container; closeBanner removes it.
            bannerAd.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    if (listener != null) {
                        listener.onClosed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // The previous container is emptied first, so moving the banner to a new container
            // leaves nothing in the old one, and bannerContainer then tracks the new container for
            // closeBanner.
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer = null;
            }
            bannerContainer = container;
            // Every child of the new container is removed, not only an earlier banner, and this
            // also runs when it is the same container as before.
            bannerContainer.removeAllViews();
            View bannerView = bannerAd.getBannerView();
            bannerContainer.addView(bannerView);
        } else if (nativeExpressAd != null) {
            // The fallback goes through showNativeBanner, which repeats the app id check and adds
            // an activity null check that the banner branch does not have.
            showNativeBanner(context, container, listener);
        } else {
            if (listener != null)
                listener.onError(AdConfig2.initializingMessage);
        }
    }

    /**
     * Renders nativeExpressAd. The rendered view reaches container only through onRenderSuccess,
     * which replaces the container's children, and a render failure goes to onError with the SDK's
     * message.
     */
    public static void showNativeBanner(Activity context, @NonNull final ViewGroup container, final AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }

        if (context == null) {
            if (listener != null)
                listener.onError(AdConfig2.nullActivityMessage);
            return;
        }

        // Needs an earlier successful loadNativeExpress; without one the result is
        // initializingMessage.
        if (nativeExpressAd == null) {
            if (listener != null)
                listener.onError(AdConfig2.initializingMessage);
            return;
        }
        Lg.d("showCSJNativeBanner mTTNativeExpressAd " + nativeExpressAd);
        // render() comes last, after both callbacks are registered, so its outcome is reported
        // through the listener set here.
        nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // container is declared non-null, but the test still keeps the render callback
                // from failing if null is passed.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        });
        // Unlike the banner path, this dislike callback is bound to context. Choosing a reason
        // calls onClosed without removing the rendered view.
        nativeExpressAd.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        nativeExpressAd.render();
    }

    /**
     * Shows the stored reward video once and forwards show, bar click, close, completion and video
     * error to listener. The ad is checked before the activity, so with both missing the message
     * is initializingMessage.
     */
    public static void showRewardVideo(final Activity context, final AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }
        if (rewardVideoAd == null) {
            if (listener != null)
                listener.onError(AdConfig2.initializingMessage);
            return;
        }
        if (context == null) {
            if (listener != null)
                listener.onError(AdConfig2.nullActivityMessage);
            return;
        }
        // This is a separate setter from the play-again listener that loadRewardVideo installs,
        // and it is replaced on every show.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (listener != null)
                    listener.onShow();
            }

            @Override
            public void onAdVideoBarClick() {
                if (listener != null)
                    listener.onClick();
            }

            @Override
            public void onAdClose() {
                if (listener != null)
                    listener.onClosed();
            }

            @Override
            public void onVideoComplete() {
                if (listener != null)
                    listener.onVideoComplete();

            }

            @Override
            public void onVideoError() {
                // A playback error reports videoPlayingMessage, because this callback carries no
                // SDK message.
                if (listener != null)
                    listener.onError(AdConfig2.videoPlayingMessage);
            }

            // AdvertListener has no reward or skip callback: the reward follows onVideoComplete,
            // and a skip ends in onAdClose.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });
        rewardVideoAd.showRewardVideoAd(context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        // Cleared right after the show call, so a second show without a new load reports
        // initializingMessage.
        rewardVideoAd = null;
    }

    /**
     * Stores the ad in fullScreenVideoAd; showFullScreenVideo sets its interaction listener.
     * isSimulation is not read.
     */
    public static void loadFullScreenVideo(final Activity context, final LoadListener listener, boolean isSimulation) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }
        if (context == null) {
            if (listener != null)
                listener.onError(AdConfig2.nullActivityMessage);
            return;
        }
        String codeId = AdUtils.firstOrEmpty(AdUtils.splitByComma(AdConfig3.csjFullScreenVideoId));
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null)
                listener.onError(AdConfig2.emptySlotMessage);
            return;
        }
        AdUtils.initSdk(context, AdConfig3.csjAppId);

        // The image size 1080x1920 and express size 500x500 are fixed, whereas in loadRewardVideo
        // the express size depends on isExpress.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        TTAdManager ttAdManager = AdUtils.getAdManager();
        TTAdNative adNative = ttAdManager.createAdNative(context);
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null)
                    listener.onError(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A null ad reports videoPlayingMessage and returns before the assignment, so an
                // earlier fullScreenVideoAd stays in place.
                if (ad == null) {
                    if (listener != null) {
                        listener.onError(AdConfig2.videoPlayingMessage);
                    }
                    return;
                }
                // A new load replaces an ad that was never shown.
                fullScreenVideoAd = ad;
                if (listener != null)
                    listener.onReady();
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Checks the app id, the activity and then the stored ad, in that order. A null activity
     * therefore reports nullActivityMessage even when nothing is loaded, the reverse of the order
     * in showRewardVideo.
     */
    public static void showFullScreenVideo(final Activity activity, final AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }
        if (activity == null) {
            if (listener != null)
                listener.onError(AdConfig2.nullActivityMessage);
            return;
        }
        if (fullScreenVideoAd == null) {
            if (listener != null)
                listener.onError(AdConfig2.initializingMessage);
            return;
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            // AdvertListener has no skip callback; a skip ends in onAdClose.
            @Override
            public void onSkippedVideo() {
            }
        });
        fullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });
        // Shown under a fixed scene constant with no scene name.
        fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        // Single-use: a later show without a new load reports initializingMessage.
        fullScreenVideoAd = null;
    }

    /**
     * Always ends in onError and never loads anything. The message is missingAppIdMessage for a
     * missing app id, nullActivityMessage for a null context, and otherwise initializingMessage.
     */
    public static void notifyUnsupported(final Activity context, final AdvertListener listener) {
        if (TextUtils.isEmpty(AdConfig3.csjAppId)) {
            if (listener != null)
                listener.onError(AdConfig2.missingAppIdMessage);
            return;
        }
        if (context == null) {
            if (listener != null)
                listener.onError(AdConfig2.nullActivityMessage);
            return;
        }
        // With both checks passed the result is still initializingMessage, the same message a show
        // method gives when no ad is loaded.
        if (listener != null)
            listener.onError(AdConfig2.initializingMessage);
    }
}
