/*
 * Singleton describing the requesting app and device, which RequestData attaches to requests. The
 * package, version, SDK version and Build fields are filled once on first use, while appKey and
 * channel are copied from AdConfig2 on every getInstance call, so every holder of the object sees
 * the latest values.
 */
package com.valdavo.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import ad.config.AdConfig2;

/**
 * Who asks: the app key, channel and package, the SDK version and the device.
 */
public class ReqBody {
    public static ReqBody instance;

    public String appKey;
    public String channel;
    public String packageName;
    public String versionName;
    public int versionCode;
    public String sdkVersion;
    public String brand;
    public String model;
    public String osVersion;

    /**
     * Built once; appKey and channel are refreshed on each call, as init may set them later.
     */
    public static synchronized ReqBody getInstance(Context context) {
        // The synchronized method makes creation happen only once, even with concurrent first
        // calls; every RequestData then holds this same object.
        if (instance == null) {
            instance = new ReqBody();
            instance.packageName = context.getPackageName();
            // A failed package lookup is only logged: versionName stays null and versionCode stays
            // 0, and the half-filled object is still cached and never retried.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                instance.versionName = info.versionName;
                instance.versionCode = info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance.sdkVersion = AdConfig2.sdkVersion;
            instance.brand = Build.BRAND;
            instance.model = Build.MODEL;
            instance.osVersion = Build.VERSION.RELEASE;
        }
        instance.appKey = AdConfig2.appKey;
        instance.channel = AdConfig2.channel;
        return instance;
    }
}
