/*
 * Drives the app's start-up: the consent dialog on the splash screen, the splash timeout and where
 * it leads, the SDK start with device-info collection, the in-app web page, and the return from
 * background. A loopback socket that accepts connections but never replies is used for both ad
 * servers, so ad loads hang instead of failing fast. The app keeps process-wide state, so setUp
 * clears the preference caches and resets ForegroundMonitor. tearDown then restores the server
 * properties and the two AdConfig2 flags a test may change. Time moves with the paused main
 * looper, and started activities are read one at a time from the shadow application.
 */
package com.elnotra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import com.game.ui.BeTogetherActivity;
import com.game.ui.MainActivity;
import com.singsh.jnrjl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.config.AdConfig2;

import app.ad.shell.SdkInit;
import app.ad.shell.SpUtils;
import app.infocollect.InfoState;
import app.util.ForegroundMonitor;
import app.util2.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /** Takes the ad layer's requests and never answers them. */
    private static ServerSocket silentServer;
    private Application application;
    private SharedPreferences prefs;
    private String ysdkUrl, xdUrl;
    private boolean loadingFlag, enableFlag;

    @Before
    public void setUp() throws IOException {
        // Created once per JVM and never closed; with a backlog of 50, connections complete at the
        // OS level and then sit unanswered, since accept is never called.
        if (silentServer == null) silentServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        String url = "http://127.0.0.1:" + silentServer.getLocalPort();
        // setProperty returns the previous value, kept so tearDown can put it back or clear it.
        ysdkUrl = System.setProperty("ysdk.server.url", url);
        xdUrl = System.setProperty("xd.server.url", url);
        loadingFlag = AdConfig2.loadingFlag;
        enableFlag = AdConfig2.enableFlag;
        application = RuntimeEnvironment.getApplication();
        prefs = application.getSharedPreferences("spUtils", 0);
        // One process holds these for the app's whole life; each test here is a new app.
        SpUtils.cache.clear();
        app.util.SpUtils.instances.clear();
        // Drops the tracked activities and the started count, and removes every listener except
        // the last one in the list.
        ForegroundMonitor monitor = ForegroundMonitor.lifecycle;
        monitor.activities.clear();
        monitor.startedCount = 0;
        monitor.listeners.subList(0, monitor.listeners.size() - 1).clear();
    }

    @After
    public void tearDown() {
        restore("ysdk.server.url", ysdkUrl);
        restore("xd.server.url", xdUrl);
        AdConfig2.loadingFlag = loadingFlag;
        AdConfig2.enableFlag = enableFlag;
    }

    private static void restore(String key, String value) {
        // A null previous value means the property was unset, so it is cleared; System.setProperty
        // would throw on a null value.
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }

    private SplashActivity launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs what the splash posted to the main looper while starting, such as showing the
        // consent dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Class<?> nextStarted() {
        Intent next = shadowOf(application).getNextStartedActivity();
        // Null when nothing was started or the intent has no explicit component; each call
        // consumes one started intent.
        if (next == null || next.getComponent() == null) return null;
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void refusingConsentRecordsNothingAndClosesTheApp() {
        SplashActivity splash = launchSplash();
        DialogAgree dialog = (DialogAgree) ShadowDialog.getLatestDialog();
        // The dialog's WebView has already loaded the privacy page before any choice.
        assertEquals("https://docs.example/privacy-policy", shadowOf(dialog.webview).getLastLoadedUrl());
        dialog.findViewById(R.id.tv_refuse).performClick();
        // Refusing writes no isAgree key at all, finishes the splash and starts nothing.
        assertFalse(prefs.contains("isAgree"));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void agreeingStoresConsentStartsTheSdkAndGoesOnAfterTheSplash() {
        launchSplash();
        ((DialogAgree) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_confirm).performClick();
        assertTrue(prefs.getBoolean("isAgree", false));
        // Agreeing also sets the SDK app key in AdConfig2 straight away.
        assertEquals("YOUR_YSDK_APP_ID", AdConfig2.appKey);
        // After 5 s of looper time the splash moves on; with no saved date, that leads to
        // BeTogetherActivity.
        idle(5000);
        assertEquals(BeTogetherActivity.class, nextStarted());
    }

    @Test
    public void storedConsentSkipsTheDialogAndASavedDateLeadsToMain() {
        // Stored consent plus a beTogether timestamp means no dialog, and after the splash the app
        // goes to MainActivity.
        prefs.edit().putBoolean("isAgree", true).putLong("beTogether", 1_500_000_000_000L).commit();
        launchSplash();
        assertNull(ShadowDialog.getLatestDialog());
        idle(5000);
        assertEquals(MainActivity.class, nextStarted());
    }

    @Test
    public void aSilentAdIsLeftAfterFiveSecondsOnceEvenAfterAnEarlierClick() {
        prefs.edit().putBoolean("isAgree", true).commit();
        // The SDK is still initialising and its server does not answer
        AdConfig2.loadingFlag = true;
        AdConfig2.enableFlag = false;
        // Marks an ad as clicked earlier; the timeout must still fire.
        SplashActivity.adClicked = true;
        SplashActivity splash = launchSplash();
        // At 4900 ms nothing has started; the next 100 ms reach the 5 s limit and the splash moves
        // on.
        idle(4900);
        assertNull(nextStarted());
        idle(100);
        assertEquals(BeTogetherActivity.class, nextStarted());
        // A later resume does not arm a second jump, so another 5 s starts nothing.
        splash.onResume();
        idle(5000);
        assertNull(nextStarted());
    }

    @Test
    public void laterStartsRunTheDeviceInfoStartUp() {
        prefs.edit().putBoolean("isAgree", true).commit();
        // With consent stored, init registers a battery receiver and fills the build properties
        // and telephony info in InfoState.
        SdkInit.init(application);
        assertFalse(shadowOf(application).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
        assertTrue(InfoState.buildProp != null && InfoState.telephonyInfo != null);
        // objectToMap is given a one-element list and must leave its size at 1.
        List<String> read = new ArrayList<>(Collections.singletonList("a"));
        AppUtils.objectToMap(read);
        assertEquals(1, read.size());
    }

    @Test
    public void webPagesLoadOnceKeepHttpAndHandOtherLinksOut() {
        Intent intent = new Intent(application, WebViewActivity.class).putExtra("url", "https://docs.example/doc/privacy-policy");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // The url extra is loaded once, with no reload.
        assertEquals("https://docs.example/doc/privacy-policy", shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        // Both an http link and a tel link are taken over; the tel link leaves as an activity
        // intent carrying the same data.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://docs.example/a"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        assertEquals("tel:10086", shadowOf(application).getNextStartedActivity().getDataString());
        // A download with the APK MIME type is handed out as a view intent.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://docs.example/a.apk", "", "", "application/vnd.android.package-archive", 1);
        assertEquals(Intent.ACTION_VIEW, shadowOf(application).getNextStartedActivity().getAction());
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplashAgain() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "about:blank")).setup();
        // Drops the intents from setup so only what happens on return is checked.
        shadowOf(application).clearNextStartedActivities();
        // Going to the background starts nothing; coming back through restart, start and resume
        // opens SplashActivity again.
        controller.pause().stop();
        assertNull(nextStarted());
        controller.restart().start().resume();
        assertEquals(SplashActivity.class, nextStarted());
    }
}
