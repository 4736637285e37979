/*
 * Handles an ad click by first rewriting macros in the ad's click URL, then reporting click
 * tracking, and then trying the deeplink. If there is no deeplink, or it fails to open, action
 * type 1 goes to openApp and action type 2 goes to openLanding. openApp either launches an
 * installed app or installs a cached or downloaded APK. When a callback is given, its owner's
 * jumpFlags record whether the user left the app (resumeJump) or a timer should move on
 * (timerJump). Network reporting is queued on the AdSdk executor as OpenAppTask or ClickTask, so
 * it runs off the calling thread.
 */
package app.ad.click;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnero.XDAPI;
import com.obnero.bean.Ad;
import com.obnero.bean.AdTrackType;

import app.callback.ApkDownloadListener;
import app.callback.DownloadFiles;
import app.callback.DownloadManager;
import app.net.AdHttpManager;
import app.net.TrackManager;
import app.splash.timer.SplashLoadTimer;
import app.splash.ui.AdClickCallback;
import ad.manager.AdSdk;

import java.io.File;

/**
 * 广告点击处理器
 * 负责处理所有广告的点击逻辑，包括应用跳转、浏览器打开、下载等
 * 异步任务交由线程池执行
 */
public final class AdClickHandler {

    static {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Declares no methods, yet every non-null instance is cast to AdClickCallback, so callers must
     * pass an AdClickCallback or null; any other implementation throws ClassCastException.
     */
    public interface JumpCallback {

    }


    /**
     * The click URL is replaced before anything reads it, so the file lookup, download and landing
     * page all use the substituted URL. Tracking type 15 is reported on every click, even when the
     * ad has no deeplink.
     */
    public static void handleClick(Ad ad, int position, Context context, TrackManager.PlayProgress playProgress, JumpCallback callback) {
        ad.setClickUrl(TrackManager.replaceMacrosSimple(ad.getClickUrl()));
        // 上报点击相关的埋点
        TrackManager.trackByType(ad.getTracks(), AdTrackType.CLICK);
        // 上报尝试拉起deeplink的埋点
        TrackManager.trackByTypeWithListener(ad.getTracks(), 15, playProgress);

        // 根据 actionType 处理点击
        // 优先级：
        // 1 deeplink 跳转,deeplink 跳转失败后执行 actiontyprd 指定的交互逻辑([1,直接下载拉起apk]，[2,打开落地页])
        // 2  如果 actionType=1 判断应用是否已安装，如果已安装则直接拉起，如果没有安装则启动下载，下载完成后自动安装
        // 3 actionType=2,打开落地页链接
        if (!TextUtils.isEmpty(ad.getDeeplink())){
            //尝试拉起deeplink
            boolean deeplinkSuccess = AppUtils.openDeepLink(context, ad.getDeeplink() );
            // The two flags are always opposite here: a successful deeplink gives resumeJump true
            // and timerJump false, and a failed one the reverse. openApp may later set them again
            // if the target app turns out to be installed.
            if(callback != null){
                AdClickCallback clickCallback  =(AdClickCallback)callback;
                clickCallback.owner.jumpFlags.resumeJump = deeplinkSuccess;
                clickCallback.owner.jumpFlags.timerJump = !deeplinkSuccess;
            }
            DebugLog.logDebug("getDeeplink "+ad.getDeeplink() + "success "+deeplinkSuccess);
            // Only a successful deeplink is reported, and only the reward-video slot passes
            // playProgress along. A failed deeplink whose action type is neither 1 nor 2 ends the
            // click with nothing more done.
            if (deeplinkSuccess){
                // 上报deeplink拉起成功的埋点
                if (position == AdHttpManager.SLOT_REWARD_VIDEO){
                   // 此类广告位带回调上报
                    TrackManager.trackByTypeWithListener(ad.getTracks(), AdTrackType.DEEPLINK_SUCC, playProgress);
                }else{
                    TrackManager.trackByType(ad.getTracks(), AdTrackType.DEEPLINK_SUCC);
                }
            }else if(ad.getActionType() == 1){
                // deeplink拉起失败，根据 actionType 进行跳转
                openApp(ad, position, context, callback);
            }else if(ad.getActionType() == 2){
                openLanding(ad, position, context);
            }
        } else if (ad.getActionType() == 1) {
            // Without a deeplink the callback flags are left alone here; only openApp's
            // installed-app branch sets them.
            openApp(ad, position, context, callback);
        }else if(ad.getActionType() == 2){
            // 打开落地页链接
            openLanding(ad, position, context);
        }
    }


    /**
     * 打开应用
     */
    public static void openApp(Ad ad, int position,Context context, JumpCallback callback) {
        // 检查应用是否已安装
        if (AppUtils.isAppInstalled(context, ad.getPackageName())) {
            // 应用已安装，直接启动
            AppUtils.launchApp(context, ad.getPackageName());
                        // 设置跳转标志
            if(callback != null){
                // Launching an installed app means the user leaves, so resumeJump is set and
                // timerJump cleared, the same as after a successful deeplink.
                AdClickCallback clickCallback  =(AdClickCallback)callback;
                clickCallback.owner.jumpFlags.resumeJump = true;
                clickCallback.owner.jumpFlags.timerJump = false;
            }
            // 异步发送请求
            AdSdk.getInstance(null);
            AdSdk.getExecutor().execute(new OpenAppTask(ad, position));
        } else {
            // 应用未安装，进行下载
            DebugLog.logDebug("openApp getClickPosition " + ad.getClickPosition());
            // With click position 1, only the click request is queued; no toast is shown, no file
            // is checked and no download starts in this branch.
            if (ad.getClickPosition() == 1) {
                // 异步发送应用点击相关的接口
                AdSdk.getInstance(null);
                AdSdk.getExecutor().execute(new ClickTask(ad, position));
            } else {
                // 显示下载提示
                Toast toast = TextUtils.isEmpty(ad.getAppName()) ? Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT) : Toast.makeText(context, "开始下载" + ad.getAppName(), Toast.LENGTH_SHORT);
                toast.show();

                // The APK file is derived from the click URL, so an earlier download of the same
                // URL is reused. Tracking types 5 and 20 are reported with the ad's clickid and
                // dstlink, the APK is installed, and the method returns before starting a new
                // download.
                File file = DownloadFiles.getApkFile(ad.getClickUrl());
                if (file.exists()) {
                    // 文件已存在，上报埋点后直接安装
                    TrackManager.trackWithIds(ad.getTracks(), 5, ad.clickid, ad.dstlink);
                    TrackManager.trackWithIds(ad.getTracks(), 20, ad.clickid, ad.dstlink);
                    // 安装APK
                    AppUtils.installApk(context, file);
                    return;
                }
                // 开始下载
                ApkDownloadListener apkDownloadListener = new ApkDownloadListener(context, ad, position);
                // A fresh listener is created for each download and carries the context, ad and
                // slot position.
                DownloadManager.getInstance(XDAPI.app).startAdDownload(ad, apkDownloadListener);
            }
        }
    }

    /**
     * 打开落地页
     */
    public static void openLanding(Ad ad, int pos,Context context) {
        // 打开应用网页或浏览器
        if (!TextUtils.isEmpty(ad.getHtmlBody())) {
            // 使用HTML内容打开
            AppUtils.openHtmlLanding(context, ad.getHtmlBody(),new SplashLoadTimer(ad,pos),ad.closeRate1,ad.closeRate2);
        } else {
            // 使用URL打开
            AppUtils.openUrlLanding(context, ad.getClickUrl(),new SplashLoadTimer(ad,pos),ad.closeRate1,ad.closeRate2);
        }
    }

}
