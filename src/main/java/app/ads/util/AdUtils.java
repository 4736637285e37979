/*
 * Static hub of the ad layer. It looks up the configured ad type, tag and source in the V2
 * parameters, then loads and shows GDT, XD and Mintegral ads, keeping each loaded ad object in a
 * static field until its show method runs. Load methods pass listeners that report back, and show
 * methods send AdConfig2.loadFirstMessage when nothing is loaded. The last section formats dates
 * and day counts from preferences.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.obnero.XDAPI;
import com.obnero.bean.AdConfig;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdParam;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.callback.AdCallbackBridge;
import ad.callback.MintegralRewardShowTask;
import ad.callback.BannerAdAdapter;
import ad.callback.BannerAdapter;
import ad.callback.BannerAttachTask;
import ad.callback.V2MintegralRewardShowTask;
import ad.callback.GdtBannerListener;
import ad.callback.GdtFullScreenVideoListener;
import ad.callback.GdtInterstitialListener;
import ad.callback.GdtNativeAdListener;
import ad.callback.GdtRewardVideoListener;
import ad.callback.GdtSplashListener;
import ad.callback.InterstitialAdapter;
import ad.callback.InterstitialShowTask;
import ad.callback.MintegralRewardListener;
import ad.callback.V2MintegralRewardListener;
import ad.callback.NativeAdAdapter;
import ad.callback.RewardVideoLoadAdapter;
import ad.callback.RewardVideoPlayAdapter;
import ad.callback.SplashContainerAdapter;
import ad.callback.VideoLoadAdapter;
import ad.callback.XdNativeListener;
import ad.callback.XdSplashListener;
import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.config.TtSdkInitTask;
import ad.sdk.init.AdSdkInit;

public class AdUtils {

    // ---- ad members (aggregator) ----

    /** The V2 config in use (AdSdkInit.applyAdParam). */
    public static V2AdParam adParam;
    /** The XD config of the last XD source shown (applyAdConfig). */
    public static AdConfig adConfig;
    /**
     * Set by loadMtRewardVideoFromSrc and read later by showMtRewardVideoFromSrc and
     * V2MintegralRewardShowTask. A newer load from another source changes what an earlier one's
     * show uses.
     */
    public static V2AdSrc currentAdSrc;
    /** 1 once a CSJ video has played to the end, else 0. */
    public static int userUnit;
    public static UnifiedBannerView bannerView;
    public static UnifiedInterstitialAD interstitialAd;
    public static UnifiedInterstitialAD fullScreenAd;
    public static RewardVideoAD rewardVideoAd;
    public static MTGRewardVideoHandler mtRewardVideoHandler;
    /**
     * The per-source Mintegral handler, kept apart from the V1 mtRewardVideoHandler so that the
     * two flows do not replace each other's handler.
     */
    public static MTGRewardVideoHandler mtSrcRewardVideoHandler;
    /**
     * Overwritten by every show method except showBannerAd, so only the latest show's listener is
     * held.
     */
    public static AdvertListener advertListener;
    /**
     * Banner shows set this listener instead of advertListener.
     */
    public static AdvertListener bannerListener;
    public static NAdShowListener nativeShowListener;
    public static boolean ttInitialized;

    public static boolean isSupportedSdk(SdkTypeEnum sdkTypeEnum) {
        return Arrays.asList(AdConfig2.sdkPlatforms).contains(sdkTypeEnum);
    }

    /** The config's ad type for the format (codes 1 banner, 2 splash, 3 xxl, 4 cp, 5 fullvideo, 9 rewardvideo), or null. */
    public static V2AdType findAdType(AdTypeEnum adTypeEnum) {
        // The code is chosen before the null check, so a null adTypeEnum throws
        // NullPointerException from the switch. Any value not listed, rewardvideo included, maps
        // to 9.
        int code;
        switch (adTypeEnum) {
            case banner:
                code = 1;
                break;
            case splash:
                code = 2;
                break;
            case xxl:
                code = 3;
                break;
            case cp:
                code = 4;
                break;
            case fullvideo:
                code = 5;
                break;
            default:
                code = 9;
                break;
        }
        if (adParam == null || adParam.getAdTypes() == null) {
            return null;
        }
        // The first type with a matching code wins; null entries are skipped.
        for (V2AdType adType : adParam.getAdTypes()) {
            if (adType != null && adType.getAdType() == code) {
                return adType;
            }
        }
        return null;
    }

    /** The tag of that name ("" for null); an empty name falls back to the first tag. */
    public static V2AdTag findAdTag(V2AdType adType, String tag) {
        if (adType == null || adType.getTags() == null || adType.getTags().isEmpty()) {
            return null;
        }
        // Null names on either side compare as "". For example, with tags [A, B]: "B" finds B, ""
        // finds a tag named "" if there is one and else A, and "C" finds null.
        String name = tag == null ? "" : tag;
        for (V2AdTag adTag : adType.getTags()) {
            if (adTag != null && name.equals(adTag.getTag() == null ? "" : adTag.getTag())) {
                return adTag;
            }
        }
        return name.isEmpty() ? adType.getTags().get(0) : null;
    }

    /**
     * As findAdTag, but only a tag holding a source of that SDK (any SDK for null); an empty name
     * takes the first such tag.
     */
    public static V2AdTag findAdTagBySdk(V2AdType adType, String tag, SdkTypeEnum sdkTypeEnum) {
        // With tag "" and tags [A(csj), B(gdt)], asking for gdt gives A from findAdTag. A lacks
        // gdt, so the scan below returns B. A named tag without the SDK gives null.
        V2AdTag adTag = findAdTag(adType, tag);
        if (sdkTypeEnum == null || hasSdk(adTag, sdkTypeEnum)) {
            return adTag;
        }
        if (adType != null && adType.getTags() != null && (tag == null || tag.isEmpty())) {
            for (V2AdTag item : adType.getTags()) {
                if (hasSdk(item, sdkTypeEnum)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static boolean hasSdk(V2AdTag adTag, SdkTypeEnum sdkTypeEnum) {
        if (adTag == null || adTag.getSrcs() == null) {
            return false;
        }
        for (V2AdSrc src : adTag.getSrcs()) {
            if (src.getSdkTypeEnum() == sdkTypeEnum) {
                return true;
            }
        }
        return false;
    }

    /** The non-empty parts of text between separators; none for null. */
    public static ArrayList<String> splitBy(String text, String separator) {
        ArrayList<String> parts = new ArrayList<>();
        if (text != null) {
            // Pattern.quote makes the separator literal, so "." or "|" is safe. For example,
            // splitBy(" a/ /b ", "/") gives [a, b].
            for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    public static ArrayList<String> splitByComma(String text) {
        return splitBy(text, ",");
    }

    public static String firstOrEmpty(List<String> list) {
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    public static int dpToPx(Context context, float dp) {
        // Same rounding as AppUtils.dpToPx, but it also takes fractional dp.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static TTAdConfig buildTtConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .debug(AdConfig2.debug)
                .build();
    }

    /** Initializes CSJ once per process. */
    public static void initSdk(Context context, String appId) {
        // The flag is set only after run returns, so a run that throws leaves it false and the
        // next call tries again.
        if (!ttInitialized) {
            new TtSdkInitTask(context.getApplicationContext(), appId).run();
            ttInitialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static void releaseBanner() {
        if (bannerView != null) {
            // The view is removed from its parent before destroy, and the field is cleared, so
            // showBannerAd then reports loadFirstMessage until the next load.
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.destroy();
            bannerView = null;
        }
    }

    public static void closeInterstitialAd() {
        if (interstitialAd != null) {
            // The field is nulled after close and destroy, so a later showInterstitialAd reports
            // loadFirstMessage until the next load.
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    public static void closeFullScreenAd() {
        if (fullScreenAd != null) {
            fullScreenAd.close();
            fullScreenAd.destroy();
            fullScreenAd = null;
        }
    }


    /** Hands the source's XD ids to XDAPI, the slot under the format's name. */
    public static void applyAdConfig(V2AdSrc src, AdTypeEnum adTypeEnum) {
        // A fresh AdConfig is built on each call, so slots set by earlier calls are not carried
        // over. Formats not listed, such as fullvideo, put their slot in slotidRewardVideo.
        AdConfig config = new AdConfig();
        config.setAppId(src.getAppId());
        config.setAppKey(src.getAppKey());
        config.setTag(src.getTag());
        switch (adTypeEnum) {
            case splash:
                config.setSlotidSplash(src.getSlotId());
                break;
            case banner:
                config.setSlotidBanner(src.getSlotId());
                break;
            case cp:
                config.setSlotidCp(src.getSlotId());
                break;
            case xxl:
                config.setSlotidXxl(src.getSlotId());
                break;
            default:
                config.setSlotidRewardVideo(src.getSlotId());
                break;
        }
        adConfig = config;
        XDAPI.setAdConfig(config);
    }

    /*---------- V2, XD ----------*/

    public static void showXdSplash(Activity activity, ViewGroup container, V2AdSrc src, SplashListener splashListener, boolean v2) {
        // The source's ids go to XDAPI before the splash is requested, so the XD call runs with
        // this source's config.
        applyAdConfig(src, AdTypeEnum.splash);
        XDAPI.showSplash(activity, container, new XdSplashListener(src, v2, splashListener));
    }

    public static void showCpAd(V2AdSrc src, AdvertListener listener, boolean v2) {
        applyAdConfig(src, AdTypeEnum.cp);
        XDAPI.showCP(new AdCallbackBridge(src, v2, listener));
    }

    public static void showBannerWithSrc(ViewGroup container, V2AdSrc src, AdvertListener listener, boolean v2) {
        applyAdConfig(src, AdTypeEnum.banner);
        XDAPI.banner(container, new BannerAdAdapter(src, v2, listener));
    }

    public static void loadNativeAd(Activity activity, V2AdSrc src, NAdLoadListener listener, boolean v2) {
        applyAdConfig(src, AdTypeEnum.xxl);
        XDAPI.loadNative(activity, new XdNativeListener(src, listener, v2));
    }

    public static void loadRewardVideoAd(V2AdSrc src, LoadListener listener, boolean v2) {
        applyAdConfig(src, AdTypeEnum.rewardvideo);
        XDAPI.loadRewardVideo(new VideoLoadAdapter(src, listener, v2));
    }

    /*---------- V2, Mintegral: appKey "key/userId", slotId "rewardId/unitId" ----------*/

    public static void loadMtRewardVideoFromSrc(Activity activity, V2AdSrc src, LoadListener listener, boolean v2) {
        // Stored before loading so that the listener's source and the later show's source are the
        // same.
        currentAdSrc = src;
        // An appKey "k/u" gives "k". A key without "/" is passed whole, and a null key gives "".
        AdSdkInit.initMintegral(AdConfig2.appContext, src.getAppId(), firstOrEmpty(splitBy(src.getAppKey(), "/")));
        ArrayList<String> ids = splitBy(src.getSlotId(), "/");
        // A slot "r/u" gives unit "u", a single part "x" is used as the unit, and an empty slot
        // gives "".
        mtSrcRewardVideoHandler = new MTGRewardVideoHandler(activity, ids.size() > 1 ? ids.get(1) : firstOrEmpty(ids));
        mtSrcRewardVideoHandler.setRewardVideoListener(new V2MintegralRewardListener(src, listener, v2));
        mtSrcRewardVideoHandler.load();
    }

    public static void showMtRewardVideoFromSrc(Activity activity, AdvertListener listener) {
        // A null handler, a missing source, or a handler that is not ready all report
        // loadFirstMessage instead of showing.
        if (mtSrcRewardVideoHandler == null || currentAdSrc == null || !mtSrcRewardVideoHandler.isReady()) {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
        advertListener = listener;
        ArrayList<String> key = splitBy(currentAdSrc.getAppKey(), "/");
        // The user id is the second "/" part of appKey, or "" when there is none. Empty parts are
        // dropped first, so "k//u" gives "u".
        activity.runOnUiThread(new V2MintegralRewardShowTask(key.size() > 1 ? key.get(1) : ""));
    }

    /*---------- V1, GDT (ids from AdConfig3) ----------*/

    public static void showSplashAd(Activity activity, ViewGroup container, SplashListener splashListener, boolean v2) {
        AdSdkInit.initGdt(AdConfig2.appContext, AdConfig3.gdtAppId);
        // The splash is fetched and shown in one step; there is no separate show method for it. Of
        // "s1,s2" only "s1" is used.
        new SplashAD(activity, firstOrEmpty(splitByComma(AdConfig3.gdtSplashId)), new GdtSplashListener(v2, splashListener)).fetchAndShowIn(container);
    }

    public static void loadBannerAd(Activity activity, LoadListener listener, boolean v2) {
        AdSdkInit.initGdt(AdConfig2.appContext, AdConfig3.gdtAppId);
        // The previous banner is destroyed before the new one is created, so at most one exists.
        releaseBanner();
        bannerView = new UnifiedBannerView(activity, firstOrEmpty(splitByComma(AdConfig3.gdtBannerId)), new GdtBannerListener(v2, listener));
        bannerView.loadAD();
    }

    public static void showBannerAd(Activity activity, ViewGroup container, AdvertListener listener) {
        if (bannerView == null) {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
        bannerListener = listener;
        // bannerListener is stored before the attach is posted to the UI thread.
        activity.runOnUiThread(new BannerAttachTask(container));
    }

    public static void loadInterstitialAd(Activity activity, LoadListener listener, boolean v2) {
        AdSdkInit.initGdt(AdConfig2.appContext, AdConfig3.gdtAppId);
        // The previous interstitial is closed and destroyed before a new one replaces it.
        closeInterstitialAd();
        interstitialAd = new UnifiedInterstitialAD(activity, firstOrEmpty(splitByComma(AdConfig3.gdtCpId)), new GdtInterstitialListener(listener, v2));
        interstitialAd.loadAD();
    }

    public static void showInterstitialAd(Activity activity, AdvertListener listener) {
        if (interstitialAd == null) {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
        advertListener = listener;
        // advertListener is set before the task is posted, so it is in place when the show runs.
        activity.runOnUiThread(new InterstitialShowTask());
    }

    public static void loadFullScreenAdForActivity(Activity activity, LoadListener listener, boolean v2) {
        AdSdkInit.initGdt(AdConfig2.appContext, AdConfig3.gdtAppId);
        closeFullScreenAd();
        fullScreenAd = new UnifiedInterstitialAD(activity, firstOrEmpty(splitByComma(AdConfig3.gdtFullScreenVideoId)), new GdtFullScreenVideoListener(listener, v2));
        fullScreenAd.loadFullScreenAD();
    }

    public static void showFullScreenAd(Activity activity, AdvertListener listener) {
        if (fullScreenAd == null) {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
        advertListener = listener;
        // Unlike the interstitial, this show is called on the caller's thread without
        // runOnUiThread.
        fullScreenAd.showFullScreenAD(activity);
    }

    public static void loadRewardVideoForActivity(Activity activity, LoadListener listener, boolean v2) {
        AdSdkInit.initGdt(AdConfig2.appContext, AdConfig3.gdtAppId);
        // Nothing is released here; a new load simply replaces the previous reward video object.
        rewardVideoAd = new RewardVideoAD(activity, firstOrEmpty(splitByComma(AdConfig3.gdtRewardId)), new GdtRewardVideoListener(listener, v2), true);
        rewardVideoAd.loadAD();
    }

    public static void showRewardVideoWithListener(Activity activity, AdvertListener listener) {
        // A video already shown counts as not loaded, so each load allows one show.
        if (rewardVideoAd == null || rewardVideoAd.hasShown()) {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
        advertListener = listener;
        rewardVideoAd.showAD(activity);
    }

    public static void loadNativeExpressAd(Context context, NAdLoadListener listener, boolean v2) {
        AdSdkInit.initGdt(AdConfig2.appContext, AdConfig3.gdtAppId);
        // loadAD(1) requests a single native express ad.
        new NativeExpressAD(context, new ADSize(-1, -1), firstOrEmpty(splitByComma(AdConfig3.gdtXxlId)), new GdtNativeAdListener(listener, v2)).loadAD(1);
    }

    /*---------- V1, XD (ids given to XDAPI by AdSdkInit.loadAdParams) ----------*/

    public static void showXdSplashAd(Activity activity, ViewGroup container, SplashListener splashListener, boolean v2) {
        // The V1 XD methods do not call applyAdConfig; they run with whatever config XDAPI already
        // holds.
        XDAPI.showSplash(activity, container, new SplashContainerAdapter(v2, splashListener, container));
    }

    public static void showBannerByConfig(ViewGroup container, AdvertListener listener, boolean v2) {
        XDAPI.banner(container, new BannerAdapter(v2, listener));
    }

    public static void showCpAdByConfig(AdvertListener listener, boolean v2) {
        XDAPI.showCP(new InterstitialAdapter(v2, listener));
    }

    public static void loadNativeAdByConfig(Activity activity, NAdLoadListener listener, boolean v2) {
        XDAPI.loadNative(activity, new NativeAdAdapter(listener, v2));
    }

    public static void loadRewardVideoByConfig(LoadListener listener, boolean v2) {
        XDAPI.loadRewardVideo(new RewardVideoLoadAdapter(listener, v2));
    }

    public static void showRewardVideoAd(AdvertListener listener) {
        // Unlike the other show methods there is no loaded check here; XDAPI gets the call
        // directly.
        XDAPI.showRewardVideo(new RewardVideoPlayAdapter(listener));
    }

    /*---------- V1, Mintegral (AdConfig3.mt*) ----------*/

    public static void loadMtRewardVideoByConfig(Activity activity, LoadListener listener, boolean v2) {
        AdSdkInit.initMintegral(AdConfig2.appContext, AdConfig3.mtAppId, AdConfig3.mtAppKey);
        // Every load builds a new handler that replaces the previous one.
        mtRewardVideoHandler = new MTGRewardVideoHandler(activity, AdConfig3.mtUnitId);
        mtRewardVideoHandler.setRewardVideoListener(new MintegralRewardListener(listener, v2));
        mtRewardVideoHandler.load();
    }

    public static void showMtRewardVideoWithListener(Activity activity, AdvertListener listener) {
        if (mtRewardVideoHandler == null || !mtRewardVideoHandler.isReady()) {
            if (listener != null) {
                listener.onError(AdConfig2.loadFirstMessage);
            }
            return;
        }
        advertListener = listener;
        // The reward id is read from AdConfig3 now; the task reads the user id only when it runs.
        activity.runOnUiThread(new MintegralRewardShowTask(AdConfig3.mtRewardId));
    }

    // ---- date helpers (date app) ----

    /** The date in the pattern stored under "date_pattern" (yyyy-MM-dd until one is chosen). */
    public static String formatDate(long time) {
        return formatDateByPattern(time, app.util.SpUtils.getDefault().prefs.getString("date_pattern", "yyyy-MM-dd"));
    }

    public static String formatDateByPattern(long time, String pattern) {
        // Locale.CHINA gives Chinese month and weekday names. A new formatter per call means no
        // SimpleDateFormat instance is shared between threads. An invalid pattern throws
        // IllegalArgumentException.
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date(time));
    }

    /** The date in the given pattern followed by the weekday, e.g. "2024-05-01 星期三". */
    public static String formatDateWithWeekday(long time, String pattern) {
        return formatDateByPattern(time, pattern + " EEEE");
    }

    /**
     * A day count as "N天", or as "X年X月X天" (years of 365 and months of 30 days) when the
     * "DateShowEnum" preference asks for it. absolute drops the sign.
     */
    public static String formatDayCount(int days, boolean absolute) {
        // The minus sign appears only for negative counts and only when absolute is false.
        String sign = days < 0 && !absolute ? "-" : "";
        int n = Math.abs(days);
        int mode = app.util.SpUtils.getDefault().prefs.getInt(com.game.bean.net.DateShowEnum.class.getSimpleName(), com.game.bean.net.DateShowEnum.ds_day.getValue());
        // Every other mode, including the default ds_day, gives plain days.
        if (mode != com.game.bean.net.DateShowEnum.ds_year_month_day.getValue()) {
            return sign + n + "天";
        }
        // 400 days gives 1 year, 35 / 30 = 1 month and 35 % 30 = 5 days, so "1年1月5天". -40 with
        // absolute false gives "-1月10天".
        int years = n / 365;
        int months = n % 365 / 30;
        StringBuilder sb = new StringBuilder(sign);
        if (years > 0) {
            sb.append(years).append("年");
        }
        // Months are printed whenever years are, so 365 days gives "1年0月0天".
        if (years > 0 || months > 0) {
            sb.append(months).append("月");
        }
        return sb.append(n % 365 % 30).append("天").toString();
    }

    /** Calendar days from b to a (a - b), counted between local midnights. */
    public static int daysBetween(long a, long b) {
        // Rounding absorbs the 23- or 25-hour days around a daylight-saving change; 23 hours
        // between midnights is 0.958, which rounds to 1.
        return (int) Math.round((startOfDay(a) - startOfDay(b)) / 86400000.0);
    }

    private static long startOfDay(long time) {
        // Uses the default time zone, so midnight is local midnight.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Month of the year, 1 to 12. */
    public static int getMonth(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        // Calendar.MONTH counts from 0, hence the +1.
        return c.get(java.util.Calendar.MONTH) + 1;
    }

    /** The saved "together since" time in ms, 0 when none is saved. */
    public static long getBeTogether() {
        return app.util.SpUtils.getDefault().prefs.getLong("beTogether", 0L);
    }

    public static void setMargins(android.view.View view, int left, int top, int right, int bottom) {
        // Views whose layout params lack margins are left unchanged. requestLayout makes the new
        // margins take effect.
        if (view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
