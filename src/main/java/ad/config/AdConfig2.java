/*
 * Holds process-wide mutable settings that the other classes read: the application context used
 * when recording states, the shared Gson instance for every request and response body, the debug
 * and enabled flags, and preset message texts. AdRequester reads debug and enabled only once,
 * while it initializes its static URL fields. Changing them after that class has loaded therefore
 * does not change where requests go.
 */
package ad.config;

import android.app.Application;
import android.view.View;

import com.valdavo.bean.SdkTypeEnum;

import com.google.gson.Gson;

public class AdConfig2 {
    public static Application appContext;
    public static String channel = "default";
    public static String appKey = "";
    public static int refreshInterval = 60;
    public static int bannerWidth = 272;
    public static int bannerHeight = 210;
    public static int bannerDpHeight = 60;
    public static int interstitialWidth = 420;
    public static int interstitialHeight = 280;
    public static boolean debug;
    public static Gson jsonCodec = new Gson();
    public static boolean enabled = true;
    public static String emptySlotMessage = "广告位为空 请在后台配置该广告位";
    public static String missingAppIdMessage = "后台未配置该平台appId,不支持该方式的广告";
    public static String tagWithoutSlotMessage = "该标签下没有配置广告位";
    public static String initFailedMessage = "sdk初始化失败";
    public static String initializingMessage = "sdk正在初始化，请稍后";
    public static String unsupportedPlatformMessage = "此版本不支持该平台广告";
    public static String loadFirstMessage = "请先加载广告";
    public static String noAdMessage = "没有广告";
    public static String nullActivityMessage = "activity为空";
    public static String activityFinishingMessage = "activity isFinishing 或 activity isDestroyed";
    public static String videoPlayingMessage = "视频正在播放";
    public static SdkTypeEnum[] sdkPlatforms = new SdkTypeEnum[]{SdkTypeEnum.GDT, SdkTypeEnum.XD};
    public static String sdkVersion = "1.0.2";
    public static int videoIntervalSeconds = 0;
    public static int splashLogoResId;
    public static String splashNextClassName;
    public static boolean loadingFlag;
    public static boolean enableFlag;
    /**
     * Generated once when this class is initialized, so it stays the same for the life of the
     * process.
     */
    public static final int CONTENT_ID = View.generateViewId();
}
