/*
 * Opens the system screens where the user grants WRITE_SETTINGS or the overlay permission for this
 * app, falling back to the app's details screen when the specific screen can't be resolved.
 * PermissionActivity drives a request: its TYPE extra picks the screen and request code, and
 * onActivityResult checks the resulting state, reports it to the matching static callback and then
 * clears it. All lookups use AppContext's context, the static initializer included, so the class
 * must not be loaded before AppContext can supply one.
 */
package com.elnotra.ad;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import app.ad.shell.AppContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * One pending callback per kind, set before the request starts; a new one replaces any earlier
     * one, and each is cleared after it reports.
     */
    public static PermissionCallback writeSettingsCallback;
    public static PermissionCallback overlayCallback;

    static {
        String packageName = AppContext.getContext().getPackageName();
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);
            Arrays.asList(packageInfo.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Collections.emptyList();
        }
    }

    public static void doNothing() {
    }

    /**
     * Request WRITE_SETTINGS permission.
     *
     * @param activity    The activity.
     * @param requestCode The request code passed to startActivityForResult.
     */
    public static void requestWriteSettings(final Activity activity,
                                            final int requestCode) {
        // The package URI points the settings screen at this app; if no activity handles it, the
        // app details screen opens instead, outside startActivityForResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        Uri uri = Uri.parse("package:" + AppContext.getContext().getPackageName());
        intent.setData(uri);
        if (!canResolveIntent(intent)) {
            openAppSettings();
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void requestOverlayPermission(final Activity activity,
                                                final int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        Uri uri = Uri.parse("package:" + AppContext.getContext().getPackageName());
        intent.setData(uri);
        if (!canResolveIntent(intent)) {
            openAppSettings();
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * True when at least one activity matches the intent with MATCH_DEFAULT_ONLY; the intent is
     * only queried here, never started.
     */
    public static boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> info = AppContext.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info.size() > 0;
    }

    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + AppContext.getContext().getPackageName());
        intent.setData(uri);

        // Does nothing when the details screen can't be resolved.
        if (!canResolveIntent(intent)) return;

        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        AppContext.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    /**
     * The API 23 requirement covers Settings.System.canWrite and Settings.canDrawOverlays used
     * below.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class PermissionActivity extends Activity {

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            // NOT_TOUCHABLE passes touches through to the windows behind this one.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // TYPE defaults to 1, which only logs a failure and finishes; 2 and 3 open the
            // write-settings and overlay screens with request codes 2 and 3, which
            // onActivityResult matches.
            int rationalType = getIntent().getIntExtra("TYPE", 1);
            switch (rationalType) {
                case 1:
                    doNothing();
                    super.onCreate(savedInstanceState);
                    Log.e("PermissionUtils", "request permissions failed");
                    finish();
                    return;
                case 2:
                    super.onCreate(savedInstanceState);
                    requestWriteSettings(this, 2);
                    break;
                case 3:
                    super.onCreate(savedInstanceState);
                    requestOverlayPermission(this, 3);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            doNothing();
            throw null;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Request code 2 reads the write-settings state directly once the user returns from
            // the settings screen.
            if (requestCode == 2) {
                if (writeSettingsCallback == null) return;
                if (Settings.System.canWrite(AppContext.getContext())) {
                    writeSettingsCallback.onGranted();
                } else {
                    writeSettingsCallback.onDenied();
                }
                writeSettingsCallback = null;
            } else if (requestCode == 3) {
                if (overlayCallback == null) return;
                boolean isHasPermission = false;
                // From Android O the overlay state is read from AppOps, where MODE_ALLOWED or
                // MODE_IGNORED counts as granted; earlier versions ask Settings.canDrawOverlays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppOpsManager appOpsManager = (AppOpsManager) AppContext.getContext().getSystemService(Context.APP_OPS_SERVICE);
                    if (appOpsManager != null) {
                        int result = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(),
                                AppContext.getContext().getPackageName());
                        isHasPermission = (result == AppOpsManager.MODE_ALLOWED || result == AppOpsManager.MODE_IGNORED);
                    }
                } else {
                    if (Settings.canDrawOverlays(AppContext.getContext())) {
                        isHasPermission = true;
                    }
                }
                if (isHasPermission) {
                    overlayCallback.onGranted();
                } else {
                    overlayCallback.onDenied();
                }
                // Cleared so each request reports at most once.
                overlayCallback = null;
            }
            // Reached after a handled request and for any unknown request code.
            finish();
        }

        /**
         * Any touch reaching this activity closes it and is consumed.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            finish();
            return true;
        }
    }
}
