package com.common.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.common.CommonApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Device and app details are collected when constructed; fields change afterwards only through
 * init or the setters.
 */
public class DeviceProperty {
  public static DeviceProperty instance;
  public String uuid;         //用户识别码（IMSI）
  public String imei;         //设备信息码
  public String versionName;  //版本名
  public String androidId;
  public int versionCode; //版本号
  public int clientType = 2;  //客户端类型
  public int densityDpi;      //屏幕dpi
  public int screenWidth;     //屏幕宽度（像素）
  public int screenHeight;    //屏幕高度（像素）
  public String networkInfo;  //网络状况
  public String channelId;     //渠道号
  public String appName;      //App名
  public String packageName;  //包名
  public String macAddress;   //mac地址
  public String sysVersion;   //系统版本号
  public String product;      //设备型号
  public String brand;

  /**
   * Uses CommonApplication.application, which is null until that application's onCreate runs; a null
   * context fails inside init.
   */
  public DeviceProperty() {
    init(CommonApplication.application);
  }

  /**
   * Lazily creates one shared instance on first call; later calls return it.
   */
  public static DeviceProperty getInstance() {
    if (instance == null) {
      instance = new DeviceProperty();
    }
    return instance;
  }

  /**
   * Any failure, including a missing getImei(int) method or denied access, yields "" rather than
   * null.
   */
  public static String getIMEI(Context context, int slotId) {
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(
          Context.TELEPHONY_SERVICE);
      Method method = tm.getClass().getMethod("getImei", int.class);
      String imei = (String) method.invoke(tm, slotId);
      return imei;
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Returns null only when there is no TelephonyManager, and "" when every lookup comes back
   * empty.
   */
  public static String getImei(Context ctx) {

    TelephonyManager tm = (TelephonyManager) ctx.getSystemService(
        Context.TELEPHONY_SERVICE);
    String imei1 = getIMEI(ctx, 0);
    String imei2 = getIMEI(ctx, 1);
    String deviceId2 = null;
    String deviceId3 = null;
    String deviceId4 = null;
    // The slot lookups above run before this check because getIMEI handles a missing manager
    // itself.
    if (tm == null) {
      return null;
    }
    try {
      tm.getClass().getMethod("getDeviceId");

      if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
        try {
          imei1 = tm.getDeviceId();
        } catch (Exception ignored) {
        }
      }
    } catch (NoSuchMethodException e) {
    }
    try {
      tm.getClass().getMethod("getDeviceId", int.class);
      if (TextUtils.isEmpty(imei2)) {
        try {
          imei2 = tm.getDeviceId(0);
        } catch (Exception ignored) {
        }
      }
      try {
        deviceId2 = tm.getDeviceId(2);
      } catch (Exception ignored) {
      }

      try {
        deviceId3 = tm.getDeviceId(1);
      } catch (Exception ignored) {
      }
      try {
        deviceId4 = tm.getDeviceId(3);
      } catch (Exception ignored) {
      }

    } catch (NoSuchMethodException e) {
    }
    if (!TextUtils.isEmpty(imei1)) {
      return imei1;
    } else if (!TextUtils.isEmpty(imei2)) {
      return imei2;
    } else if (!TextUtils.isEmpty(deviceId2)) {
      return deviceId2;
    } else if (!TextUtils.isEmpty(deviceId3)) {
      return deviceId3;
    } else if (!TextUtils.isEmpty(deviceId4)) {
      return deviceId4;
    }

    return "";
  }

  /**
   * Each later lookup runs only while nothing has been found yet; the fallbacks all ask for slot
   * 1.
   */
  public static String getImsi(Context ctx) {

    TelephonyManager tm = (TelephonyManager) ctx.getSystemService(
        Context.TELEPHONY_SERVICE);
    String imsi = null;
    try {
      imsi = tm.getSubscriberId();
    } catch (Exception e) {
    }

    if (TextUtils.isEmpty(imsi)) {
      try {
        Object tmo = ctx.getSystemService("phone_msim");
        Method mth = tmo.getClass().getMethod("getSubscriberId", int.class);
        int slot = 1;
        imsi = mth.invoke(tmo, slot).toString();
      } catch (Exception e) {
      }
    }

    if (imsi == null || "".equals(imsi)) {
      try {
        Method e = tm.getClass().getDeclaredMethod("getSubscriberIdGemini", new Class[] {int.class});
        e.setAccessible(true);
        imsi = (String) e.invoke(tm, new Object[] {Integer.valueOf(1)});
      } catch (Exception e) {
      }
    }

    if (imsi == null || "".equals(imsi)) {
      try {
        Class ce = Class.forName("com.android.internal.telephony.PhoneFactory");
        Method mImsi = ce.getMethod("getServiceName",
            new Class[]{String.class, int.class});
        String tmName = (String) mImsi.invoke(ce, new Object[]{"phone", Integer.valueOf(1)});
        imsi = ((TelephonyManager) ctx.getSystemService(tmName)).getSubscriberId();
      } catch (Exception e) {
      }
    }

    if (imsi == null || "".equals(imsi)) {
      try {
        // This last fallback can return a SIM serial number instead of a subscriber ID.
        Method e = tm.getClass().getDeclaredMethod("getSimSerialNumber", new Class[] {int.class});
        e.setAccessible(true);
        imsi = (String) e.invoke(tm, new Object[] {Integer.valueOf(1)});
      } catch (Exception e) {
      }
    }

    // Anything shorter than 10 characters is discarded and reported as null.
    if (imsi != null && imsi.length() >= 10) {
      return imsi;
    }

    return null;
  }

  /**
   * 获取MAC地址
   */
  public static String getMacAddress(Context ctx) {
    // Returned unchanged when Wi-Fi info is missing, has an empty address, or throws.
    String mac = "00:00:00:00:00:00";
    try {
      WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
      WifiInfo info = null;
      if (wifi != null) {
        try {
          info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
      }
      if (info != null) {
        if (TextUtils.isEmpty(info.getMacAddress())) {
          return mac;
        }
        mac = info.getMacAddress().toLowerCase();
      }

    } catch (Exception e) {
      e.printStackTrace();
      return mac;
    }
    // Only this exact value triggers the interface scan, whose result is uppercase hex, or null
    // when no wlan0 exists; a scan failure keeps this value.
    if ("02:00:00:00:00:00".equals(mac)) {
      try {
        mac = macAddress();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return mac;
  }

  /**
   * 遍历网络接口，获取wlan0的MAC地址
   */
  public static String macAddress() throws SocketException {
    Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
    String macAddress = null;
    while (interfaces.hasMoreElements()) {

      NetworkInterface iF = interfaces.nextElement();

      byte[] addr = iF.getHardwareAddress();
      if (addr == null || addr.length == 0) {
        continue;
      }

      StringBuilder buf = new StringBuilder();
      for (byte b : addr) {
        // %02X prints bytes unsigned: {0x0A, -1} gives "0A:FF:", and the trailing colon is trimmed
        // below.
        buf.append(String.format("%02X:", b));
      }
      if (buf.length() > 0) {
        buf.deleteCharAt(buf.length() - 1);
      }
      String mac = buf.toString();
      Log.d("mac", "interfaceName=" + iF.getName() + ", mac=" + mac);

      // Every interface is logged; only wlan0 is kept, and the last one wins if several match.
      if (iF.getName().equals("wlan0")) {
        macAddress = mac;
        Log.d("mac", " interfaceName =" + iF.getName() + ", mac=" + mac);
      }
    }
    return macAddress;
  }

  public String getAndroidId() {
    return androidId;
  }

  public String getAppName() {
    return appName;
  }

  public String getBrand() {
    return brand;
  }

  public String getChannelId() {
    return channelId;
  }

  /**
   * Reads the first APK entry under META-INF/ whose name starts with the prefix and joins its
   * lines without separators.
   */
  public String getChannelId(Context context, String channelPreString) {
    StringBuilder stringBuilder = new StringBuilder();
    String sourceDir = context.getApplicationInfo().sourceDir;
    ZipFile zipfile = null;
    try {
      zipfile = new ZipFile(sourceDir);
      Enumeration<?> entries = zipfile.entries();
      while (entries.hasMoreElements()) {
        ZipEntry entry = ((ZipEntry) entries.nextElement());
        String entryName = entry.getName();
        if (entryName.startsWith("META-INF/" + channelPreString)) {
          if (entry.getSize() > 0) {
            BufferedReader br = new BufferedReader(
                new InputStreamReader(zipfile.getInputStream(entry)));
            String line;
            while ((line = br.readLine()) != null) {
              stringBuilder.append(line);
            }
            br.close();
          }
          // Stops at the first matching entry even when it is empty, so later matches are never
          // read.
          break;
        }
      }
    } catch (IOException ignored) {
    } finally {
      if (zipfile != null) {
        try {
          zipfile.close();
        } catch (IOException ignored) {
        }
      }
    }
    // No match, an empty entry, or a read error before any text all give "default".
    return (stringBuilder.toString().length() == 0) ? "default" : stringBuilder.toString();
  }

  public int getClientType() {
    return clientType;
  }

  public int getDensityDpi() {
    return densityDpi;
  }

  public String getImei() {
    return imei;
  }

  public String getNetworkInfo() {
    return networkInfo;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getProduct() {
    return product;
  }

  public int getScreenHeight() {
    return screenHeight;
  }

  public int getScreenWidth() {
    return screenWidth;
  }

  public String getSysVersion() {
    return sysVersion;
  }

  public String getUuid() {
    return uuid;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  /**
   * Does system-service, zip and network-interface work on the caller's thread.
   */
  public void init(Context ctx) {
    Context context = ctx;
    String imei = getImei(context);

    setImei(imei);
    String uuid = getImsi(context);
    setUuid(uuid);
    macAddress = getMacAddress(context);
    PackageManager packageManager = context.getPackageManager();

    // When the package lookup fails, versionName, versionCode and appName keep null, 0 and null.
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(
          context.getPackageName(),
          0
      );

      setVersionName(packageInfo.versionName);
      setVersionCode(packageInfo.versionCode);
      setAppName(String.valueOf(packageManager
          .getApplicationLabel(packageInfo.applicationInfo)));

    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    DisplayMetrics dm = context.getResources().getDisplayMetrics();

    setScreenWidth(dm.widthPixels);
    setScreenHeight(dm.heightPixels);
    setDensityDpi(dm.densityDpi);

    setPackageName(context.getPackageName());

    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();
    // Without an active network, networkInfo stays null.
    if (info != null) {
      String networkInfo = info.getTypeName();
      // Quotes are stripped from the extra info: type WIFI with extra "\"home\"" becomes "WIFI
      // home".
      setNetworkInfo(!TextUtils.isEmpty(info.getExtraInfo())
          ? networkInfo + " " + info.getExtraInfo().replace("\"", "")
          : networkInfo);
    }
    // The API level as text, such as "28", not the release name.
    setSysVersion(Build.VERSION.SDK_INT + "");
    setProduct(Build.MODEL);
    setBrand(Build.BRAND);
    setAndroidId(
        Settings.Secure.getString(
            context.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
    );
    // Assigned directly; the zero-argument getChannelId returns this stored value.
    channelId = getChannelId(ctx, "channelid");
  }

  public void setAndroidId(String androidId) {
    this.androidId = androidId;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setClientType(int clientType) {
    this.clientType = clientType;
  }

  public void setDensityDpi(int densityDpi) {
    this.densityDpi = densityDpi;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public void setNetworkInfo(String networkInfo) {
    this.networkInfo = networkInfo;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setProduct(String product) {
    this.product = product;
  }

  public void setScreenHeight(int screenHeight) {
    this.screenHeight = screenHeight;
  }

  public void setScreenWidth(int screenWidth) {
    this.screenWidth = screenWidth;
  }

  public void setSysVersion(String sysVersion) {
    this.sysVersion = sysVersion;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  @Override
  public String toString() {
    return "[uuid=" + uuid + ", imei=" + imei + ", versionName=" + versionName + ", versionCode="
        + versionCode + ", densityDpi=" + densityDpi + ", screenWidth=" + screenWidth
        + ", screenHeight="
        + screenHeight + ", networkInfo=" + networkInfo + ", channelId=" + channelId + ", appName="
        + appName + ", packageName=" + packageName + ", macAddress=" + macAddress + ", sysVersion="
        + sysVersion + ", product=" + product + ", brand=" + brand + ", androidId=" + androidId
        + "]";
  }
}
