/*
 * Configures the ad SDK: setters write sizes, splash target, interval and debug mode into static
 * AdConfig2 fields, and init stores the app context, key and channel and starts SDK setup. The
 * parameter methods hand ad slot definitions to AdSdkInit. init must run first, because both
 * parameter paths return early while AdConfig2.appContext is null, and both ignore new input once
 * AdConfig2.enableFlag is true. When AdConfig2.enabled is true, a flat AdParam list is regrouped
 * into a V2AdParam with one V2AdType per ad kind and sent through setAdParamV2; otherwise the list
 * goes to AdSdkInit.loadAdParams as given.
 */
package com.valdavo;

import android.app.Application;
import android.text.TextUtils;

import com.obnero.XDAPI;
import com.valdavo.bean.AdParam;
import com.valdavo.bean.V2AdParam;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdTag;
import com.valdavo.bean.V2AdType;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.util.Lg;

import ad.config.AdConfig2;
import ad.sdk.init.ActivityTracker;
import ad.sdk.init.AdSdkInit;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK初始化
 */
public class YSDKInit {
    /**
     * 设置横幅高度
     *
     * @param height >=0
     */
    public static void setBannerAdHeight(int height) {
        // Negative heights are ignored and the previous value is kept; zero is accepted.
        if (height >= 0) {
            AdConfig2.bannerDpHeight = height;
        }
    }

    /**
     * 设置插屏配置
     *
     * @param height
     * @param width
     */
    public static void setCPConfig(int height, int width) {
        // Unlike the other size setters, this one checks no range, so negative values are stored
        // as given.
        AdConfig2.interstitialHeight = height;
        AdConfig2.interstitialWidth = width;
    }

    /**
     * 设置信息流广告高度(包括原生banner)
     *
     * @param height >=0
     */
    public static void setNativeAdHeight(int height) {
        if (height >= 0) {
            AdConfig2.bannerHeight = height;
        }
    }


    /**
     * 设置信息流广告宽度(包括原生banner)
     *
     * @param width >=0
     */
    public static void setNativeAdWidth(int width) {
        if (width >= 0) {
            AdConfig2.bannerWidth = width;
        }
    }

    public static void setSplashNext(String activityClassName) {
        // Stored as given, with no check that the name is non-empty.
        AdConfig2.splashNextClassName = activityClassName;
    }

    /**
     * 设置间隔时间
     */
    public static void setIntervalTime(int seconds) {
        // Stored as given, with no range check.
        AdConfig2.videoIntervalSeconds = seconds;
    }

    /**
     * 设置是否是调试环境
     *
     * @param isDebug true/false
     */
    public static void setIsDebug(boolean isDebug) {
        AdConfig2.debug = isDebug;
        // Sets both the AdConfig2 flag and XDAPI's, so one call switches debug mode for both.
        XDAPI.setIsDebug(isDebug);
    }

    /**
     * sdk初始化，必须调用
     *
     * @param context  Application
     * @param listener 监听器
     */
    public static void init(Application context, String key, String channel, InitStatusListener listener) {
        // The config fields are written before the SDK calls below, so those calls already find
        // this context, key and channel in AdConfig2; later parameter calls also check that
        // appContext is set.
        AdConfig2.appContext = context;
        AdConfig2.appKey = key;
        AdConfig2.channel = channel;
        ActivityTracker.register(context);
        XDAPI.init(context, key);
        // Passes the application context rather than the object given, together with the caller's
        // listener.
        AdSdkInit.initAsync(context.getApplicationContext(), listener);
    }

    /**
     * 初始化SDK参数，after init
     *
     * @param list 初始化参数
     */
    public static void setAdParamList(List<AdParam> list) {
        // Only init sets appContext, so a call made before init is logged and dropped.
        if (AdConfig2.appContext == null) {
            Lg.d("YSDKInit setAdParamList 请初始化sdk后再调用");
            return;
        }
        // Once enableFlag is true, later lists are ignored without a log.
        if (!AdConfig2.enableFlag) {
            // A null or empty list changes nothing, loadingFlag included.
            if (list == null || list.size() == 0) {
                return;
            }
            // enabled picks the path: true converts the list to the V2 structure here, false sets
            // loadingFlag and passes the raw list on.
            if (AdConfig2.enabled) {
                V2AdParam v2AdParam = new V2AdParam();
                V2AdType bannerType = null;
                V2AdType nativeType = null;
                V2AdType fullVideoType = null;
                V2AdType splashType = null;
                V2AdType rewardVideoType = null;
                V2AdType cpType = null;
                // Each AdParam can feed several kinds. An entry is added to a kind only when that
                // kind's id is non-empty, so an entry with banner and interstitial ids yields one
                // source in each of those two types, both carrying the entry's app key, app id and
                // type.
                for (AdParam adParam : list) {
                    // 批量处理逻辑
                    if (!TextUtils.isEmpty(adParam.getBannerId())) {
                        List<V2AdTag> v2AdTags;
                        List<V2AdSrc> v2AdSrcs;
                        // The first entry of a kind creates the type and a fresh source list.
                        // Later entries append to the first tag's list, so three entries with
                        // banner ids give a banner type whose one tag lists three sources.
                        if (bannerType == null) {
                            v2AdSrcs = new ArrayList<>();
                            bannerType = new V2AdType();

                        } else {
                            v2AdTags = bannerType.getTags();
                            v2AdSrcs = v2AdTags.get(0).getSrcs();
                        }
                        // For entries after the first of a kind, this tag is built but never
                        // stored because the tags list already holds one; only the shared source
                        // list matters.
                        V2AdTag v2AdTag = new V2AdTag();
                        V2AdSrc v2AdSrc = new V2AdSrc();
                        v2AdSrc.setSlotId(adParam.getBannerId());
                        v2AdSrc.setAppKey(adParam.getAppKey());
                        v2AdSrc.setAppId(adParam.getAppId());
                        v2AdSrc.setType(adParam.getType());
                        v2AdSrcs.add(v2AdSrc);
                        v2AdTag.setTag("");
                        v2AdTag.setSrcs(v2AdSrcs);
                        v2AdTags = bannerType.getTags();
                        // The isEmpty check keeps exactly one tag per kind; it needs getTags() to
                        // return a list for a new V2AdType.
                        if (v2AdTags.isEmpty()) v2AdTags.add(v2AdTag);
                        // Kind codes set in this loop: banner 1, native 3, full-screen video 5,
                        // reward video 9, interstitial 4, splash 2.
                        bannerType.setAdType(1);
                        bannerType.setTags(v2AdTags);
                    }
                    if (!TextUtils.isEmpty(adParam.getXxlId())) {
                        List<V2AdTag> v2AdTags;
                        List<V2AdSrc> v2AdSrcs;
                        if (nativeType == null) {
                            v2AdSrcs = new ArrayList<>();
                            nativeType = new V2AdType();
                        } else {
                            v2AdTags = nativeType.getTags();
                            v2AdSrcs = v2AdTags.get(0).getSrcs();
                        }
                        V2AdTag v2AdTag = new V2AdTag();
                        V2AdSrc v2AdSrc = new V2AdSrc();
                        v2AdSrc.setSlotId(adParam.getXxlId());
                        v2AdSrc.setAppKey(adParam.getAppKey());
                        v2AdSrc.setAppId(adParam.getAppId());
                        v2AdSrc.setType(adParam.getType());
                        v2AdSrcs.add(v2AdSrc);
                        v2AdTag.setTag("");
                        v2AdTag.setSrcs(v2AdSrcs);
                        v2AdTags = nativeType.getTags();
                        if (v2AdTags.isEmpty()) v2AdTags.add(v2AdTag);
                        nativeType.setAdType(3);
                        nativeType.setTags(v2AdTags);
                    }
                    if (!TextUtils.isEmpty(adParam.getSpId())) {
                        List<V2AdTag> v2AdTags;
                        List<V2AdSrc> v2AdSrcs;
                        if (fullVideoType == null) {
                            v2AdSrcs = new ArrayList<>();
                            fullVideoType = new V2AdType();
                        } else {
                            v2AdTags = fullVideoType.getTags();
                            v2AdSrcs = v2AdTags.get(0).getSrcs();
                        }
                        V2AdTag v2AdTag = new V2AdTag();
                        V2AdSrc v2AdSrc = new V2AdSrc();
                        v2AdSrc.setSlotId(adParam.getSpId());
                        v2AdSrc.setAppKey(adParam.getAppKey());
                        v2AdSrc.setAppId(adParam.getAppId());
                        v2AdSrc.setType(adParam.getType());
                        v2AdSrcs.add(v2AdSrc);
                        v2AdTag.setTag("");
                        v2AdTag.setSrcs(v2AdSrcs);
                        v2AdTags = fullVideoType.getTags();
                        if (v2AdTags.isEmpty()) v2AdTags.add(v2AdTag);
                        fullVideoType.setAdType(5);
                        fullVideoType.setTags(v2AdTags);
                    }
                    if (!TextUtils.isEmpty(adParam.getJlSpId())) {
                        List<V2AdTag> v2AdTags;
                        List<V2AdSrc> v2AdSrcs;
                        if (rewardVideoType == null) {
                            v2AdSrcs = new ArrayList<>();
                            rewardVideoType = new V2AdType();
                        } else {
                            v2AdTags = rewardVideoType.getTags();
                            v2AdSrcs = v2AdTags.get(0).getSrcs();
                        }
                        V2AdTag v2AdTag = new V2AdTag();
                        V2AdSrc v2AdSrc = new V2AdSrc();
                        v2AdSrc.setSlotId(adParam.getJlSpId());
                        v2AdSrc.setAppKey(adParam.getAppKey());
                        v2AdSrc.setAppId(adParam.getAppId());
                        v2AdSrc.setType(adParam.getType());
                        v2AdSrcs.add(v2AdSrc);
                        v2AdTag.setTag("");
                        v2AdTag.setSrcs(v2AdSrcs);
                        v2AdTags = rewardVideoType.getTags();
                        if (v2AdTags.isEmpty()) v2AdTags.add(v2AdTag);
                        rewardVideoType.setAdType(9);
                        rewardVideoType.setTags(v2AdTags);
                    }
                    if (!TextUtils.isEmpty(adParam.getCpId())) {
                        List<V2AdTag> v2AdTags;
                        List<V2AdSrc> v2AdSrcs;
                        if (cpType == null) {
                            v2AdSrcs = new ArrayList<>();
                            cpType = new V2AdType();
                        } else {
                            v2AdTags = cpType.getTags();
                            v2AdSrcs = v2AdTags.get(0).getSrcs();
                        }
                        V2AdTag v2AdTag = new V2AdTag();
                        V2AdSrc v2AdSrc = new V2AdSrc();
                        v2AdSrc.setSlotId(adParam.getCpId());
                        v2AdSrc.setAppKey(adParam.getAppKey());
                        v2AdSrc.setAppId(adParam.getAppId());
                        v2AdSrc.setType(adParam.getType());
                        v2AdSrcs.add(v2AdSrc);
                        v2AdTag.setTag("");
                        v2AdTag.setSrcs(v2AdSrcs);
                        v2AdTags = cpType.getTags();
                        if (v2AdTags.isEmpty()) v2AdTags.add(v2AdTag);
                        cpType.setAdType(4);
                        cpType.setTags(v2AdTags);
                    }
                    if (!TextUtils.isEmpty(adParam.getKpId())) {
                        List<V2AdTag> v2AdTags;
                        List<V2AdSrc> v2AdSrcs;
                        if (splashType == null) {
                            v2AdSrcs = new ArrayList<>();
                            splashType = new V2AdType();
                        } else {
                            v2AdTags = splashType.getTags();
                            v2AdSrcs = v2AdTags.get(0).getSrcs();
                        }
                        V2AdTag v2AdTag = new V2AdTag();
                        V2AdSrc v2AdSrc = new V2AdSrc();
                        v2AdSrc.setSlotId(adParam.getKpId());
                        v2AdSrc.setAppKey(adParam.getAppKey());
                        v2AdSrc.setAppId(adParam.getAppId());
                        v2AdSrc.setType(adParam.getType());
                        v2AdSrcs.add(v2AdSrc);
                        v2AdTag.setTag("");
                        v2AdTag.setSrcs(v2AdSrcs);
                        v2AdTags = splashType.getTags();
                        if (v2AdTags.isEmpty()) v2AdTags.add(v2AdTag);
                        splashType.setAdType(2);
                        splashType.setTags(v2AdTags);
                    }

                }
                    // Types are appended in a fixed order (banner, native, full-screen, reward,
                    // interstitial, splash) whatever the order of the input list, and kinds with
                    // no non-empty id are left out.
                    List<V2AdType> adTypes = v2AdParam.getAdTypes();
                    if (bannerType != null) {
                        adTypes.add(bannerType);
                    }
                    if (nativeType != null) {
                        adTypes.add(nativeType);
                    }
                    if (fullVideoType != null) {
                        adTypes.add(fullVideoType);
                    }
                    if (rewardVideoType != null) {
                        adTypes.add(rewardVideoType);
                    }
                    if (cpType != null) {
                        adTypes.add(cpType);
                    }
                    if (splashType != null) {
                        adTypes.add(splashType);
                    }
                    // If no entry had any non-empty id, adTypes is empty and setAdParamV2 returns
                    // without setting loadingFlag.
                    v2AdParam.setAdTypes(adTypes);
                    // Logs the whole converted structure as JSON before it is applied.
                    Lg.d("setAdParamV2 v2AdParam " + AdConfig2.jsonCodec.toJson(v2AdParam));

                    setAdParamV2(v2AdParam);
            } else {
                // loadingFlag is set before the load call is made, and getInitSDKStatus reads this
                // flag.
                AdConfig2.loadingFlag = true;
                AdSdkInit.loadAdParams(AdConfig2.appContext, list, null);
            }
        }
    }

    /**
     * 初始化V2SDK参数，after init
     *
     * @param v2AdParam 初始化参数
     */

    public static void setAdParamV2(V2AdParam v2AdParam) {
        // Same init guard as setAdParamList.
        if (AdConfig2.appContext == null) {
            Lg.d("YSDKInit setAdParamV2 请初始化sdk后再调用");
            return;
        }
        if (!AdConfig2.enableFlag ) {
            // A null param, a null type list or an empty type list returns before loadingFlag is
            // set.
            if ( v2AdParam == null || v2AdParam.getAdTypes() == null || v2AdParam.getAdTypes().size() == 0) {
                return;
            }
            // setAdParamList's enabled branch also ends here, so both paths set loadingFlag before
            // handing parameters over.
            AdConfig2.loadingFlag = true;
            AdSdkInit.applyAdParam(AdConfig2.appContext, v2AdParam, null);
        }


    }

    /**
     * sdk初始化是否完成
     *
     * @return true/false
     */
    public static boolean getInitSDKStatus() {
        // Reads loadingFlag, which the parameter methods in this class set to true when they
        // submit a non-empty set; nothing in this class resets it.
        return AdConfig2.loadingFlag;
    }

    /**
     * sdk初始化是否成功
     *
     * @return true/false
     */
    public static boolean getInitSDKSuccess() {
        // Reads enableFlag, the same flag that makes both parameter methods ignore new input once
        // true.
        return AdConfig2.enableFlag;
    }

    /**
     * 设置批量参数
     *
     * @param adParam AdParam
     */
    public static void setAdParamList(AdParam adParam) {
        // A null entry returns before reaching the list method's init check or its log.
        if (adParam == null) {
            return;
        }
        // A one-element list reuses the full conversion path, so the entry gets the same grouping,
        // checks and loadingFlag handling.
        List<AdParam> list = new ArrayList<>();
        list.add(adParam);
        setAdParamList(list);
    }

    /**
     * 设置批量参数 V2
     *
     * @param adType V2AdType
     */
    public static void setAdParamV2(V2AdType adType) {
        // A null type returns at once, with no log.
        if (adType == null) {
            return;
        }
        List<V2AdType> adTypes = new ArrayList<>();
        adTypes.add(adType);
        // Wrapping the single type in a V2AdParam puts it through the same init, enableFlag and
        // empty checks as a full parameter set.
        V2AdParam v2AdParam = new V2AdParam();
        v2AdParam.setAdTypes(adTypes);
        setAdParamV2(v2AdParam);
    }
}
