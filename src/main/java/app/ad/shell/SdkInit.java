package app.ad.shell;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import app.infocollect.InfoInitTask;
import app.infocollect.InfoState;
import app.support.DelayedTaskExecutor;
import app.support.ReservedHolder;
import app.support.SystemPropertyKeys;
import app.lib.core.hub.NetworkHub;
import app.lib.core.http.HttpConfig;
import app.lib.core.service.ServiceConfig;
import app.lib.core.util.AppUtils;

import com.valdavo.YSDKInit;

public class SdkInit {
    public static boolean isAgreed() {
        return SpUtils.getInstance("", 0).preferences.getBoolean("isAgree", false);
    }
    public static void init(Application ctx) {
        AppUtils.appContext = ctx.getApplicationContext();
        ServiceConfig.Builder builder = new ServiceConfig.Builder();
        NetworkHub.Holder.instance.apply(builder);
        HttpConfig.Builder httpBuilder = new HttpConfig.Builder();
        httpBuilder.connectTimeout = httpBuilder.readTimeout = 15000;
        builder.httpFactory = new HttpConfig.Factory(httpBuilder);
        if (!isAgreed()) {
            return;
        }
        ctx.registerReceiver(InfoState.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (InfoState.buildProp == null) InfoState.buildProp = AppUtils.fieldsToMap(new SystemPropertyKeys());
        if (InfoState.cpuInfo == null) InfoState.cpuInfo = AppUtils.objectToMap(new ReservedHolder());
        if (InfoState.telephonyInfo == null) {
            TelephonyManager tManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tManager != null) InfoState.telephonyInfo = AppUtils.getAdvertisingIdReflective(tManager);
        }
        DelayedTaskExecutor.schedule(new InfoInitTask(ctx, null), 5.0f);
    }
    /**
     * 初始化SDK
     * @param context application
     */
    public static void initYsdk(Application context) {
        //关闭打印
        YSDKInit.setIsDebug(false);
        YSDKInit.init(context, "YOUR_YSDK_APP_ID", "default", new SdkInitListener());
    }
}
