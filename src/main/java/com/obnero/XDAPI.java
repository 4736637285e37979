/*
 * Static entry point for an ad SDK. init stores the Application, starts a device-identifier
 * library, and sets up the HTTP and SDK singletons; setAdConfig copies slot IDs into AdSettings.
 * Most later calls reach the shared AdSdk through getInstance(null) and post delayed tasks to its
 * handler, or add splash views. Reward video goes loadRewardVideo to loadApiVideo to
 * getRewardVideo, keeping the result in the static rewardVideo that showRewardVideo plays. inspect
 * and onBackPress share a SharedPreferences timestamp that limits a dialog of download records to
 * once every 10 minutes.
 */
package com.obnero;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bun.miitmdid.core.JLibrary;
import com.obnero.bean.AdConfig;
import com.obnero.listener.AdListener;
import com.obnero.listener.NativeListener;
import com.obnero.listener.RewardVideoListener;
import com.obnero.listener.VideoLoadListener;
import com.obnero.listener.VideoPlayListener;
import com.obnero.ui.AActivity;
import com.obnero.view.XDSplashView;
import com.obnero.witget.NativeViewManager;
import com.obnero.witget.RewardVideo;

import app.reward.RewardListenerImpl;
import app.ad.config.AdSettings;
import ad.manager.AdSdk;
import ad.manager.AdViewManager;
import ad.manager.AdDelayedLoadTask;
import ad.manager.AdDelayedShowTask;
import ad.manager.RewardVideoManager;
import app.net.AdHttpManager;
import app.callback.AdDatabase;
import app.callback.DownloadRecord;
import app.ad.click.AppUtils;
import app.util.DebugLog;
import app.ad.view.NotInstalledDialogView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XDAPI {

    /**
     * Set by init and null until init runs.
     */
    public static Application app;

    public static void init(Application application, String appId) {
        app = application;
        // A failure here is only printed, so HTTP and SDK setup still run.
        try {
            JLibrary.InitEntry(app.getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }
        AdHttpManager.init(app);
        AdSdk.getInstance(app, appId);
    }

    public static void setIsDebug(boolean isDebug) {
        AdSettings.isDebug = isDebug;
    }

    /**
     * appId is always overwritten, even when empty; each slot ID is replaced only when non-empty.
     * So an empty bannerSlotId in config keeps the previous banner slot.
     */
    public static void setAdConfig(@NonNull AdConfig config) {
        AdSettings.appId = config.getAppId();
        if (!TextUtils.isEmpty(config.getAppKey())) AdSettings.appKey = config.getAppKey();
        if (!TextUtils.isEmpty(config.getSlotidBanner()))
            AdSettings.bannerSlotId = config.getSlotidBanner();
        if (!TextUtils.isEmpty(config.getSlotidCp()))
            AdSettings.cpSlotId = config.getSlotidCp();
        if (!TextUtils.isEmpty(config.getSlotidRewardVideo()))
            AdSettings.rewardVideoSlotId = config.getSlotidRewardVideo();
        if (!TextUtils.isEmpty(config.getSlotidSplash()))
            AdSettings.splashSlotId = config.getSlotidSplash();
        if (!TextUtils.isEmpty(config.getSlotidXxl()))
            AdSettings.xxlSlotId = config.getSlotidXxl();
    }

    public static void show(Context context) {
        AdSdk.getInstance(context, null);
    }

    /**
     * Both showCP and banner wait 300 ms on the SDK handler before their task runs, and the task
     * gets the listener.
     */
    public static void showCP(final AdListener adListener) {
        AdSdk adSdk = AdSdk.getInstance(null);
        adSdk.handler.postDelayed(new AdDelayedShowTask(adSdk, adListener), 300L);
    }

    public static void banner(ViewGroup container, AdListener adListener) {
        AdSdk adSdk = AdSdk.getInstance(null);
        adSdk.handler.postDelayed(new AdDelayedLoadTask(adSdk, container, adListener), 300L);
    }

    /**
     * The manager is created lazily if needed. When no banner is current, nothing else happens,
     * and after clearing, currentBanner is null, so a second call does nothing.
     */
    public static void closeBanner() {
        AdSdk.getInstance(null);
        if (AdViewManager.instance == null) {
            AdViewManager.instance = new AdViewManager();
        }
        AdViewManager manager = AdViewManager.instance;
        AdViewManager.BannerHolder current = manager.currentBanner;
        if (current != null) {
            // Drop the activity entry that still points at the current banner
            if (manager.bannerMap.containsValue(current)) {
                Iterator<Map.Entry<Activity, AdViewManager.BannerHolder>> iterator = manager.bannerMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Activity key = iterator.next().getKey();
                    AdViewManager.BannerHolder holder = manager.bannerMap.get(key);
                    if (holder != null && holder.equals(manager.currentBanner)) {
                        // Removing through the map during iteration would make another
                        // iterator.next() throw ConcurrentModificationException, so the loop stops
                        // right after the single removal.
                        manager.bannerMap.remove(key);
                        break;
                    }
                }
            }
            AdViewManager.BannerHolder banner = manager.currentBanner;
            // Either view in the holder may be null; each one present is emptied.
            ViewGroup container = banner.container;
            if (container != null) {
                container.removeAllViews();
            }
            RelativeLayout layout = banner.layout;
            if (layout != null) {
                layout.removeAllViews();
            }
            manager.currentBanner = null;
        }
    }

    public static void showSplash(@NonNull Activity activity, @NonNull ViewGroup parent, AdListener adListener) {
        // The splash view goes into the caller's own layout, unlike the Context overload, which
        // opens a separate activity.
        XDSplashView xdSplashView = new XDSplashView(activity, "", adListener);
        parent.addView(xdSplashView);
    }

    public static void showSplash(Context context, AdListener adListener) {
        AActivity.adListener = null;
        // Only one static listener is kept, so a second call replaces the first's listener.
        AActivity.adListener = adListener;
        Intent intent = new Intent(context, AActivity.class);
        intent.putExtra("type", AActivity.TYPE_AD);
        // NEW_TASK lets this start from a non-activity context such as the Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getVersion() {
        return "1.0.0";
    }

    /**
     * Same check as onBackPress, but without showing anything or updating the timestamp. Example:
     * shown at T, it returns false at T+5 min and true at T+10 min if records exist. If it was
     * never shown, the default 0 passes the time test.
     */
    public static boolean inspect() {
        AdSdk adSdk = AdSdk.getInstance(null);
        long lastShowTime = adSdk.context.getSharedPreferences("x3", Context.MODE_PRIVATE).getLong("backMenuLastShowTime", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        DebugLog.log("onBackPress needToShowRecord currentTime:" + currentTimeMillis + ",LastShowTime:" + lastShowTime
                + ",backMenuInterval:600000");
        return currentTimeMillis >= lastShowTime + 600000L && AdDatabase.getInstance(adSdk.context).getRecords().size() != 0;
    }

    public static boolean onBackPress() {
        AdSdk adSdk = AdSdk.getInstance(null);
        Context context = adSdk.context;
        boolean shown = false;
        long lastShowTime = context.getSharedPreferences("x3", Context.MODE_PRIVATE).getLong("backMenuLastShowTime", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        DebugLog.log("onBackPress currentTime:" + currentTimeMillis + ",LastShowTime:" + lastShowTime + ",backMenuInterval:600000");
        // The record dialog is shown at most once every 10 minutes
        if (currentTimeMillis >= lastShowTime + 600000L) {
            List<DownloadRecord> records = AdDatabase.getInstance(adSdk.context).getRecords();
            if (records.size() != 0) {
                System.currentTimeMillis();
                NotInstalledDialogView.showUninstalledDialog(records);
                // The timestamp is written only when the dialog appears; with no records, the next
                // back press checks again. commit writes synchronously.
                adSdk.context.getSharedPreferences("x3", Context.MODE_PRIVATE).edit().putLong("backMenuLastShowTime", currentTimeMillis).commit();
                shown = true;
            }
        }
        return shown;
    }

    public static void loadRewardVideo(final VideoLoadListener videoLoadListener) {
        Activity topActivity = AppUtils.getTopActivity();
        if (topActivity == null) {
            if (videoLoadListener != null) {
                videoLoadListener.onError("activity 为空");
            }
        } else {
            // loadApiVideo repeats the top-activity check, so the error path exists in both
            // methods.
            loadApiVideo(videoLoadListener);
        }
    }

    public static RewardVideo rewardVideo;

    public static void loadApiVideo(final VideoLoadListener videoLoadListener) {
        Activity topActivity = AppUtils.getTopActivity();
        if (topActivity == null) {
            if (videoLoadListener != null) {
                videoLoadListener.onError("activity 为空");
            }
        } else {
            // Each load replaces rewardVideo and the manager's listener, dropping any earlier
            // loaded video.
            rewardVideo = getRewardVideo(new RewardListenerImpl(videoLoadListener));
            rewardVideo.loadMulti(topActivity);
        }
    }

    public static VideoPlayListener playListener;

    /**
     * Needs a prior load; the listener is kept in playListener, replacing any earlier one.
     */
    public static void showRewardVideo(VideoPlayListener listener) {
        RewardVideo rewardVideo = XDAPI.rewardVideo;
        if (rewardVideo == null) {
            if (listener != null) {
                listener.onError("请重新请求激励视频广告");
            }
        } else {
            playListener = listener;
            rewardVideo.showMulti();
        }
    }

    public static void loadNative(Activity activity, final NativeListener nativeListener) {
        if (activity == null) {
            if (nativeListener != null) {
                nativeListener.onError("activity为空");
            }
            return;
        }
        NativeViewManager manager = new NativeViewManager(nativeListener);
        manager.loadAd(activity, "");
    }

    /**
     * Always creates a new RewardVideo and installs the listener on the shared manager before
     * returning it.
     */
    public static RewardVideo getRewardVideo(RewardVideoListener rewardVideoListener) {
        RewardVideoManager rewardVideoManager = RewardVideoManager.getInstance();
        rewardVideoManager.rewardListener = rewardVideoListener;
        rewardVideoManager.rewardVideo = new RewardVideo();
        return rewardVideoManager.rewardVideo;
    }
}
