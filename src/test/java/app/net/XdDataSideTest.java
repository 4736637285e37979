/*
 * Exercises the XD ad client against StandInServer: the signed ad request, native loads per slot,
 * event reports, click resolution to a download link, tracking pings with macro replacement, and
 * the APK and deep-link helpers. setUp points the client at the server through the xd.server.url
 * system property. It also resets the AdSdk and DownloadManager singletons so neither carries an
 * earlier test's state, and installs an AdConfig whose ids the tests later look for in request
 * bodies. Sample ads come from xd-ads.json, keyed by slot, with {{server}} replaced by the server
 * URL so that tracking and click links reach the same server.
 */
package app.net;

import java.util.Map;
import java.lang.reflect.Field;
import android.support.v4.content.FileProvider;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnero.XDAPI;
import com.obnero.bean.Ad;
import com.obnero.bean.AdConfig;
import com.obnero.bean.AdTrack;
import com.obnero.bean.Ads;
import com.obnero.listener.NativeListener;
import com.obnero.view.NativeView;
import com.obnero.witget.NativeViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.manager.AdSdk;
import app.ad.click.AdClickHandler;
import app.ad.click.AdStorage;
import app.ad.click.AppUtils;
import app.ad.click.OpenAppTask;
import app.ad.config.AdSettings;
import app.callback.DownloadManager;
import stub.server.StandInServer;

/**
 * The XD data side against the stand-in server: request, sign, decoding, reports, click resolution,
 * tracking pings and the app helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class XdDataSideTest {

    /**
     * Holds xd-ads.json with the per-slot ad responses, and files/, which the server serves under
     * /files.
     */
    private static final File DATA = new File("stubs/server-data");
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots of the first app it served; each test has its own files dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = StandInServer.start(null, new File(DATA, "xd-ads.json"), new File(DATA, "files"));
        // The client reads this after setUp, so the test that restarts the server only needs to
        // set it again.
        System.setProperty("xd.server.url", server.url());
        // Nulling the singletons makes the next use build fresh instances tied to this test's
        // application and server URL.
        AdSdk.instance = null;
        DownloadManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        XDAPI.init(app, "init-app");
        // These ids and the key are what the request-body and sign assertions compare against.
        AdConfig config = new AdConfig();
        config.setAppId("xd-app-1");
        config.setAppKey("xd-key-1");
        config.setSlotidBanner("xd-banner-1");
        config.setSlotidSplash("xd-splash-1");
        config.setSlotidXxl("xd-xxl-1");
        config.setSlotidCp("xd-cp-1");
        config.setSlotidRewardVideo("xd-reward-1");
        XDAPI.setAdConfig(config);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adConfigReachesTheSignedRequestAndAdsComeBackDecoded() throws Exception {
        // Returns the raw, still encoded response body; what the server received is checked
        // separately below.
        String json = AdHttpManager.requestAdsWithTimeout(AdHttpManager.SLOT_SPLASH, 5);

        // The exchange is over once the call returns, so the recorded request is fetched with a
        // zero wait.
        StandInServer.Request request = server.await("/ad", 0);
        // The slot constant travels as slot=2 in the query string, while the slot id goes in the
        // JSON body.
        assertEquals("slot=2", request.query);
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        assertEquals("xd-app-1", body.get("appId").getAsString());
        assertEquals("xd-splash-1", body.get("slotId").getAsString());
        // The sign is the MD5 hex of a fixed leading value, app id, slot id, uuid, timestamp and
        // app key joined with &; uuid and timestamp are read back from the body because they
        // change on every request.
        String expected = md5("7.0.2&xd-app-1&xd-splash-1&" + body.get("uuid").getAsString() + "&"
                + body.get("timestamp").getAsString() + "&xd-key-1");
        assertEquals(expected, body.get("sign").getAsString());
        // The response is encoded; AdEncoder.decode turns it into Ads, and the splash slot's first
        // ad has id 201.
        assertEquals(201, AdSettings.AdEncoder.decode(json, Ads.class).getAds().get(0).getId());
    }

    @Test
    public void nativeLoadGivesTheSlotsAdOrNoAdWhenTheServerHasNoneAndAsksForAGivenPositionId() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> results = new CopyOnWriteArrayList<>();
        // With no position id, the load asks for the configured native slot xd-xxl-1; results
        // arrive through the main looper, which awaitOnMain idles.
        XDAPI.loadNative(activity, listener(results));
        awaitOnMain(results);
        assertEquals("load 301", results.get(0));
        // a position id given to the load is the slot it asks for
        results.clear();
        new NativeViewManager(listener(results)).loadAd(activity, "xd-xxl-2");
        awaitOnMain(results);
        // Both loads hit /ad in order, so index 0 holds the configured slot and index 1 the one
        // passed in.
        List<StandInServer.Request> loads = server.requests("/ad");
        assertEquals("xd-xxl-1", JsonParser.parseString(loads.get(0).body).getAsJsonObject().get("slotId").getAsString());
        assertEquals("xd-xxl-2", JsonParser.parseString(loads.get(1).body).getAsJsonObject().get("slotId").getAsString());

        // A server restarted with no ad data answers with no ad, which reaches onError as code 1
        // with msg no ad.
        server.stop();
        server = StandInServer.start(null, null, null);
        System.setProperty("xd.server.url", server.url());
        results.clear();
        XDAPI.loadNative(activity, listener(results));
        awaitOnMain(results);
        assertEquals("error code: 1 msg: no ad", results.get(0));
    }

    @Test
    public void eventReportsAndClickResolutionReachTheServer() throws Exception {
        Ad ad = sampleAd("4");
        // Running OpenAppTask directly posts event 1 with the ad's id, 401, to /event.
        new OpenAppTask(ad, AdHttpManager.SLOT_CP).run();
        JsonObject event = JsonParser.parseString(server.await("/event", 0).body).getAsJsonObject();
        assertEquals(1, event.get("event").getAsInt());
        assertEquals(401, event.get("adId").getAsInt());

        // clickPosition 1: the click url is resolved to a download link and a click id
        AdClickHandler.handleClick(ad, AdHttpManager.SLOT_CP, app, null, null);
        // Resolution runs in the background, so each step is awaited for up to 5 s: first the
        // resolve request, then the download of the link it returns.
        StandInServer.Request resolve = server.await("/files/click-resolve.json", 5000);
        assertFalse(resolve.query, resolve.query.contains("_XDK"));
        assertNotNull(server.await("/files/placeholder-app.apk", 5000));
        // The click id and download link from the resolve response are kept in AdStorage under
        // clickid and dstlink.
        assertEquals("stand-in-click-1", AdStorage.getSetting(app, "clickid"));
        assertEquals(server.url() + "/files/placeholder-app.apk", AdStorage.getSetting(app, "dstlink"));
    }

    @Test
    public void trackingPingsAreSentOnceWithTheirMacrosReplaced() throws Exception {
        List<AdTrack> tracks = sampleAd("1").getTracks();
        View view = new View(app);
        // recordClick keeps the last down and up points for the view; they fill the click macros
        // below as dx=10, dy=20, ux=11, uy=21.
        TrackManager.recordClick(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        TrackManager.recordClick(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 11, 21, 0));

        // Types 2 and 8 go to the click and close URLs of ad 101; the close ping is a POST whose
        // JSON body holds the ad id and a numeric timestamp.
        TrackManager.trackByType(tracks, 2);
        TrackManager.trackByType(tracks, 8);
        assertEquals("ad=101&dx=10&dy=20&ux=11&uy=21", server.await("/track/click", 5000).query);
        StandInServer.Request close = server.await("/track/close", 5000);
        assertEquals("POST", close.method);
        assertTrue(close.body, close.body.matches("\\{\"ad\":101,\"ts\":\"\\d+\"\\}"));

        // A second type-2 call for the same tracks sends nothing: after 300 ms the server still
        // holds one click request.
        TrackManager.trackByType(tracks, 2);
        Thread.sleep(300);
        assertEquals(1, server.requests("/track/click").size());
    }

    @Test
    public void videoAndClickIdMacros() throws Exception {
        // 15500 ms gives 15 whole seconds for the second macro and 15500 for the millisecond one;
        // the other arguments fill last frame 1 and status 2, and first frame comes out 0.
        TrackManager.PlayProgress progress = new TrackManager.PlayProgress(15500, 1, 2);
        assertEquals("s=15&ms=15500&last=1&first=0&st=2", TrackManager.replaceMacros(
                "s=__PLAY_SECOND__&ms=__PLAY_MILLSECOND__&last=__PLAY_LAST_FRAME__&first=__PLAY_FIRST_FRAME__&st=__STATUS__", progress));

        List<AdTrack> tracks = sampleAd("4").getTracks();
        // Type 6 goes to the installed URL of ad 401, with abc filling the click macro; the link
        // argument does not appear in that query.
        TrackManager.trackWithIds(tracks, 6, "abc", "link");
        assertEquals("ad=401&click=abc", server.await("/track/installed", 5000).query);
    }

    @Test
    public void appHelpers() throws Exception {
        // An empty file is enough; installApk starts a view intent whose data is a content URI
        // under the app's FileProvider authority.
        File apk = new File(app.getExternalFilesDir("apk"), "x.apk");
        new FileOutputStream(apk).close();
        AppUtils.installApk(app, apk);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.singsh.jnrjl.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The app's own package counts as installed, while an unknown package and a link no
        // activity handles both give false.
        assertTrue(AppUtils.isAppInstalled(app, app.getPackageName()));
        assertFalse(AppUtils.isAppInstalled(app, "com.example.placeholder"));
        assertFalse(AppUtils.openDeepLink(app, "xdtest://nothing"));
    }

    private Ad sampleAd(String slot) throws Exception {
        // Substitutes the live server URL before parsing, so the sample ad's links point at this
        // test's server.
        String json = new String(java.nio.file.Files.readAllBytes(new File(DATA, "xd-ads.json").toPath()), "UTF-8")
                .replace("{{server}}", server.url());
        JsonObject slots = JsonParser.parseString(json).getAsJsonObject();
        // Each slot's value is encoded like a server response, so it goes through AdEncoder too.
        return AdSettings.AdEncoder.decode(slots.get(slot).toString(), Ads.class).getAds().get(0);
    }

    /**
     * Records loads as load plus the ad id and errors as error plus the message; the other
     * callbacks are ignored.
     */
    private static NativeListener listener(final List<String> results) {
        return new NativeListener() {
            public void onLoad(NativeView nativeView) { results.add("load " + nativeView.apiAd.getId()); }
            public void onShow() { }
            public void onClicked() { }
            public void onError(String msg) { results.add("error " + msg); }
            public void onClose() { }
        };
    }

    /**
     * Polls up to 250 times at 20 ms, idling the main looper on each pass, and returns without
     * failing on timeout.
     */
    private static void awaitOnMain(List<String> results) throws InterruptedException {
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // BigInteger with signum 1 keeps the digest unsigned, and %032x pads it to 32 lowercase
        // hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
