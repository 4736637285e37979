/*
 * Runs the public YAPI, YAd and V1YLoadAd ad calls end to end against StandInServer.startForApp
 * and checks what reaches the listeners, the containers and the server's request log. setUp starts
 * the server, runs YSDKInit.init and blocks until onSuccess, so every test starts with the config
 * loaded. tearDown clears the static YAPI and YAd fields that tests change. Asynchronous work is
 * waited on by polling: the main looper advances in small steps and the thread sleeps, so
 * background requests can answer, until the expected event arrives or 15 seconds pass.
 */
package com.valdavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.InitStatusListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;
import com.valdavo.view.NativeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.config.AdConfig2;
import stub.server.StandInServer;

/** The app's ad calls with the sample config: GDT never fills, so the XD ad the stand-in serves is the one shown. */
@RunWith(RobolectricTestRunner.class)
public class YapiServedTest {
    private StandInServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws InterruptedException {
        server = StandInServer.startForApp();
        // AdConfig2 fields are static and outlive a test within the same process, so the flag is
        // reset before init runs.
        AdConfig2.enableFlag = false;
        final CountDownLatch done = new CountDownLatch(1);
        YSDKInit.init(RuntimeEnvironment.getApplication(), "key-1", "ch-1", new InitStatusListener() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onFail(String msg) {
            }
        });
        // setUp fails if success is not reported within 20 seconds. onFail never counts down, so a
        // failed init also ends here as a timeout rather than with its message.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Statics a test may set, such as a reward platform, the interstitial-showing flag or a
        // splash timestamp, are cleared so the next test starts without them.
        YAPI.platformReward = null;
        YAd.showingCp = false;
        YAPI.time_splash_XD = 0;
        server.stop();
        // requests still queued then fail here, not at the code's own hosts
        System.setProperty("ysdk.server.url", server.url());
        System.setProperty("xd.server.url", server.url());
    }

    /**
     * Polls until the event appears or 15 seconds pass. Each round advances the main looper by 50
     * ms of virtual time and sleeps 20 ms of real time, so server replies on other threads can
     * arrive. On timeout the assertion message prints the events that did arrive.
     */
    private void waitFor(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(events.toString(), events.contains(event));
    }

    @Test
    public void splashFallsThroughToTheServedXdAd() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        YAPI.showSplash(activity, container, new SplashListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onTick() { }
            @Override public void onAdSkip() { events.add("skip"); }
            @Override public void onError(String msg) { events.add("error:" + msg); }
        });

        waitFor("show");
        // The shown XD ad is the container's single child.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeAdIsLoadedAndBoundToTheRow() throws Exception {
        final NativeInfo[] loaded = new NativeInfo[1];
        YAPI.loadNativeAd(activity, new NAdLoadListener<NativeInfo>() {
            @Override
            public void onReady(NativeInfo data) {
                loaded[0] = data;
                events.add("ready");
            }

            @Override
            public void onError(String msg) {
                events.add("error:" + msg);
            }
        });
        waitFor("ready");
        // The title comes from the native ad the server answered with, which shows that GDT was
        // passed over.
        assertEquals("Placeholder native", loaded[0].getTitle());

        FrameLayout row = new FrameLayout(activity);
        YAPI.showNativeAd(activity, loaded[0], row, new NAdShowListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { }
            @Override public void onClosed() { }
            @Override public void onVideoComplete() { }
            @Override public void onError(String msg) { events.add("error:" + msg); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Binding puts a click listener on the row itself. The show tracking query is compared by
        // its first six characters only, so "ad=301" also matches a longer id such as 3010.
        assertTrue(row.hasOnClickListeners());
        assertEquals("ad=301", server.await("/track/show", 10000).query.substring(0, 6));
    }
    private AdvertListener advertEvents() {
        return new AdvertListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onVideoComplete() { events.add("complete"); }
            @Override public void onError(String msg) { events.add("error:" + msg); }
        };
    }

    private LoadListener loadEvents() {
        return new LoadListener() {
            @Override public void onReady() { events.add("ready"); }
            @Override public void onError(String msg) { events.add("error:" + msg); }
        };
    }

    @Test
    public void interstitialLoadsPastGdtAndShowsTheXdAd() throws Exception {
        YAPI.loadCP(activity, loadEvents());
        waitFor("ready");
        // showCP is called only after the load has reported ready.
        YAPI.showCP(activity, advertEvents());
        waitFor("show");
    }

    @Test
    public void bannerShowsTheXdAdInTheContainer() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        YAPI.loadBanner(activity, loadEvents());
        waitFor("ready");
        YAPI.showBanner(activity, container, advertEvents());
        // This test waits on the server rather than on a listener event. Once a /track/show
        // request arrives, one more idle attaches the banner view before the child count is read.
        long end = System.currentTimeMillis() + 15000;
        while (server.requests("/track/show").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ad=101", server.requests("/track/show").get(0).query.substring(0, 6));
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void topBannerPopupShowsAtTheTop() throws Exception {
        // banner(false) is expected to place the popup at the top. If the loop times out while pw
        // is still null, the next line throws instead of asserting.
        YAd.banner(false);
        long end = System.currentTimeMillis() + 15000;
        while ((YAPI.pw == null || !YAPI.pw.isShowing()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The gravity lives on the window's layout params, reached through the content view's root
        // view, not on the content view itself.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) YAPI.pw.getContentView().getRootView().getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
    }

    @Test
    public void v1LoadAdCallAnswersAfterOneInitRound() throws Exception {
        AdConfig2.enableFlag = false;
        V1YLoadAd.loadGDTBanner(activity, loadEvents());
        // Waits for this exact message, so a ready or any other error fails after the 15-second
        // timeout.
        waitFor("error:no ad fill");
    }

    @Test
    public void displayShowsOneInterstitialPerInterval() throws Exception {
        // the first stays on screen (no close), so the one-second ticks only wait
        YAd.display(1);
        // 100 rounds of 100 ms advance the looper about ten seconds, enough for roughly ten
        // one-second ticks. Because the first interstitial is never closed, only one request for
        // slot 4 may reach the server.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        int shown = 0;
        for (StandInServer.Request request : server.requests("/ad")) {
            // Only a query that is exactly "slot=4" counts; other slots and extra parameters are
            // not counted.
            shown += "slot=4".equals(request.query) ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void rewardVideoRefusedWhileAnotherPlaysReachesTheListener() throws Exception {
        // Marks a GDT reward as playing and a video as loaded, so showRewardVideo must refuse and
        // pass videoPlayingMessage to the listener.
        YAPI.platformReward = SdkTypeEnum.GDT;
        YAd.videoLoaded = true;
        YAd.showRewardVideo(activity, advertEvents());
        waitFor("error:" + AdConfig2.videoPlayingMessage);
    }

    @Test
    public void splashActivityAsksForOneSplashWhenShownAgain() throws Exception {
        // The activity takes its listener from this static field, so the field must be set before
        // the activity is built.
        YSplashAllActivity.splashListener = new SplashListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { }
            @Override public void onClosed() { }
            @Override public void onTick() { }
            @Override public void onAdSkip() { }
            @Override public void onError(String msg) { events.add("error:" + msg); }
        };
        ActivityController<YSplashAllActivity> splash = Robolectric.buildActivity(YSplashAllActivity.class).setup();
        waitFor("show");
        // Sends the activity through a stop and return. After one more second and a real-time
        // pause, the server must still hold a single slot=2 request, no second show may be
        // recorded, and the activity must stay open.
        splash.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        int asked = 0;
        for (StandInServer.Request request : server.requests("/ad")) {
            asked += "slot=2".equals(request.query) ? 1 : 0;
        }
        assertEquals(1, asked);
        assertEquals("[show]", events.toString());
        assertFalse(splash.get().isFinishing());
    }
}
