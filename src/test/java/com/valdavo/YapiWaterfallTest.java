/*
 * Drives the V2 waterfall through YAPI, YLoadAd, YAd and V1YAPI, using a config written inline in
 * each test, and checks the listener messages and the state reports posted to /ys2. setUp starts
 * an empty StandInServer and points ysdk.server.url at it. It also clears the splash and reward
 * state registries, the reward order list and the GDT reward timestamp, so no test sees another's
 * state. configure replaces the whole V2 config with a single ad type, so any call for another
 * type finds nothing configured.
 */
package com.valdavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obnero.XDAPI;
import com.valdavo.bean.AdParam;
import com.valdavo.bean.V2AdParam;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.ui.YSplashAllActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.config.AdConfig2;
import ad.sdk.init.ActivityTracker;
import ad.sdk.init.V2AdStateRegistry;
import app.ads.util.AdUtils;
import stub.server.StandInServer;

/** The V2 waterfall through YAPI with the SDK stand-ins (GDT never fills; CSJ is not in this build's platforms). */
@RunWith(RobolectricTestRunner.class)
public class YapiWaterfallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start(null, null, null);
        System.setProperty("ysdk.server.url", server.url());
        AdConfig2.appContext = app;
        AdConfig2.enableFlag = false;
        AdConfig2.videoIntervalSeconds = 0;
        V2AdStateRegistry.splashStates.clear();
        V2AdStateRegistry.rewardVideoStates.clear();
        YAPI.orderRewardList.clear();
        YAPI.time_reward_GDT = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // posts still queued then fail here, not at the code's own host
        System.setProperty("ysdk.server.url", server.url());
    }

    /** The config with one ad type whose tags are given as JSON. */
    private void configure(int adType, String tagsJson) {
        // The JSON is built by concatenation, so tagsJson must be a valid array of tag objects.
        // For adType 2 and tags [T], the parsed text is {"adTypes":[{"adType":2,"tags":[T]}]}.
        YSDKInit.setAdParamV2(new Gson().fromJson("{\"adTypes\":[{\"adType\":" + adType + ",\"tags\":" + tagsJson + "}]}", V2AdParam.class));
    }

    private SplashListener splashEvents() {
        return new SplashListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onTick() { }
            @Override public void onAdSkip() { events.add("skip"); }
            @Override public void onError(String msg) { events.add("error:" + msg); }
        };
    }

    private LoadListener loadEvents() {
        return new LoadListener() {
            @Override public void onReady() { events.add("ready"); }
            @Override public void onError(String msg) { events.add("error:" + msg); }
        };
    }

    /** The slot ids of the states in the first state report. */
    private List<String> reportedSlots() throws InterruptedException {
        // Takes the first /ys2 request within 10 seconds and turns each adState entry into
        // slotId/state; for example {"slotId":"s1","state":2} becomes "s1/2". A missing report
        // fails here.
        StandInServer.Request report = server.await("/ys2", 10000);
        assertNotNull(report);
        List<String> slots = new ArrayList<>();
        JsonArray states = new JsonParser().parse(report.body).getAsJsonObject().getAsJsonArray("adState");
        for (JsonElement state : states) {
            slots.add(state.getAsJsonObject().get("slotId").getAsString() + "/" + state.getAsJsonObject().get("state").getAsInt());
        }
        return slots;
    }

    @Test
    public void splashTriesEachSourceInOrderThenErrorsAndReports() throws Exception {
        // Three sources: type 1 s1, type 3 c1, type 1 s2. Only s1 and s2 are tried and reported,
        // each with state 2, and the type 3 source never shows up; the splash ends with a single
        // no-fill error.
        configure(2, "[{\"tag\":\"\",\"srcs\":[{\"type\":1,\"appId\":\"g\",\"slotId\":\"s1\"},"
                + "{\"type\":3,\"appId\":\"c\",\"slotId\":\"c1\"},{\"type\":1,\"appId\":\"g\",\"slotId\":\"s2\"}]}]");

        YAPI.showSplash(activity, new FrameLayout(activity), splashEvents());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[error:no ad fill]", events.toString());
        assertEquals("[s1/2, s2/2]", reportedSlots().toString());
    }

    @Test
    public void splashTagPicksItsOwnSources() throws Exception {
        configure(2, "[{\"tag\":\"\",\"srcs\":[{\"type\":1,\"appId\":\"g\",\"slotId\":\"s1\"}]},"
                + "{\"tag\":\"vip\",\"srcs\":[{\"type\":1,\"appId\":\"g\",\"slotId\":\"v1\"}]}]");

        // Tag "none" has no sources, so the first call fails at once with tagWithoutSlotMessage
        // and posts no report. "vip" uses only v1 and never the untagged s1.
        YAPI.showSplash(activity, new FrameLayout(activity), splashEvents(), "none");
        YAPI.showSplash(activity, new FrameLayout(activity), splashEvents(), "vip");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[error:" + AdConfig2.tagWithoutSlotMessage + ", error:no ad fill]", events.toString());
        assertEquals("[v1/2]", reportedSlots().toString());
    }

    @Test
    public void rewardSkipsAPlatformUsedInThePassOrInCooldown() throws Exception {
        configure(9, "[{\"tag\":\"\",\"srcs\":[{\"type\":1,\"appId\":\"g\",\"slotId\":\"r1\"},"
                + "{\"type\":1,\"appId\":\"g\",\"slotId\":\"r2\"}]}]");

        // The first load tries only r1, because r2 is also type 1 and a platform already used in
        // the pass is skipped. r1 is reported twice, first with state 10 and then with state 2.
        YAPI.loadRewardVideo(activity, loadEvents());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.get(0), events.get(0).endsWith("no ad fill"));
        assertEquals("[r1/10, r1/2]", reportedSlots().toString());

        // For the second load the order list is empty, but time_reward_GDT is now and the interval
        // is 60 seconds, so GDT is in cooldown. The expected error is the noAdMessage placed in
        // YAPI.msg.
        YAPI.orderRewardList.clear();
        YSDKInit.setIntervalTime(60);
        YAPI.time_reward_GDT = System.currentTimeMillis();
        YAPI.msg = AdConfig2.noAdMessage;
        YAPI.loadRewardVideo(activity, loadEvents());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error:" + AdConfig2.noAdMessage, events.get(1));
    }

    @Test
    public void splashActivityOpensTheSplashNextWhenTheSplashEnds() {
        configure(2, "[{\"tag\":\"\",\"srcs\":[{\"type\":1,\"appId\":\"g\",\"slotId\":\"s1\"}]}]");
        // Activity itself is given as the next class, so the started intent can be checked by
        // name.
        YSDKInit.setSplashNext(Activity.class.getName());

        // With no container, showSplash starts YSplashAllActivity from the Application. Building
        // that activity from the intent runs the splash, which fails with no fill; the activity
        // then starts the next class and finishes.
        YAPI.showSplash(app, splashEvents());
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(YSplashAllActivity.class.getName(), start.getComponent().getClassName());
        YSplashAllActivity splash = Robolectric.buildActivity(YSplashAllActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[error:no ad fill]", events.toString());
        assertEquals(Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
    @Test
    public void singleSdkCallsTakeOnlyThatSdksSource() {
        // One ad type with two sources: x1 of type 2 and g1 of type 1.
        configure(1, "[{\"tag\":\"\",\"srcs\":[{\"type\":2,\"appId\":\"x\",\"slotId\":\"x1\"},"
                + "{\"type\":1,\"appId\":\"g\",\"slotId\":\"g1\"}]}]");

        YLoadAd.loadGDTBanner(activity, loadEvents());
        YLoadAd.loadCSJBanner(activity, loadEvents());
        shadowOf(Looper.getMainLooper()).idle();

        // Each call answers exactly once. The first recorded event is the unsupported-platform
        // error and the second ends in no ad fill.
        assertEquals(2, events.size());
        assertEquals("error:" + AdConfig2.unsupportedPlatformMessage, events.get(0));
        assertTrue(events.get(1), events.get(1).endsWith("no ad fill"));
    }
    @Test
    public void rotationsWaitForTheirIntervalAfterAFailedLoad() {
        // The tracker is registered before the activity is built, so that build happens with the
        // tracker in place.
        ActivityTracker.register(app);
        Robolectric.buildActivity(Activity.class).setup();
        AdConfig2.loadingFlag = false;

        YAd.display(30);

        // With loading off, display(30) must schedule its next main-looper task at least 30000 ms
        // ahead, not retry at once.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() >= 30000);

        YAd.banner(true, 30);
        shadowOf(Looper.getMainLooper()).idle();
        // The banner rotation stays scheduled on YAd.handler after the idle. It is removed here so
        // it cannot run during later tests.
        assertTrue(YAd.handler.hasCallbacks(YAd.runnableBanner));
        YAd.handler.removeCallbacks(YAd.runnableBanner);
    }

    @Test
    public void v1RewardGoesOnPastAFailedXdLoad() throws Exception {
        // Two V1 params, XD first and GDT second, each with its reward slot set through setJlSpId.
        AdParam xd = new AdParam();
        xd.setType(2);
        xd.setAppId("x");
        xd.setJlSpId("x-reward");
        AdParam gdt = new AdParam();
        gdt.setType(1);
        gdt.setAppId("g");
        gdt.setJlSpId("g-reward");
        System.setProperty("xd.server.url", server.url());
        XDAPI.init(app, "x");
        // AdConfig2 is static, so enabled is turned off only for this load and restored in finally
        // for later tests.
        AdConfig2.enabled = false;
        try {
            YSDKInit.setAdParamList(Arrays.asList(xd, gdt));
            V1YAPI.loadRewardVideo(activity, loadEvents());
            long end = System.currentTimeMillis() + 15000;
            while (events.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } finally {
            AdConfig2.enabled = true;
        }
        // Only one event reaches the listener. The XD failure is passed over, and the only message
        // reported ends with "error code: 5004, error msg: no ad fill".
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).endsWith("error code: 5004, error msg: no ad fill"));
    }
}
