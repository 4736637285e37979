/*
 * Helpers for XD ad views and clicks: dp conversion, the top activity from ActivityTracker, device
 * and channel ids from DeviceProperty, and the app key in AdStorage. The rest are intents for
 * apps, deep links, urls, the AActivity landing page and APK installs. The intent methods add
 * FLAG_ACTIVITY_NEW_TASK so that they can start from a non-activity Context.
 */
package app.ad.click;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.obnero.ui.AActivity;

import ad.sdk.init.ActivityTracker;
import app.splash.timer.SplashLoadTimer;

import java.io.File;

/**
 * Device, app and navigation helpers of the XD ad platform.
 */
public final class AppUtils {

    /**
     * Passed to FileProvider.getUriForFile, so it must equal the authority of the provider
     * declared for the app; installApk uses it only on Android N and later.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.singsh.jnrjl.fileprovider";

    /**
     * Implemented by the timer a landing page is opened with.
     */
    public interface TimeoutListener {
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getTopActivity();
    }

    public static String getImsi(Context context) {
        return com.common.bean.DeviceProperty.getImsi(context);
    }

    public static String getUuid(Context context) {
        // The value returned is DeviceProperty's IMEI reading.
        return com.common.bean.DeviceProperty.getImei(context);
    }

    public static String getChannelId(Context context) {
        // context is not used; the id comes from the DeviceProperty singleton.
        return com.common.bean.DeviceProperty.getInstance().getChannelId();
    }

    public static void saveAppKey(Context context, String appKey) {
        AdStorage.putSetting(context, "appKey", appKey);
    }

    public static String readAppKey(Context context) {
        return AdStorage.getSetting(context, "appKey");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name returns false without asking the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the false path.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null for a missing package or one without a launcher
        // activity; that case is only logged.
        if (intent == null) {
            DebugLog.logDebug("launchApp no launch intent " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True when an app took the deep link.
     */
    public static boolean openDeepLink(Context context, String deeplink) {
        if (TextUtils.isEmpty(deeplink)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking resolveActivity first makes an unhandled scheme return false instead of
            // throwing. The catch covers failures from parsing and from startActivity.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DebugLog.logDebug("openDeepLink " + e.getMessage());
            return false;
        }
    }

    /**
     * Hands the url to whichever app handles it (browser, market, other schemes).
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only ActivityNotFoundException is caught here; any other exception from
            // startActivity reaches the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.logDebug("openUrl " + e.getMessage());
        }
    }

    public static void openHtmlLanding(Context context, String html, SplashLoadTimer timer, int closeRate1, int closeRate2) {
        // The page content travels under the extra "html"; openUrlLanding uses "url" instead.
        openLanding(context, "html", html, timer, closeRate1, closeRate2);
    }

    public static void openUrlLanding(Context context, String url, SplashLoadTimer timer, int closeRate1, int closeRate2) {
        openLanding(context, "url", url, timer, closeRate1, closeRate2);
    }

    /**
     * Shows the landing page in AActivity; the timer's task reports the landing once it has been
     * up for the timer's time.
     */
    public static void openLanding(Context context, String key, String value, SplashLoadTimer timer, int closeRate1, int closeRate2) {
        Intent intent = new Intent(context, AActivity.class);
        intent.putExtra("type", AActivity.TYPE_WEB);
        intent.putExtra(key, value);
        intent.putExtra("closeRate1", closeRate1);
        intent.putExtra("closeRate2", closeRate2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (timer != null) {
            // The delay counts from this call, once startActivity has been requested, not from
            // when the page becomes visible. A null timer posts nothing.
            timer.handler.postDelayed(timer.timeoutTask, timer.timeoutMillis);
        }
    }

    public static void installApk(Context context, File file) {
        // A null or missing file returns without starting anything.
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
