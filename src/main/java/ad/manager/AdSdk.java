/*
 * Process-wide entry point of the ad SDK: getInstance keeps one AdSdk holding the application
 * context, the app key, a handler and a shared 20-thread pool, and the constructor does all setup.
 * Setup starts a library, sets hidden-API flags by reflection, stores or restores the app key,
 * initialises the HTTP and download managers and registers a broadcast receiver. Most steps have
 * their own try, so a failure only prints a stack trace and later steps still run.
 * checkPermissions reports whether every permission in AActivity.permissionList is granted.
 */
package ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.obnero.listener.AdListener;
import com.obnero.ui.AActivity;

import app.callback.DownloadManager;
import app.ad.click.AppUtils;
import app.ad.click.DebugLog;
import app.net.AdHttpManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 广告获取类
 */

public final class AdSdk {
    /**
     * Replaced by getInstance when a context arrives after an instance was built without one.
     */
    public static AdSdk instance;
    public Context context;
    public String appKey;
    public AdListener adListener;
    /**
     * Assigned both by getExecutor and by the constructor, so each new AdSdk replaces the pool
     * held before.
     */
    public static Executor executor;
    /**
     * Made during construction, so it posts to the looper of the thread that built the instance;
     * the delayed show and load tasks post onto it.
     */
    public Handler handler = new Handler();
    public PackageAddedReceiver receiver;

    public static AdSdk getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * The appKey argument is used only when a new instance is built; otherwise the existing
     * instance is returned unchanged.
     */
    public static AdSdk getInstance(Context context, String appKey) {
        // An instance made before init (with no context) is made again once a context comes.
        if (instance == null || instance.context == null && context != null) {
            instance = new AdSdk(context, appKey);
        }
        return instance;
    }

    /**
     * Builds the 20-thread pool when no AdSdk has been constructed yet.
     */
    public static Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(20);
        }
        return executor;
    }

    public AdSdk(Context context, String appKey) {
        try {
            try {
                // In its own try so a failure here does not stop the rest of setup.
                JLibrary.InitEntry(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null context throws here; the outer catch prints it, this.context stays null and
            // every later step is skipped. Example: getInstance(null) as a first call yields such
            // an instance, which getInstance with a real context then replaces.
            this.context = context.getApplicationContext();
            // 通过反射处理系统隐藏 API 相关的限制与警告
            try {
                // Looks up a hidden constructor by reflection and makes it accessible; any failure
                // is only printed.
                Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class).setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                // Gets the current ActivityThread through its hidden static method and sets its
                // mHiddenApiWarningShown flag to true, marking the hidden-API warning as already
                // shown.
                Class clazz = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                Object activityThread = currentActivityThread.invoke(null);
                Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replaces any pool made earlier by getExecutor.
            executor = Executors.newFixedThreadPool(20);
            // A non-empty key is saved for later runs; a null or empty key falls back to the key
            // saved before.
            if (!TextUtils.isEmpty(appKey)) {
                this.appKey = appKey;
                AppUtils.saveAppKey(context, appKey);
            } else {
                this.appKey = AppUtils.readAppKey(context);
            }
            // Receives the application context, while DownloadManager below gets the context as
            // passed.
            AdHttpManager.init(this.context);
            DownloadManager.getInstance(context);
            //package接受
            if (null == receiver) {
                receiver = new PackageAddedReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // With a data scheme set, this filter only matches intents carrying a package URI,
                // so connectivity broadcasts, which carry no data, arrive through the second
                // registration.
                intentFilter.addDataScheme("package");
                this.context.registerReceiver(receiver, intentFilter);
                IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                this.context.registerReceiver(receiver, connectivityFilter);
            }
            //检查权限
            try {
                // Gets the raw context: an Activity is checked directly, any other context by
                // reflection.
                checkPermissions(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 权限检查方法
     *
     * @return 所需权限是否均已授予
     */
    public static boolean checkPermissions(Context context) throws ClassNotFoundException {
        DebugLog.logDebug("sdkint>>" + Build.VERSION.SDK_INT);
        // Below API 23 permissions are granted at install time, so the check passes at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> deniedPermissions = new ArrayList<>();
        if (context instanceof Activity) {

            Activity activity = (Activity) context;
            //检查授权
            for (String permission : AActivity.permissionList) {
                int grantCode = ContextCompat.checkSelfPermission(activity, permission);
                if (grantCode != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }

        } else {
            // 使用反射来进行权限检查
            try {
                // Any exception, such as the support class being absent, ends the loop silently
                // and keeps only the permissions collected so far.
                Class<?> cls = Class.forName("android.support.v4.content.ContextCompat");
                Method method = cls.getMethod("checkSelfPermission", new Class[]{Context.class, String.class});
                for (String permission : AActivity.permissionList) {
                    int grantCode = (Integer) method.invoke(null, new Object[]{context, permission});
                    if (grantCode != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }


            } catch (Exception e) {
            }
        }
        DebugLog.logDebug("needrequest>>" + deniedPermissions);
        // Example: with every permission granted the list is empty and true is returned before any
        // launcher lookup.
        if (deniedPermissions.size() == 0) {
            return true;
        }
        // Reads the class name of the app's launcher activity from its launch intent.
        String className = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
        DebugLog.logDebug("entrance >>" + className);
        // A ClassNotFoundException here goes to the caller, which is why the method declares it.
        Class.forName(className);
        // Example: for a class name a.b.Main this logs Main.
        DebugLog.logDebug("simplename>>" + className.substring(className.lastIndexOf(".") + 1));
        // Only reports the denied state; no permission request is made here.
        return false;
    }

}
