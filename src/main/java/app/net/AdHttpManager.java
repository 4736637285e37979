/*
 * Builds signed device-info requests for ad slots, posts them as JSON to the configured server and
 * returns the raw reply; it also reports ad events and follows a click through to an APK download.
 * init must run first so context is set. Every request goes through buildRequest for the signed
 * DeviceProperty and through post, which wraps one HttpTask. All calls block the calling thread,
 * so Android requires them to run off the main thread.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obnero.bean.Ad;
import com.obnero.bean.DeepLinkBody;
import com.obnero.bean.DeviceProperty;

import app.ad.click.AdStorage;
import app.ad.click.DebugLog;
import app.ad.config.AdSettings;
import app.callback.ApkDownloadListener;
import app.callback.DownloadManager;
import ad.manager.AdSdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Client of the XD ad server. Ad requests post the DeviceProperty (with its sign) as JSON to
 * {server}/ad?slot=N and get Ads JSON back; event reports post to {server}/event. The server is
 * the system property xd.server.url.
 */
public final class AdHttpManager {

    public static final int SLOT_BANNER = 1;
    public static final int SLOT_SPLASH = 2;
    public static final int SLOT_NATIVE = 3;
    public static final int SLOT_CP = 4;
    public static final int SLOT_REWARD_VIDEO = 5;

    public static final String DEFAULT_SERVER_URL = "https://api.xd.example";

    /**
     * Application context saved by init; it stays null until then, and buildRequest, handleClick
     * and the stored settings all read it.
     */
    public static Context context;

    public static void init(Context ctx) {
        if (ctx != null) {
            // The application context is kept rather than the caller's, so this static field does
            // not hold an activity alive; a null argument leaves any earlier value in place.
            context = ctx.getApplicationContext();
        }
    }

    public static String serverUrl() {
        // Read from the JVM system properties on every call, so System.setProperty can change the
        // server before a request; without that property the default host is used.
        return System.getProperty("xd.server.url", DEFAULT_SERVER_URL);
    }

    /**
     * Maps a slot type to the slot id configured in AdSettings; any unknown type, such as 0 or 9,
     * falls to the reward video slot.
     */
    public static String slotId(int slotType) {
        switch (slotType) {
            case SLOT_BANNER:
                return AdSettings.bannerSlotId;
            case SLOT_SPLASH:
                return AdSettings.splashSlotId;
            case SLOT_NATIVE:
                return AdSettings.xxlSlotId;
            case SLOT_CP:
                return AdSettings.cpSlotId;
            default:
                return AdSettings.rewardVideoSlotId;
        }
    }

    public static DeviceProperty buildRequest(int slotType) {
        return buildRequest(slotType, null);
    }

    /**
     * The device info of this request, signed for the slot: the given slot id, or when it is
     * empty the configured one of the slot type.
     */
    public static DeviceProperty buildRequest(int slotType, String slotId) {
        DeviceProperty property = DeviceProperty.getInstance(context);
        // Uses AdSettings.appId unless it is empty, and then the SDK instance's appKey; when both
        // are missing, the empty or null AdSettings.appId is kept.
        property.appId = TextUtils.isEmpty(AdSettings.appId) && AdSdk.instance != null ? AdSdk.instance.appKey : AdSettings.appId;
        property.slotId = TextUtils.isEmpty(slotId) ? slotId(slotType) : slotId;
        // Runs after both ids are written, so whatever setSign reads sees this request's values.
        property.setSign();
        return property;
    }

    /**
     * Same call as requestAds, with its 10 second timeout; the request goes out as a POST.
     */
    public static String httpGet(int slotType) {
        return requestAds(slotType);
    }

    public static String requestAds(int slotType) {
        // post turns the 10 seconds into 10000 ms, used for both the connect timeout and the read
        // timeout.
        return requestAdsWithTimeout(slotType, 10);
    }

    public static String requestAdsWithTimeout(int slotType, int seconds) {
        return requestAdsWithTimeout(slotType, null, seconds);
    }

    /**
     * Returns the Ads JSON, or null when the request failed. An empty slotId asks for the
     * configured slot of the type.
     */
    public static String requestAdsWithTimeout(int slotType, String slotId, int seconds) {
        String body = AdSettings.AdEncoder.encode(buildRequest(slotType, slotId));
        // The query carries the slot type, for example /ad?slot=2 for splash, while the resolved
        // slot id travels in the signed body.
        String response = post(serverUrl() + "/ad?slot=" + slotType, body, seconds);
        if (AdSettings.isDebug) {
            Log.d("XDAPI", "slot " + slotType + " request " + body + " response " + response);
        }
        return response;
    }

    /**
     * Reports an event of the ad: 0 show, 1 click or open, 4 installed. Runs on the calling
     * thread.
     */
    public static void reportEvent(Ad ad, int event, int slotType) {
        // A null ad sends nothing; the other fields of the ad are read without checks.
        if (ad == null) {
            return;
        }
        // Identity and sign come from a fresh request built for the configured slot of the type,
        // not from the ad itself.
        DeviceProperty property = buildRequest(slotType);
        // Insertion order keeps the keys in the order written here whenever the map is iterated.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("appId", property.appId);
        body.put("slotId", property.slotId);
        body.put("uuid", property.uuid);
        body.put("timestamp", property.timestamp);
        body.put("sign", property.sign);
        body.put("adId", ad.getId());
        body.put("packageName", ad.getPackageName());
        body.put("event", event);
        // Blocks for up to 10 seconds per connect and per read; the reply is only logged, and a
        // failed report is not retried.
        String response = post(serverUrl() + "/event", AdSettings.AdEncoder.encode(body), 10);
        DebugLog.logDebug("reportEvent event " + event + " response " + response);
    }

    /**
     * Resolves the click url of a click-position-1 ad ({ret, data: {dstlink, clickid}}), keeps
     * the click id and the download link for the install tracking, then downloads the APK.
     */
    public static void handleClick(Ad ad, int slotType) {
        // The ad and its click url must be non-null; the lookup is a GET on the calling thread,
        // with the stored user agent when one is known.
        HttpTask httpTask = new HttpTask(ad.getClickUrl());
        if (DeviceProperty.sUa != null) {
            httpTask.userAgent = DeviceProperty.sUa;
        }
        DeepLinkBody deepLinkBody = new DeepLinkBody(httpTask.execute());
        DebugLog.logDebug("handleClick ret " + deepLinkBody.ret);
        // A non-zero ret or missing data stops here, so no click id is saved and nothing is
        // downloaded.
        if (deepLinkBody.ret != 0 || deepLinkBody.data == null) {
            return;
        }
        ad.clickid = deepLinkBody.data.getClickid();
        ad.dstlink = deepLinkBody.data.getDstlink();
        // The click url is replaced by the resolved link, so later reads of getClickUrl get the
        // final link instead of the tracking url.
        ad.setClickUrl(ad.dstlink);
        // Saved under fixed keys, so each new click overwrites the values of the one before.
        AdStorage.putSetting(context, "clickid", ad.clickid);
        AdStorage.putSetting(context, "dstlink", ad.dstlink);
        AdStorage.putSetting(context, "clickUrl", ad.dstlink);
        // Starts the download through the shared DownloadManager, with a listener bound to this ad
        // and slot type.
        DownloadManager.getInstance(context).startAdDownload(ad, new ApkDownloadListener(context, ad, slotType));
    }

    /**
     * Posts a JSON body; returns the response text, or null on failure.
     */
    public static String post(String url, String body, int seconds) {
        HttpTask httpTask = new HttpTask(url);
        httpTask.method = "POST";
        httpTask.content = body;
        httpTask.contentType = "application/json; charset=utf-8";
        // Zero or negative seconds fall back to 10000 ms; otherwise, for example, 5 becomes 5000
        // ms.
        httpTask.timeoutMillis = seconds <= 0 ? 10000 : seconds * 1000;
        if (DeviceProperty.sUa != null) {
            httpTask.userAgent = DeviceProperty.sUa;
        }
        return httpTask.execute();
    }
}
