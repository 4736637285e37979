/*
 * Prepares shared services at startup. The file downloader is always configured, while
 * device-information gathering and the ad SDK start only after an isAgree flag of true has been
 * stored in preferences.
 */
package app.ad.shell;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.infocollect.InfoInitTask;
import app.infocollect.InfoState;
import app.support.DelayedTaskExecutor;
import app.util2.AppUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import com.valdavo.YSDKInit;

public class SdkInit {
    public static boolean isAgreed() {
        // A blank name maps to the spUtils file in SpUtils. The flag reads false until something
        // stores true.
        return SpUtils.getInstance("", 0).preferences.getBoolean("isAgree", false);
    }
    public static void init(Application ctx) {
        AppUtils.appContext = ctx.getApplicationContext();
        DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(ctx);
        FileDownloadUrlConnection.Configuration httpBuilder = new FileDownloadUrlConnection.Configuration();
        // Both timeouts are in milliseconds, so a download gives up after 15 seconds without a
        // connection or without data.
        httpBuilder.connectTimeout(15000).readTimeout(15000);
        builder.connectionCreator(new FileDownloadUrlConnection.Creator(httpBuilder));
        // Everything below gathers device details and is skipped until agreement; the downloader
        // setup above runs either way.
        if (!isAgreed()) {
            return;
        }
        ctx.registerReceiver(InfoState.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Each value is filled only while it is still null, so a repeated init keeps earlier
        // results; the battery receiver above is registered again on every call, though.
        if (InfoState.buildProp == null) InfoState.buildProp = AppUtils.fieldsToMap(new Build());
        if (InfoState.advertisingId == null) InfoState.advertisingId = AppUtils.getAdvertisingIdReflective(ctx);
        if (InfoState.telephonyInfo == null) {
            TelephonyManager tManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tManager != null) InfoState.telephonyInfo = AppUtils.objectToMap(tManager);
        }
        // Further setup is handed to InfoInitTask through DelayedTaskExecutor, with 5.0f given as
        // the delay.
        DelayedTaskExecutor.schedule(new InfoInitTask(ctx, null), 5.0f);
    }
    /**
     * 初始化SDK
     * @param context application
     */
    public static void initYsdk(Application context) {
        //关闭打印
        YSDKInit.setIsDebug(false);
        // The outcome is reported to SdkInitListener, which only logs it.
        YSDKInit.init(context, "YOUR_YSDK_APP_ID", "default", new SdkInitListener());
    }
}
