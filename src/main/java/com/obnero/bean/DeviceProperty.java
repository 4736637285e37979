package com.obnero.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bun.miitmdid.core.MdidSdkHelper;

import app.ad.click.AppUtils;
import app.ad.click.BuildProps;
import app.ad.click.DebugLog;
import app.ad.click.DeviceUtils;
import app.ad.click.Md5Utils;
import app.ad.click.ScreenHelper;
import app.ad.config.AdSettings;
import ad.manager.AdSdk;
import ad.sdk.init.OaidIdentifierListener;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class DeviceProperty {

    public static DeviceProperty instance;
    public int isDeepLink = 0;
    public String appId;
    public String slotId;
    public String protocol;
    public String timestamp;
    public String sign;//md5(protocol&app_id&slot_id&uuid&timestamp&app_secret)

    public String ua;
    public String uuid;
    public String imsi;
    public String iccid;
    public String ip;
    public int coordinateType = 0;
    public String longitude;
    public String latitude;
    public String model;
    public String brand;
    public String network;
    public String channelId;
    public String os;
    public String packageName;
    public int screenDensity;
    public int screenHeight;
    public int orientation;//1正屏，2横屏
    public int screenWidth;
    public String uuidMd5;
    public int appVersionCode;
    public String appVersionName;

    public String appName;
    public String oaid;
    public String androidId;
    public String androidIdMd5;
    public String osVersionName;
    public int osVersionCode;
    public String serialNO;
    public String mac;
    public String macMd5;
    public String openUDID;
    public String idfv;

    public List<String> appList;
    public static String sUa;
    public DeviceProperty(Context context) {
        try {
            imsi = AppUtils.getImsi(context);
            if (!BuildProps.manufacturer.equalsIgnoreCase("huawei")) {
                uuid = AppUtils.getUuid(context);
            }
            iccid = DeviceUtils.getIccid(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        protocol = "7.0.2";
        Double[] location = DeviceUtils.getLocation(context);
        if (location[0] != null) {
            longitude = location[0] + "";
        }
        if (location[1] != null) {
            latitude = location[1] + "";
        }
        model = android.os.Build.MODEL;
        brand = android.os.Build.BRAND;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        ip = null;
        if(networkInfo != null && networkInfo.isConnected()){
            if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                try {
                    search:
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements();) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()&& inetAddress instanceof Inet4Address) {
                                ip  = inetAddress.getHostAddress();
                                break search;
                            }
                        }
                    }
                } catch (SocketException ex) {
                    ex.printStackTrace();
                }
            }else if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiManager.getConnectionInfo();
                ip = "0.0.0.0";
            }
        }
        packageName = context.getApplicationContext().getPackageName();

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        screenDensity = displayMetrics.densityDpi;

        WindowManager windowManager = (WindowManager) ScreenHelper.of(context).context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        int sdk = Build.VERSION.SDK_INT;
        Display display = windowManager.getDefaultDisplay();
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        screenWidth = point.x;
        screenHeight = ScreenHelper.of(context).getScreenHeight();

        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        channelId = AppUtils.getChannelId(context);
        String type = "";
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        try {
            netInfo = cm.getActiveNetworkInfo();
        } catch (Exception ignored) {
        }
        if ((netInfo != null) && (netInfo.isConnected())) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "wifi";
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = netInfo.getSubtypeName();
                switch (netInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        type = "2G";
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        type = "3G";
                        break;
                    case 13:
                        type = "4G";
                        break;
                    default:
                        if ((type.equalsIgnoreCase("TD-SCDMA")) ||
                                (type.equalsIgnoreCase("WCDMA")) ||
                                (type.equalsIgnoreCase("CDMA2000"))) {
                            type = "3G";
                        }
                        break;
                }
            } else {
                type = "";
            }
        }
        if(type == null){
            type = "unknown";
        }
        this.network = type;
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), 0);
            appName = ai.loadLabel(packageManager) + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        androidIdMd5 = Md5Utils.md5(androidId);
        osVersionName = Build.VERSION.RELEASE;
        osVersionCode = Build.VERSION.SDK_INT;
        serialNO = Build.SERIAL;

        OaidIdentifierListener listener = new OaidIdentifierListener(new OaidIdentifierListener.OaidCallback() {
            @Override
            public void OnIdsAvalid(@NonNull String ids) {
                if (!TextUtils.isEmpty(ids)) {
                    DeviceProperty.this.oaid = ids;
                }
            }
        });

        int initResult = MdidSdkHelper.InitSdk(context, true, listener);
        if (initResult == 1008612) {
            DebugLog.logDebug("MiitHelper getDeviceIds: 不支持的设备");
        } else if (initResult == 1008613) {
            DebugLog.logDebug("MiitHelper getDeviceIds: 加载配置文件出错");
        } else if (initResult == 1008611) {
            DebugLog.logDebug("MiitHelper getDeviceIds: 不支持的设备厂商");
        } else if (initResult == 1008614) {
            DebugLog.logDebug("MiitHelper getDeviceIds: 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (initResult == 1008615) {
            DebugLog.logDebug("MiitHelper getDeviceIds: 反射调用出错");
        }
        DebugLog.logDebug("MiitHelper getDeviceIds: return value: " + initResult);

        coordinateType = 1;

        if (!BuildProps.manufacturer.equalsIgnoreCase("huawei")) {
            String deviceMac = "00:00:00:00:00:00";
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = null;
                if (wifi != null) {
                    try {
                        wifiInfo = wifi.getConnectionInfo();
                    } catch (Exception ignored) {
                    }
                }
                if (wifiInfo != null) {
                    if (TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                        deviceMac = "00:00:00:00:00:00";
                    } else {
                        deviceMac = wifiInfo.getMacAddress().toLowerCase();
                    }
                }
                if ("02:00:00:00:00:00".equals(deviceMac)) {
                    // Fall back to the hardware address of wlan0; null when no such interface exists
                    String wlanMac = null;
                    Enumeration<NetworkInterface> interfaces  = NetworkInterface.getNetworkInterfaces();
                    while (interfaces.hasMoreElements()) {
                        NetworkInterface networkInterface = interfaces.nextElement();
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        if (hardwareAddress == null || hardwareAddress.length == 0) {
                            continue;
                        }
                        StringBuilder buf = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            buf.append(String.format("%02X:", b));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        String mac = buf.toString();
                        Log.d("mac", "interfaceName=" + networkInterface.getName() + ", mac=" + mac);
                        if (networkInterface.getName().equals("wlan0")) {
                            Log.d("mac", " interfaceName =" + networkInterface.getName() + ", mac=" + mac);
                            wlanMac = mac;
                        }

                    }
                    deviceMac = wlanMac;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mac = deviceMac;
            macMd5 = Md5Utils.md5(deviceMac);
            List<String> pkgList = DeviceUtils.installedApps;
            if (pkgList == null) {
                PackageManager pm = context.getPackageManager();
                List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
                List<String> packageList = new ArrayList<String>();
                for (PackageInfo info : packageInfoList) {
                    String packageName =    info.packageName;
                    if((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM){
                        packageList.add(packageName);
                    }
                }
                if(packageList.size() > 0){
                    DeviceUtils.installedApps = new ArrayList<>();
                    DeviceUtils.installedApps.addAll(packageList);
                    pkgList = packageList;
                }
            }
            appList = pkgList;
        }
    }

    public void setSign() {
        if (TextUtils.isEmpty(instance.ua)) {
            instance.ua = getUa(AdSdk.getInstance(null).context);
            sUa = instance.ua;
        }
        if(uuid == null || uuid.equals("")){
            imsi = AppUtils.getImsi(AdSdk.getInstance(null).context);
            if (!BuildProps.manufacturer.equalsIgnoreCase("huawei")) {
                uuid = AppUtils.getUuid(AdSdk.getInstance(null).context);
            }
            iccid = DeviceUtils.getIccid(AdSdk.getInstance(null).context);
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = oaid;
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = androidId;
        }
        if(!TextUtils.isEmpty(uuid)){
            uuidMd5 = Md5Utils.md5(uuid);
        }else{
            uuid = "";
        }
        StringBuilder signBuilder = new StringBuilder();
        signBuilder.append(protocol).append("&").append(appId).append("&").append(slotId).append("&").append(uuid).append("&").append(timestamp).append("&").append(AdSettings.appKey);
        sign = Md5Utils.md5(signBuilder.toString()).toLowerCase();
    }

    public static DeviceProperty getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceProperty(context);
        }
        if (TextUtils.isEmpty(instance.ua)) {
            instance.ua = getUa(context);
            sUa = instance.ua;
        }
        // 时间戳
        instance.timestamp = System.currentTimeMillis() + "";
        // 获取屏幕方向
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = mWindowManager.getDefaultDisplay().getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            default:
                degree = -1;
                break;
        }
        switch (degree) {
            case 0:
                instance.orientation = 1;
                break;
            case 90:
                instance.orientation = 2;
                break;
            case 180:
                instance.orientation = 1;
                break;
            case 270:
                instance.orientation = 2;
                break;
            default:
                instance.orientation = 0;
                break;
        }
        return instance;
    }

    public static String getUa(Context context){
        String ua = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                WebView webview = new WebView(context.getApplicationContext());
                webview.setLayerType(View.LAYER_TYPE_NONE, null);
                WebSettings webSettings = webview.getSettings();
                ua = webSettings.getUserAgentString();
            } else {
                ua = WebSettings.getDefaultUserAgent(context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ua;
    }
}
