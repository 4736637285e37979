/*
 * Loads ad-network configuration on a background pool and publishes it through static fields that
 * other code reads. initAsync picks one of two paths by AdConfig2.enabled: applyAdParam stores a
 * structured parameter object in AdUtils.adParam, while loadAdParams copies a per-network list
 * into the AdConfig3 fields and starts the GDT and Mintegral SDKs. Each path caches what it
 * received in preferences and falls back to that cache when the fetch brings nothing. Both paths
 * set AdConfig2.enableFlag and answer the listener with onSuccess or onFail, and initAsync sets
 * AdConfig2.loadingFlag once the chosen path has returned.
 */
package ad.sdk.init;

import android.content.Context;
import android.text.TextUtils;

import com.obnero.XDAPI;
import com.valdavo.bean.AdParam;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdParam;
import com.valdavo.listener.InitStatusListener;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.qq.e.comm.managers.GDTADManager;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.network.AdRequester;
import app.ads.util.AdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdSdkInit {
    /**
     * Guard for initMintegral: false until the SDK init call has returned, true from then on, so
     * later calls do nothing; nothing in this class resets it.
     */
    public static boolean mintegralInitialized = false;
    /**
     * Same guard for initGdt, set only after GDTADManager.initWith returns.
     */
    public static boolean gdtInitialized = false;
    /**
     * Created lazily by getExecutor; being public and non-final, it can be assigned beforehand,
     * and getExecutor then returns that executor unchanged.
     */
    public static Executor executor;

    public static Executor getExecutor() {
        // The pool is built on the first call with 20 fixed threads and reused by every later
        // call; this class never shuts it down.
        if (executor == null)
            executor = Executors.newFixedThreadPool(20);
        return executor;
    }

    /**
     * Returns at once: the fetch, the parsing and the listener callbacks all run on a pool thread,
     * not on the caller's thread. AdConfig2.enabled is read at call time, and only the chosen path
     * runs.
     */
    public static void initAsync(final Context appContext, final InitStatusListener statusListener) {
        if (AdConfig2.enabled) {
            getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    // The fetch runs first; if it throws, the runnable ends here and loadingFlag
                    // is not set, while applyAdParam catches any Exception of its own.
                    applyAdParam(appContext, AdRequester.fetchV2AdParam(appContext),
                            statusListener);
                    // Set only after the parameters and enableFlag have been written, whichever
                    // way the check went.
                    AdConfig2.loadingFlag = true;
                }
            });
        } else {
            getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    // Same sequencing for the list-based path, but loadAdParams catches nothing,
                    // so a throw from it or from the fetch leaves loadingFlag unset.
                    loadAdParams(appContext, AdRequester.fetchAdParams(appContext),
                            statusListener);
                    AdConfig2.loadingFlag = true;
                }
            });
        }
    }

    /**
     * Stores the parameters in AdUtils.adParam and reports whether they are usable. A null or
     * empty fetch falls back to the JSON cached under "v2AdParam", and a non-empty fetch replaces
     * that cache. If any step throws, onFail fires and enableFlag keeps its previous value.
     */
    public static void applyAdParam(Context context, V2AdParam adParam, InitStatusListener statusListener) {
        try {
            // A fetch counts as empty when it is null or has no ad types; only then is the cached
            // copy used, so an empty response never overwrites the cache.
            if (adParam == null || adParam.getAdTypes() == null || adParam.getAdTypes().size() <= 0) {
                // With nothing cached, the result is whatever the codec yields for that input; a
                // null result fails the check below, and a throw lands in the catch.
                AdUtils.adParam = AdConfig2.jsonCodec.fromJson(PrefsUtils.readPref(context, "v2AdParam"), V2AdParam.class);
            } else {
                AdUtils.adParam = adParam;
                // The cache is rewritten from the stored object, so the next empty fetch falls
                // back to this response.
                PrefsUtils.writePref(context, "v2AdParam", AdConfig2.jsonCodec.toJson(AdUtils.adParam));
            }
            // Only the first ad type's first tag is inspected, and it must have a non-empty source
            // list. For example, adTypes=[{tags:[{srcs:[]}]}] fails, and a later ad type that does
            // have sources does not change the result.
            if (AdUtils.adParam != null && AdUtils.adParam.getAdTypes() != null && AdUtils.adParam.getAdTypes().size() != 0
                    && AdUtils.adParam.getAdTypes().get(0).getTags() != null && AdUtils.adParam.getAdTypes().get(0).getTags().size() != 0
                    && AdUtils.adParam.getAdTypes().get(0).getTags().get(0) != null && AdUtils.adParam.getAdTypes().get(0).getTags().get(0).getSrcs() != null
                    && AdUtils.adParam.getAdTypes().get(0).getTags().get(0).getSrcs().size() != 0) {
                AdConfig2.enableFlag = true;
                if (statusListener != null) {
                    statusListener.onSuccess();
                }
            } else {
                // Both outcomes overwrite enableFlag, so an earlier enabled state turns off when
                // the current data no longer passes the check.
                AdConfig2.enableFlag = false;
                if (statusListener != null) {
                    statusListener.onFail("sdk初始化数据失败");
                }
            }
        } catch (Exception e) {
            if (statusListener != null) {
                statusListener.onFail("sdk初始化数据失败");
            }
        }
    }


    /**
     * Starts the Mintegral SDK at most once. An empty app id or key returns without setting the
     * guard, so a later call with both values can still start it; if sdk.init throws, the guard
     * also stays false.
     */
    public static void initMintegral(Context context, String appId, String appKey) {
        if (mintegralInitialized) {
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return;
        }
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        // The SDK builds its configuration map from the id and key, and that map goes straight to
        // init with the caller's context.
        Map<String, String> configMap = sdk.getMTGConfigurationMap(appId, appKey);
        sdk.init(configMap, context);
        mintegralInitialized = true;
    }

    /**
     * Starts the GDT SDK at most once, under the same rules: an empty app id returns without
     * touching gdtInitialized, and the guard is set only after initWith returns.
     */
    public static void initGdt(Context context, String appId) {
        if (gdtInitialized) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // No result is checked here; reaching the next line is what marks GDT as started.
        GDTADManager.getInstance().initWith(context, appId);
        gdtInitialized = true;
    }

    /**
     * Works in two modes: a non-null list is applied and written to preferences, and a null list
     * restores every value from preferences. A non-null but empty list still takes the first mode:
     * the gdt, xd, csj and mt app ids become empty and requestOrder becomes "", so the enable
     * check below fails unless another app id kept a value from earlier. The SDK starts and the
     * enable check run in both modes.
     */
    public static void loadAdParams(Context context, List<AdParam> adParams, InitStatusListener initStatusListener) {
        // Preference keys shared by the write and restore branches; renaming one here leaves the
        // value already cached under the old name unread.
        final String GDT_APPID_KEY = "gdt_appid";
        final String GDT_CPPID_KEY = "gdt_cppid";
        final String GDT_BANNERID_KEY = "gdt_bannerid";
        final String GDT_REWARDID_KEY = "gdt_rewardid";
        final String GDT_SPLASHID_KEY = "gdt_splashid";
        final String GDT_XXLID_KEY = "gdt_xxlid";
        final String GDT_FULLSCREENVIDEOID_KEY = "gdt_fullScreenVideoid";
        final String CSJ_APPID_KEY = "csj_appid";
        final String CSJ_CPPID_KEY = "csj_cppid";
        final String CSJ_BANNERID_KEY = "csj_bannerid";
        final String CSJ_REWARDID_KEY = "csj_rewardid";
        final String CSJ_SPLASHID_KEY = "csj_splashid";
        final String CSJ_XXLID_KEY = "csj_xxlid";
        final String CSJ_FULLSCREENVIDEOID_KEY = "csj_fullScreenVideoid";
        final String XD_APPID_KEY = "xd_appid";
        final String XD_APPKEY_KEY = "xd_appKey";
        final String XD_CPPID_KEY = "xd_cppid";
        final String XD_BANNERID_KEY = "xd_bannerid";
        final String XD_REWARDID_KEY = "xd_rewardid";
        final String XD_XXLID_KEY = "xd_xxlid";
        final String XD_SPLASHID_KEY = "xd_splashid";
        final String XD_FULLSCREENVIDEOID_KEY = "xd_fullScreenVideoid";
        final String YM_APPID_KEY = "ym_appid";
        final String YM_REWARDID_KEY = "ym_rewardid";
        final String YM_SPLASHID_KEY = "ym_splashid";
        final String YM_XXLID_KEY = "ym_xxlid";
        final String YM_BANNERID_KEY = "ym_bannerid";
        final String YM_CPPID_KEY = "ym_cppid";
        final String YM_FULLSCREENVIDEOID_KEY = "ym_fullScreenVideoid";
        final String KS_APPID_KEY = "ks_appid";
        final String KS_REWARDID_KEY = "ks_rewardid";
        final String KS_SPLASHID_KEY = "ks_splashid";
        final String KS_XXLID_KEY = "ks_xxlid";
        final String KS_BANNERID_KEY = "ks_bannerid";
        final String KS_CPPID_KEY = "ks_cppid";
        final String KS_FULLSCREENVIDEOID_KEY = "ks_fullScreenVideoid";
        final String TW_APPID_KEY = "tw_appid";
        final String TW_REWARDID_KEY = "tw_rewardid";
        final String TW_SPLASHID_KEY = "tw_splashid";
        final String TW_XXLID_KEY = "tw_xxlid";
        final String TW_BANNERID_KEY = "tw_bannerid";
        final String TW_CPPID_KEY = "tw_cppid";
        final String TW_FULLSCREENVIDEOID_KEY = "tw_fullScreenVideoid";
        final String CS_APPID_KEY = "cs_appid";
        final String CS_REWARDID_KEY = "cs_rewardid";
        final String CS_SPLASHID_KEY = "cs_splashid";
        final String CS_XXLID_KEY = "cs_xxlid";
        final String CS_BANNERID_KEY = "cs_bannerid";
        final String CS_CPPID_KEY = "cs_cppid";
        final String CS_FULLSCREENVIDEOID_KEY = "cs_fullScreenVideoid";
        final String MT_APPID_KEY = "mt_appid";
        final String MT_APPKEY_KEY = "mt_appkey";
        final String MT_REWARDID_KEY = "mt_rewardid";
        final String MT_USERID_KEY = "mt_userId";
        final String MT_UNITID_KEY = "mt_unitId";

        if (adParams != null) {
            // Only these four app ids are cleared before the loop. The ym, ks, tw and cs app ids
            // keep their previous in-memory values when their type is absent from the list, and
            // those values still count in the enable check.
            AdConfig3.gdtAppId = "";
            AdConfig3.csjAppId = "";
            AdConfig3.mtAppId = "";
            AdConfig3.xdAppId = "";
            StringBuilder requestOrder = new StringBuilder();
            for (AdParam ap : adParams) {
                // Every entry's type is appended, including types that no branch below handles, so
                // requestOrder follows the list order; for example, types 3, 1, 8 build "3,1,8,".
                requestOrder.append(ap.getType()).append(",");
                // Each branch follows one pattern: the app id is always overwritten, even with an
                // empty or null value, while each slot id is taken only when non-empty and
                // otherwise keeps its earlier value. A repeated type therefore replaces the app id
                // but merges slot ids. The whole group is then written to preferences, kept values
                // included.
                if (ap.getType() == 1) {
                    AdConfig3.gdtAppId = ap.getAppId();
                    if (!TextUtils.isEmpty(ap.getCpId()))
                        AdConfig3.gdtCpId = ap.getCpId();
                    if (!TextUtils.isEmpty(ap.getBannerId()))
                        AdConfig3.gdtBannerId = ap.getBannerId();
                    if (!TextUtils.isEmpty(ap.getKpId()))
                        AdConfig3.gdtSplashId = ap.getKpId();
                    if (!TextUtils.isEmpty(ap.getJlSpId()))
                        AdConfig3.gdtRewardId = ap.getJlSpId();
                    if (!TextUtils.isEmpty(ap.getXxlId()))
                        AdConfig3.gdtXxlId = ap.getXxlId();
                    if (!TextUtils.isEmpty(ap.getSpId()))
                        AdConfig3.gdtFullScreenVideoId = ap.getSpId();
                    // The app id is passed to writePref as received, so an empty id from the list
                    // is cached as well.
                    PrefsUtils.writePref(context, GDT_APPID_KEY, AdConfig3.gdtAppId);
                    PrefsUtils.writePref(context, GDT_CPPID_KEY, AdConfig3.gdtCpId);
                    PrefsUtils.writePref(context, GDT_BANNERID_KEY, AdConfig3.gdtBannerId);
                    PrefsUtils.writePref(context, GDT_SPLASHID_KEY, AdConfig3.gdtSplashId);
                    PrefsUtils.writePref(context, GDT_REWARDID_KEY, AdConfig3.gdtRewardId);
                    PrefsUtils.writePref(context, GDT_XXLID_KEY, AdConfig3.gdtXxlId);
                    PrefsUtils.writePref(context, GDT_FULLSCREENVIDEOID_KEY, AdConfig3.gdtFullScreenVideoId);
                } else if (ap.getType() == 2) {
                    // Besides type 8, this is the only branch that reads an app key, which feeds
                    // the XD config built after the loop.
                    AdConfig3.xdAppId = ap.getAppId();
                    if (!TextUtils.isEmpty(ap.getAppKey()))
                        AdConfig3.xdAppKey = ap.getAppKey();
                    if (!TextUtils.isEmpty(ap.getCpId()))
                        AdConfig3.xdCpId = ap.getCpId();
                    if (!TextUtils.isEmpty(ap.getBannerId()))
                        AdConfig3.xdBannerId = ap.getBannerId();
                    if (!TextUtils.isEmpty(ap.getKpId()))
                        AdConfig3.xdSplashId = ap.getKpId();
                    if (!TextUtils.isEmpty(ap.getJlSpId()))
                        AdConfig3.xdRewardId = ap.getJlSpId();
                    if (!TextUtils.isEmpty(ap.getXxlId()))
                        AdConfig3.xdXxlId = ap.getXxlId();
                    if (!TextUtils.isEmpty(ap.getSpId()))
                        AdConfig3.xdFullScreenVideoId = ap.getSpId();
                    PrefsUtils.writePref(context, XD_APPID_KEY, AdConfig3.xdAppId);
                    PrefsUtils.writePref(context, XD_APPKEY_KEY, AdConfig3.xdAppKey);
                    PrefsUtils.writePref(context, XD_CPPID_KEY, AdConfig3.xdCpId);
                    PrefsUtils.writePref(context, XD_BANNERID_KEY, AdConfig3.xdBannerId);
                    PrefsUtils.writePref(context, XD_SPLASHID_KEY, AdConfig3.xdSplashId);
                    PrefsUtils.writePref(context, XD_REWARDID_KEY, AdConfig3.xdRewardId);
                    PrefsUtils.writePref(context, XD_XXLID_KEY, AdConfig3.xdXxlId);
                    PrefsUtils.writePref(context, XD_FULLSCREENVIDEOID_KEY, AdConfig3.xdFullScreenVideoId);
                } else if (ap.getType() == 3) {
                    AdConfig3.csjAppId = ap.getAppId();
                    if (!TextUtils.isEmpty(ap.getCpId()))
                        AdConfig3.csjCpId = ap.getCpId();
                    if (!TextUtils.isEmpty(ap.getBannerId()))
                        AdConfig3.csjBannerId = ap.getBannerId();
                    if (!TextUtils.isEmpty(ap.getKpId()))
                        AdConfig3.csjSplashId = ap.getKpId();
                    if (!TextUtils.isEmpty(ap.getJlSpId()))
                        AdConfig3.csjRewardId = ap.getJlSpId();
                    if (!TextUtils.isEmpty(ap.getXxlId()))
                        AdConfig3.csjXxlId = ap.getXxlId();
                    if (!TextUtils.isEmpty(ap.getSpId()))
                        AdConfig3.csjFullScreenVideoId = ap.getSpId();

                    PrefsUtils.writePref(context, CSJ_APPID_KEY, AdConfig3.csjAppId);
                    PrefsUtils.writePref(context, CSJ_CPPID_KEY, AdConfig3.csjCpId);
                    PrefsUtils.writePref(context, CSJ_BANNERID_KEY, AdConfig3.csjBannerId);
                    PrefsUtils.writePref(context, CSJ_SPLASHID_KEY, AdConfig3.csjSplashId);
                    PrefsUtils.writePref(context, CSJ_REWARDID_KEY, AdConfig3.csjRewardId);
                    PrefsUtils.writePref(context, CSJ_XXLID_KEY, AdConfig3.csjXxlId);
                    PrefsUtils.writePref(context, CSJ_FULLSCREENVIDEOID_KEY, AdConfig3.csjFullScreenVideoId);
                } else if (ap.getType() == 6) {
                    // Types 6, 5, 4 and 7 repeat the same pattern under their own prefixes, but
                    // their app ids were not cleared before the loop.
                    AdConfig3.ymAppId = ap.getAppId();
                    if (!TextUtils.isEmpty(ap.getCpId()))
                        AdConfig3.ymCpId = ap.getCpId();
                    if (!TextUtils.isEmpty(ap.getBannerId()))
                        AdConfig3.ymBannerId = ap.getBannerId();
                    if (!TextUtils.isEmpty(ap.getKpId()))
                        AdConfig3.ymSplashId = ap.getKpId();
                    if (!TextUtils.isEmpty(ap.getJlSpId()))
                        AdConfig3.ymRewardId = ap.getJlSpId();
                    if (!TextUtils.isEmpty(ap.getXxlId()))
                        AdConfig3.ymXxlId = ap.getXxlId();
                    if (!TextUtils.isEmpty(ap.getSpId()))
                        AdConfig3.ymFullScreenVideoId = ap.getSpId();

                    PrefsUtils.writePref(context, YM_APPID_KEY, AdConfig3.ymAppId);
                    PrefsUtils.writePref(context, YM_CPPID_KEY, AdConfig3.ymCpId);
                    PrefsUtils.writePref(context, YM_BANNERID_KEY, AdConfig3.ymBannerId);
                    PrefsUtils.writePref(context, YM_SPLASHID_KEY, AdConfig3.ymSplashId);
                    PrefsUtils.writePref(context, YM_REWARDID_KEY, AdConfig3.ymRewardId);
                    PrefsUtils.writePref(context, YM_XXLID_KEY, AdConfig3.ymXxlId);
                    PrefsUtils.writePref(context, YM_FULLSCREENVIDEOID_KEY, AdConfig3.ymFullScreenVideoId);
                } else if (ap.getType() == 5) {
                    AdConfig3.ksAppId = ap.getAppId();
                    if (!TextUtils.isEmpty(ap.getCpId()))
                        AdConfig3.ksCpId = ap.getCpId();
                    if (!TextUtils.isEmpty(ap.getBannerId()))
                        AdConfig3.ksBannerId = ap.getBannerId();
                    if (!TextUtils.isEmpty(ap.getKpId()))
                        AdConfig3.ksSplashId = ap.getKpId();
                    if (!TextUtils.isEmpty(ap.getJlSpId()))
                        AdConfig3.ksRewardId = ap.getJlSpId();
                    if (!TextUtils.isEmpty(ap.getXxlId()))
                        AdConfig3.ksXxlId = ap.getXxlId();
                    if (!TextUtils.isEmpty(ap.getSpId()))
                        AdConfig3.ksFullScreenVideoId = ap.getSpId();

                    PrefsUtils.writePref(context, KS_APPID_KEY, AdConfig3.ksAppId);
                    PrefsUtils.writePref(context, KS_CPPID_KEY, AdConfig3.ksCpId);
                    PrefsUtils.writePref(context, KS_BANNERID_KEY, AdConfig3.ksBannerId);
                    PrefsUtils.writePref(context, KS_SPLASHID_KEY, AdConfig3.ksSplashId);
                    PrefsUtils.writePref(context, KS_REWARDID_KEY, AdConfig3.ksRewardId);
                    PrefsUtils.writePref(context, KS_XXLID_KEY, AdConfig3.ksXxlId);
                    PrefsUtils.writePref(context, KS_FULLSCREENVIDEOID_KEY, AdConfig3.ksFullScreenVideoId);
                } else if (ap.getType() == 4) {
                    AdConfig3.twAppId = ap.getAppId();
                    if (!TextUtils.isEmpty(ap.getCpId()))
                        AdConfig3.twCpId = ap.getCpId();
                    if (!TextUtils.isEmpty(ap.getBannerId()))
                        AdConfig3.twBannerId = ap.getBannerId();
                    if (!TextUtils.isEmpty(ap.getKpId()))
                        AdConfig3.twSplashId = ap.getKpId();
                    if (!TextUtils.isEmpty(ap.getJlSpId()))
                        AdConfig3.twRewardId = ap.getJlSpId();
                    if (!TextUtils.isEmpty(ap.getXxlId()))
                        AdConfig3.twXxlId = ap.getXxlId();
                    if (!TextUtils.isEmpty(ap.getSpId()))
                        AdConfig3.twFullScreenVideoId = ap.getSpId();

                    PrefsUtils.writePref(context, TW_APPID_KEY, AdConfig3.twAppId);
                    PrefsUtils.writePref(context, TW_CPPID_KEY, AdConfig3.twCpId);
                    PrefsUtils.writePref(context, TW_BANNERID_KEY, AdConfig3.twBannerId);
                    PrefsUtils.writePref(context, TW_SPLASHID_KEY, AdConfig3.twSplashId);
                    PrefsUtils.writePref(context, TW_REWARDID_KEY, AdConfig3.twRewardId);
                    PrefsUtils.writePref(context, TW_XXLID_KEY, AdConfig3.twXxlId);
                    PrefsUtils.writePref(context, TW_FULLSCREENVIDEOID_KEY, AdConfig3.twFullScreenVideoId);
                } else if (ap.getType() == 7) {
                    AdConfig3.csAppId = ap.getAppId();
                    if (!TextUtils.isEmpty(ap.getCpId()))
                        AdConfig3.csCpId = ap.getCpId();
                    if (!TextUtils.isEmpty(ap.getBannerId()))
                        AdConfig3.csBannerId = ap.getBannerId();
                    if (!TextUtils.isEmpty(ap.getKpId()))
                        AdConfig3.csSplashId = ap.getKpId();
                    if (!TextUtils.isEmpty(ap.getJlSpId()))
                        AdConfig3.csRewardId = ap.getJlSpId();
                    if (!TextUtils.isEmpty(ap.getXxlId()))
                        AdConfig3.csXxlId = ap.getXxlId();
                    if (!TextUtils.isEmpty(ap.getSpId()))
                        AdConfig3.csFullScreenVideoId = ap.getSpId();

                    PrefsUtils.writePref(context, CS_APPID_KEY, AdConfig3.csAppId);
                    PrefsUtils.writePref(context, CS_CPPID_KEY, AdConfig3.csCpId);
                    PrefsUtils.writePref(context, CS_BANNERID_KEY, AdConfig3.csBannerId);
                    PrefsUtils.writePref(context, CS_SPLASHID_KEY, AdConfig3.csSplashId);
                    PrefsUtils.writePref(context, CS_REWARDID_KEY, AdConfig3.csRewardId);
                    PrefsUtils.writePref(context, CS_XXLID_KEY, AdConfig3.csXxlId);
                    PrefsUtils.writePref(context, CS_FULLSCREENVIDEOID_KEY, AdConfig3.csFullScreenVideoId);

                } else if (ap.getType() == 8) {
                    // Type 8 reads only the app key and the reward id; the entry's other slot ids
                    // are ignored.
                    AdConfig3.mtAppId = ap.getAppId();
                    // app key comes as "appKey/userId", reward id as "rewardId/unitId"
                    if (!TextUtils.isEmpty(ap.getAppKey())) {
                        // For example, an app key "k1/u2" sets mtAppKey to "k1" and mtUserId to
                        // "u2". When the split yields a single piece, mtUserId keeps its earlier
                        // value, and pieces after the second are dropped.
                        ArrayList<String> sliceList = AdUtils.splitBy(ap.getAppKey(), "/");
                        AdConfig3.mtAppKey = sliceList.get(0);
                        if (sliceList.size() > 1) {
                            AdConfig3.mtUserId = sliceList.get(1);
                        }
                    }
                    if (!TextUtils.isEmpty(ap.getJlSpId())) {
                        // The reward id splits the same way: "r1/t2" sets mtRewardId to "r1" and
                        // mtUnitId to "t2".
                        ArrayList<String> sliceList = AdUtils.splitBy(ap.getJlSpId(), "/");
                        AdConfig3.mtRewardId = sliceList.get(0);
                        if (sliceList.size() > 1) {
                            AdConfig3.mtUnitId = sliceList.get(1);
                        }
                    }
                    // The user and unit ids are cached under their own keys, so the restore branch
                    // gets them back without splitting again.
                    PrefsUtils.writePref(context, MT_APPID_KEY, AdConfig3.mtAppId);
                    PrefsUtils.writePref(context, MT_APPKEY_KEY, AdConfig3.mtAppKey);
                    PrefsUtils.writePref(context, MT_REWARDID_KEY, AdConfig3.mtRewardId);
                    PrefsUtils.writePref(context, MT_USERID_KEY, AdConfig3.mtUserId);
                    PrefsUtils.writePref(context, MT_UNITID_KEY, AdConfig3.mtUnitId);
                }

            }
            // Drops the trailing comma, turning "3,1,8," into "3,1,8"; an empty list gives "".
            AdConfig3.requestOrder = requestOrder.substring(0, Math.max(0, requestOrder.length() - 1));
            // Cached so the restore branch can bring back the same order when a later fetch
            // returns no list.
            PrefsUtils.writePref(context, "requestorder", AdConfig3.requestOrder);
        } else {
            // Restore branch: every field is read back from the keys written above, and a field
            // that was never cached gets whatever readPref returns for a missing key.
            AdConfig3.gdtAppId = PrefsUtils.readPref(context, GDT_APPID_KEY);
            AdConfig3.gdtCpId = PrefsUtils.readPref(context, GDT_CPPID_KEY);
            AdConfig3.gdtBannerId = PrefsUtils.readPref(context, GDT_BANNERID_KEY);
            AdConfig3.gdtSplashId = PrefsUtils.readPref(context, GDT_SPLASHID_KEY);
            AdConfig3.gdtRewardId = PrefsUtils.readPref(context, GDT_REWARDID_KEY);
            AdConfig3.gdtXxlId = PrefsUtils.readPref(context, GDT_XXLID_KEY);
            AdConfig3.gdtFullScreenVideoId = PrefsUtils.readPref(context, GDT_FULLSCREENVIDEOID_KEY);

            AdConfig3.csjAppId = PrefsUtils.readPref(context, CSJ_APPID_KEY);
            AdConfig3.csjCpId = PrefsUtils.readPref(context, CSJ_CPPID_KEY);
            AdConfig3.csjBannerId = PrefsUtils.readPref(context, CSJ_BANNERID_KEY);
            AdConfig3.csjSplashId = PrefsUtils.readPref(context, CSJ_SPLASHID_KEY);
            AdConfig3.csjRewardId = PrefsUtils.readPref(context, CSJ_REWARDID_KEY);
            AdConfig3.csjXxlId = PrefsUtils.readPref(context, CSJ_XXLID_KEY);
            AdConfig3.csjFullScreenVideoId = PrefsUtils.readPref(context, CSJ_FULLSCREENVIDEOID_KEY);

            AdConfig3.xdAppId = PrefsUtils.readPref(context, XD_APPID_KEY);
            AdConfig3.xdAppKey = PrefsUtils.readPref(context, XD_APPKEY_KEY);
            AdConfig3.xdCpId = PrefsUtils.readPref(context, XD_CPPID_KEY);
            AdConfig3.xdBannerId = PrefsUtils.readPref(context, XD_BANNERID_KEY);
            AdConfig3.xdSplashId = PrefsUtils.readPref(context, XD_SPLASHID_KEY);
            AdConfig3.xdRewardId = PrefsUtils.readPref(context, XD_REWARDID_KEY);
            AdConfig3.xdXxlId = PrefsUtils.readPref(context, XD_XXLID_KEY);
            AdConfig3.xdFullScreenVideoId = PrefsUtils.readPref(context, XD_FULLSCREENVIDEOID_KEY);

            AdConfig3.ymAppId = PrefsUtils.readPref(context, YM_APPID_KEY);
            AdConfig3.ymRewardId = PrefsUtils.readPref(context, YM_REWARDID_KEY);
            AdConfig3.ymSplashId = PrefsUtils.readPref(context, YM_SPLASHID_KEY);
            AdConfig3.ymXxlId = PrefsUtils.readPref(context, YM_XXLID_KEY);
            AdConfig3.ymBannerId = PrefsUtils.readPref(context, YM_BANNERID_KEY);
            AdConfig3.ymCpId = PrefsUtils.readPref(context, YM_CPPID_KEY);
            AdConfig3.ymFullScreenVideoId = PrefsUtils.readPref(context, YM_FULLSCREENVIDEOID_KEY);

            AdConfig3.ksAppId = PrefsUtils.readPref(context, KS_APPID_KEY);
            AdConfig3.ksRewardId = PrefsUtils.readPref(context, KS_REWARDID_KEY);
            AdConfig3.ksSplashId = PrefsUtils.readPref(context, KS_SPLASHID_KEY);
            AdConfig3.ksXxlId = PrefsUtils.readPref(context, KS_XXLID_KEY);
            AdConfig3.ksBannerId = PrefsUtils.readPref(context, KS_BANNERID_KEY);
            AdConfig3.ksCpId = PrefsUtils.readPref(context, KS_CPPID_KEY);
            AdConfig3.ksFullScreenVideoId = PrefsUtils.readPref(context, KS_FULLSCREENVIDEOID_KEY);

            AdConfig3.twAppId = PrefsUtils.readPref(context, TW_APPID_KEY);
            AdConfig3.twRewardId = PrefsUtils.readPref(context, TW_REWARDID_KEY);
            AdConfig3.twSplashId = PrefsUtils.readPref(context, TW_SPLASHID_KEY);
            AdConfig3.twXxlId = PrefsUtils.readPref(context, TW_XXLID_KEY);
            AdConfig3.twBannerId = PrefsUtils.readPref(context, TW_BANNERID_KEY);
            AdConfig3.twCpId = PrefsUtils.readPref(context, TW_CPPID_KEY);
            AdConfig3.twFullScreenVideoId = PrefsUtils.readPref(context, TW_FULLSCREENVIDEOID_KEY);

            AdConfig3.csAppId = PrefsUtils.readPref(context, CS_APPID_KEY);
            AdConfig3.csRewardId = PrefsUtils.readPref(context, CS_REWARDID_KEY);
            AdConfig3.csSplashId = PrefsUtils.readPref(context, CS_SPLASHID_KEY);
            AdConfig3.csXxlId = PrefsUtils.readPref(context, CS_XXLID_KEY);
            AdConfig3.csBannerId = PrefsUtils.readPref(context, CS_BANNERID_KEY);
            AdConfig3.csCpId = PrefsUtils.readPref(context, CS_CPPID_KEY);
            AdConfig3.csFullScreenVideoId = PrefsUtils.readPref(context, CS_FULLSCREENVIDEOID_KEY);

            AdConfig3.mtAppId = PrefsUtils.readPref(context, MT_APPID_KEY);
            AdConfig3.mtAppKey = PrefsUtils.readPref(context, MT_APPKEY_KEY);
            AdConfig3.mtRewardId = PrefsUtils.readPref(context, MT_REWARDID_KEY);
            AdConfig3.mtUserId = PrefsUtils.readPref(context, MT_USERID_KEY);
            AdConfig3.mtUnitId = PrefsUtils.readPref(context, MT_UNITID_KEY);

            // A null or empty cached order is replaced by all eight type codes in ascending order,
            // which includes the "" written after an empty list.
            AdConfig3.requestOrder = PrefsUtils.readPref(context, "requestorder");
            if (AdConfig3.requestOrder == null || AdConfig3.requestOrder.equals("")) {
                AdConfig3.requestOrder = "1,2,3,4,5,6,7,8";
            }
        }
        // The SDKs are started with AdConfig2.appContext, not the context parameter. Each init
        // returns early on an empty id and leaves its guard false.
        if (AdUtils.isSupportedSdk(SdkTypeEnum.GDT)) {
            initGdt(AdConfig2.appContext, AdConfig3.gdtAppId);
        }
        if (AdUtils.isSupportedSdk(SdkTypeEnum.MTG)) {
            initMintegral(AdConfig2.appContext, AdConfig3.mtAppId, AdConfig3.mtAppKey);
        }
        if (AdUtils.isSupportedSdk(SdkTypeEnum.XD)) {
            // The XD config is rebuilt from the current fields and handed to XDAPI on every call
            // that reaches here, so it reflects the latest list or cache.
            com.obnero.bean.AdConfig adConfig = new com.obnero.bean.AdConfig();
            adConfig.setAppId(AdConfig3.xdAppId);
            adConfig.setAppKey(AdConfig3.xdAppKey);
            adConfig.setSlotidBanner(AdConfig3.xdBannerId);
            adConfig.setSlotidCp(AdConfig3.xdCpId);
            adConfig.setSlotidSplash(AdConfig3.xdSplashId);
            adConfig.setSlotidXxl(AdConfig3.xdXxlId);
            adConfig.setSlotidRewardVideo(AdConfig3.xdRewardId);
            XDAPI.setAdConfig(adConfig);
        }

        // Enabled when at least one of the eight app ids is non-empty, whether or not any SDK
        // start succeeded and whether or not that network's slot ids are set. Example: ksAppId =
        // "5001" with every other id empty gives enableFlag true and onSuccess.
        if (TextUtils.isEmpty(AdConfig3.xdAppId) && TextUtils.isEmpty(AdConfig3.csjAppId)
                 && TextUtils.isEmpty(AdConfig3.gdtAppId)
                 && TextUtils.isEmpty(AdConfig3.twAppId) && TextUtils.isEmpty(AdConfig3.ksAppId)
                 && TextUtils.isEmpty(AdConfig3.ymAppId) && TextUtils.isEmpty(AdConfig3.csAppId)
                 && TextUtils.isEmpty(AdConfig3.mtAppId)) {
            AdConfig2.enableFlag = false;
            if (initStatusListener != null) {
                initStatusListener.onFail("sdk初始化数据失败");
            }
        }else {
            AdConfig2.enableFlag = true;
            if (initStatusListener != null) {
                initStatusListener.onSuccess();
            }
        }
    }


}
