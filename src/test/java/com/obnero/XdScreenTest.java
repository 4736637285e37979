/*
 * Exercises the XD ad screens against the StandInServer: splash ads in a container and in their
 * own activity, banners, CP dialogs, native ads, reward videos, click handling, install tracking
 * and the not-installed reminder. Each test starts a fresh server, resets the SDK singletons,
 * registers the activity tracker, initialises XDAPI and builds a plain host activity. It then
 * waits for listener callbacks or for server requests. Timers run on the main looper's clock,
 * which the tests advance with idleFor. Background work runs on real threads, so waitFor both
 * advances the clock and sleeps. Listener callbacks land in a shared list as short tags, so tests
 * can check their order and how many times each one fired.
 */
package com.obnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnero.bean.Ad;
import com.obnero.bean.AdTrack;
import com.obnero.listener.AdListener;
import com.obnero.listener.NativeListener;
import com.obnero.listener.VideoLoadListener;
import com.obnero.listener.VideoPlayListener;
import com.obnero.ui.AActivity;
import com.obnero.view.CpView;
import com.obnero.view.DownloadApkItemView;
import com.obnero.view.NativeView;
import com.obnero.view.XDSplashView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ad.manager.AdSdk;
import ad.manager.RewardVideoManager;
import ad.sdk.init.ActivityTracker;
import app.ad.click.AdClickHandler;
import app.ad.click.AdStorage;
import app.ad.click.ScreenHelper;
import app.ad.view.BannerView;
import app.ad.view.RewardVideoView;
import app.callback.AdDatabase;
import app.callback.DownloadFiles;
import app.callback.DownloadRecord;
import app.reward.adapter.DownloadAdapter;
import stub.server.StandInServer;

/** XD screen side against the stand-in server: splash, banner, CP, reward video, click branches, reminder. */
@RunWith(RobolectricTestRunner.class)
public class XdScreenTest {

    /**
     * The server for the running test. Some tests replace it, and tearDown stops whichever one is
     * current.
     */
    StandInServer server;
    Application app;
    Activity activity;
    /**
     * Callback tags in arrival order. The splash activity test clears the list between its two
     * runs so each run can be counted on its own.
     */
    final List<String> events = new ArrayList<>();

    final AdListener listener = new AdListener() {
        public void onADLoad() { events.add("load"); }
        public void onADShow() { events.add("show"); }
        public void onADTick() { events.add("tick"); }
        public void onADClicked() { events.add("click"); }
        public void onNoAD(String code, String msg) { events.add("noad"); }
        public void onADDismissed() { events.add("dismissed"); }
    };

    @Before
    public void setUp() throws Exception {
        // Started before XDAPI.init, which is called with the application further down.
        server = StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        // The SDK keeps these as static singletons. Nulling them stops state from a previous
        // test's application carrying over.
        AdSdk.instance = null;
        RewardVideoManager.instance = null;
        AdDatabase.instance = null;
        AActivity.adListener = null;
        // FileProvider keeps the roots of the first app it saw; each test has its own files dirs
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The tracker is registered before init and before the host activity exists, so it sees
        // that activity being created.
        ActivityTracker.register(app);
        XDAPI.init(app, "test-app");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Unlike the other test class, this one uses a 10 s deadline and advances the looper clock
        // by 20 ms a round, which fires due timers as well as posted messages. Real sleeps give
        // background loads time to finish.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void splashInContainerShowsReportsOpensLandingAndEnds() throws Exception {
        final FrameLayout container = new FrameLayout(activity);
        XDAPI.showSplash(activity, container, listener);
        waitFor(() -> events.contains("show"));
        XDSplashView splash = (XDSplashView) container.getChildAt(0);
        ImageView image = (ImageView) splash.getChildAt(0);
        // The splash shows its image stretched to fill, with a countdown label that ends in s as
        // its second child.
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        assertTrue(((TextView) splash.getChildAt(1)).getText().toString().endsWith("s"));
        assertNotNull(server.await("/event", 5000));
        assertNotNull(server.await("/track/show", 5000));

        image.performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(AActivity.class.getName(), landing.getComponent().getClassName());
        // Tapping the image reports a click and opens the landing page as an AActivity of type
        // TYPE_WEB.
        assertEquals(AActivity.TYPE_WEB, landing.getIntExtra("type", 0));
        assertTrue(events.contains("click"));

        // Five seconds on the looper's clock lets the countdown run out and dismiss the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(events.contains("dismissed"));

        server.stop();
        // A server started with no config, ads or files must lead to onNoAD. The system property
        // points the SDK at the new server's address.
        server = StandInServer.start(null, null, null);
        System.setProperty("xd.server.url", server.url());
        XDAPI.showSplash(activity, new FrameLayout(activity), listener);
        waitFor(() -> events.contains("noad"));
    }

    @Test
    public void splashActivityCountsDownAndClosesOrOffersTheClose() throws Exception {
        AActivity splash = startSplashActivity();
        assertTrue(splash.countdownText.getText().toString().endsWith("s"));
        // Back is ignored while the splash is counting down.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // After 2 s at least one tick is seen, and at 5 s the activity finishes. Exactly one
        // dismissed shows the close is not reported twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events.contains("tick"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals(1, count("dismissed"));

        // after a click that left the app the countdown doesn't close: the close button does
        events.clear();
        AActivity second = startSplashActivity();
        // Clearing timerJump reproduces the state left by a click that went to another app.
        second.jumpFlags.timerJump = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(second.isFinishing());
        AActivity.SkipLayout skip = findSkip(second);
        assertTrue(skip.closeShown);
        // The close control is the skip layout's first child.
        skip.getChildAt(0).performClick();
        assertTrue(second.isFinishing());
    }

    AActivity startSplashActivity() throws Exception {
        // With only the application passed in, the splash is shown in its own AActivity. The test
        // builds that activity from the started intent and waits until its countdown view exists.
        XDAPI.showSplash(app, listener);
        Intent intent = shadowOf(app).getNextStartedActivity();
        final AActivity splash = Robolectric.buildActivity(AActivity.class, intent).setup().get();
        waitFor(() -> splash.countdownText != null);
        return splash;
    }

    AActivity.SkipLayout findSkip(AActivity a) {
        // Only direct children of root are searched. Null is returned when no skip layout is
        // there.
        for (int i = 0; i < a.root.getChildCount(); i++)
            if (a.root.getChildAt(i) instanceof AActivity.SkipLayout) return (AActivity.SkipLayout) a.root.getChildAt(i);
        return null;
    }

    int count(String event) {
        int n = 0;
        for (String e : events) if (e.equals(event)) n++;
        return n;
    }

    @Test
    public void bannerClickAndCloseAndCpCloseOnOutsideTap() throws Exception {
        // slot 1 answers three ads with their own images
        File dir = new File("stubs/server-data");
        // Rewrites slot 1's answer so it serves three copies of its first ad. Each copy has a
        // different image address through the query value n=2 and n=3, so three separate images
        // are fetched.
        JsonObject answers = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "xd-ads.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray ads = answers.getAsJsonObject("1").getAsJsonArray("ads");
        for (int n = 2; n <= 3; n++) {
            JsonObject ad = ads.get(0).getAsJsonObject().deepCopy();
            ad.addProperty("imgUrl", "{{server}}/files/placeholder-image.png?n=" + n);
            ads.add(ad);
        }
        // The rewritten answer goes to a temporary file that is removed on exit. The server is
        // then restarted with it, next to the usual config and files directory.
        File adsFile = File.createTempFile("xd-ads", ".json");
        adsFile.deleteOnExit();
        Files.write(adsFile.toPath(), answers.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = StandInServer.start(new File(dir, "ysdk-config.json"), adsFile, new File(dir, "files"));
        System.setProperty("xd.server.url", server.url());

        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        XDAPI.banner(container, listener);
        // The banner sits two levels inside the container. It is ready once it has more than its
        // first child, the image flipper.
        waitFor(() -> container.getChildCount() > 0 && ((ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getChildCount() > 1);
        ViewGroup banner = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(events.contains("click"));
        banner.getChildAt(1).performClick();
        assertEquals(0, container.getChildCount());
        assertTrue(events.contains("dismissed"));

        // the next load finds every image on disk and still builds one flipper, one close icon and one logo
        XDAPI.banner(container, listener);
        waitFor(() -> container.getChildCount() > 0 && ((ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getChildCount() > 1);
        // One more second lets images already stored on disk be added before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        banner = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals(3, banner.getChildCount());
        assertEquals(3, ((ViewGroup) banner.getChildAt(0)).getChildCount());

        events.clear();
        XDAPI.showCP(listener);
        waitFor(() -> events.contains("show"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        CpView cp = (CpView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping the CP view itself, outside its content, closes the dialog and reports the
        // dismiss.
        cp.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(events.contains("dismissed"));
    }

    @Test
    public void adsFullyOnScreenCountAsShownAndMostlyHiddenOnesDontAndABannerWithoutListenerTakesTaps() throws Exception {
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        final BannerView banner = new BannerView(activity);
        page.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        final FrameLayout top = new FrameLayout(activity), low = new FrameLayout(activity);
        page.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        int[] at = new int[2];
        page.getLocationOnScreen(at);
        // only 30 of its 100 px lie above the screen's bottom edge
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        // The margin is counted from the page's own top. For example, with a 800 px screen and the
        // page at y = 50, the margin is 720, so the frame spans 770 to 870 on screen and 30 px are
        // visible.
        params.topMargin = ScreenHelper.of(app).getScreenHeight() - 30 - at[1];
        page.addView(low, params);
        // Native views built without a listener.
        final NativeView topAd = new NativeView(new Ad(), null), lowAd = new NativeView(new Ad(), null);
        topAd.render(top);
        lowAd.render(low);
        waitFor(() -> banner.flipper != null);
        waitFor(() -> {
            // Each poll dispatches a draw pass, because the visibility checks only run on draw and
            // Robolectric draws no frames.
            page.getViewTreeObserver().dispatchOnDraw();
            return banner.visibleOnScreen && topAd.isShow;
        });
        assertFalse(lowAd.isShow);

        // These taps on a banner without a listener must be handled without error. The test
        // asserts nothing after them.
        banner.flipper.getChildAt(0).performClick();
        banner.getChildAt(1).performClick();
    }

    @Test
    public void rewardVideoLoadsPlaysCompletesAndCloses() throws Exception {
        final List<String> video = new ArrayList<>();
        RewardVideoView view = showRewardVideo(video);
        // Robolectric's VideoView does not play, so the prepared and completion callbacks are
        // fired by hand. Completion must bring up the end card.
        shadowOf(view.videoView).getOnPreparedListener().onPrepared(null);
        shadowOf(view.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, view.endCard.getVisibility());
        view.closeButton.performClick();
        assertEquals("[ready, show, complete, closed]", video.toString());
        assertTrue(((AActivity) view.getContext()).isFinishing());
    }

    @Test
    public void rewardVideoClosesOnceAfterTheSkipTimeWithTicksQueuedAndMuteKeepsItsIcon() throws Exception {
        final List<String> video = new ArrayList<>();
        RewardVideoView view = showRewardVideo(video);
        shadowOf(view.videoView).getOnPreparedListener().onPrepared(null);
        // Muting and unmuting must leave the button with a bitmap icon.
        view.muteButton.performClick();
        view.muteButton.performClick();
        assertNotNull(((BitmapDrawable) view.muteButton.getDrawable()).getBitmap());

        // The seek jumps well into the video, and the real sleeps let the player's timer notice.
        view.videoView.seekTo(6000);
        Thread.sleep(500);
        View ring = view.progressBar;
        // Two quick taps on the progress ring, then a second of looper time to run the queued
        // ticks. The expected list has a single closed and no complete.
        ring.performClick();
        ring.performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[ready, show, closed]", video.toString());
        assertTrue(((AActivity) view.getContext()).isFinishing());
    }

    @Test
    public void rewardVideoPlaybackErrorIsHandledWithoutCompletionAndOffersTheClose() throws Exception {
        final List<String> video = new ArrayList<>();
        RewardVideoView view = showRewardVideo(video);
        // The error listener must report the error as handled by returning true. It must send an
        // error callback, not completion, and show the close button.
        assertTrue(shadowOf(view.videoView).getOnErrorListener().onError(null, 1, 0));
        assertTrue(video.toString(), video.get(video.size() - 1).startsWith("error"));
        assertEquals(View.VISIBLE, view.closeButton.getVisibility());
        view.closeButton.performClick();
        assertTrue(((AActivity) view.getContext()).isFinishing());
    }

    /**
     * Loads first and waits for its first callback, which must be ready. Then it shows the video,
     * builds the player activity from the started intent, which must be of type TYPE_REWARD_VIDEO,
     * and returns the root's first child.
     */
    RewardVideoView showRewardVideo(final List<String> video) throws Exception {
        XDAPI.loadRewardVideo(new VideoLoadListener() {
            public void onReady() { video.add("ready"); }
            public void onError(String msg) { video.add("error " + msg); }
        });
        waitFor(() -> !video.isEmpty());
        assertEquals("ready", video.get(0));
        XDAPI.showRewardVideo(new VideoPlayListener() {
            public void onVideoClosed() { video.add("closed"); }
            public void onVideoShow() { video.add("show"); }
            public void onVideoComplete() { video.add("complete"); }
            public void onVideoClicked() { video.add("clicked"); }
            public void onError(String msg) { video.add("error " + msg); }
        });
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AActivity.TYPE_REWARD_VIDEO, intent.getIntExtra("type", 0));
        AActivity player = Robolectric.buildActivity(AActivity.class, intent).setup().get();
        return (RewardVideoView) player.root.getChildAt(0);
    }

    @Test
    public void clickOpensDeeplinkOrInstalledAppOrDownloads() throws Exception {
        Ad ad = new Ad();
        ad.setDeeplink("xdtest://open");
        ad.setActionType(2);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("xdtest://open"));
        // A resolver entry for the deeplink lets it open, so the started intent carries the ad's
        // URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, resolve("com.example.deeplink"));
        AdClickHandler.handleClick(ad, 2, app, null, null);
        assertEquals("xdtest://open", shadowOf(app).getNextStartedActivity().getDataString());

        ad = new Ad();
        ad.setActionType(1);
        ad.setPackageName("com.example.installed");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        // The package is installed and its launcher intent resolves, so a click on an action type
        // 1 ad starts an activity.
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.installed");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolve("com.example.installed"));
        AdClickHandler.handleClick(ad, 2, app, null, null);
        assertNotNull(shadowOf(app).getNextStartedActivity());

        ad = new Ad();
        ad.setActionType(1);
        ad.setPackageName("com.example.placeholder");
        // This package is not installed, so the click downloads the APK from the server. The poll
        // waits for the file and for the install intent with the APK MIME type.
        ad.setClickUrl(server.url() + "/files/placeholder-app.apk");
        AdClickHandler.handleClick(ad, 3, app, null, null);
        final File apk = DownloadFiles.getApkFile(ad.getClickUrl());
        waitFor(() -> apk.exists() && shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    @Test
    public void nativeAdRendersIntoTheCallersContainerAndReportsShowAndClick() throws Exception {
        final List<String> events = new ArrayList<>();
        final FrameLayout container = new FrameLayout(activity);
        FrameLayout page = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        // The container is placed 300 px down and 100 px tall inside the page, so it lies on
        // screen when the visibility check runs.
        params.topMargin = 300;
        page.addView(container, params);
        activity.setContentView(page);
        XDAPI.loadNative(activity, new NativeListener() {
            public void onLoad(NativeView view) { events.add("load"); view.render(container); }
            public void onShow() { events.add("show"); }
            public void onClicked() { events.add("clicked"); }
            public void onError(String msg) { events.add("error " + msg); }
            public void onClose() { }
        });
        // Robolectric draws no frames: the draw pass the visibility check rides on is dispatched here
        waitFor(() -> {
            container.getViewTreeObserver().dispatchOnDraw();
            return events.contains("show");
        });
        assertNotNull(server.await("/track/show", 5000));
        container.performClick();
        // The exact list shows load, show and click each fired once and in that order.
        assertEquals("[load, show, clicked]", events.toString());
    }

    @Test
    public void installOfADownloadedAdIsTrackedCleanedUpAndOpened() throws Exception {
        Ad ad = new Ad();
        ad.setPackageName("com.example.placeholder");
        ad.setClickUrl(server.url() + "/files/placeholder-app.apk");
        AdTrack track = new AdTrack();
        // A type 6 track with the server's installed address. The test expects that address to be
        // called once the package-added broadcast arrives.
        track.type = 6;
        track.urls = new ArrayList<>(Collections.singletonList(server.url() + "/track/installed"));
        ad.setTracks(new ArrayList<>(Collections.singletonList(track)));
        AdStorage.saveAdInfo(app, ad);
        final File apk = DownloadFiles.getApkFile(ad.getClickUrl());
        // The record and an empty APK file must both exist so the receiver has something to clean
        // up.
        saveRecord(apk, "com.example.placeholder");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.placeholder");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolve("com.example.placeholder"));

        // The broadcast goes straight to the SDK's receiver. The expected effects are the install
        // track and an event on the server, the APK deleted, the app launched and no records left.
        AdSdk.instance.receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.placeholder")));
        assertNotNull(server.await("/track/installed", 5000));
        assertNotNull(server.await("/event", 5000));
        waitFor(() -> !apk.exists() && shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.example.placeholder", shadowOf(app).getNextStartedActivity().getPackage());
        assertTrue(AdDatabase.getInstance(app).getRecords().isEmpty());
    }

    void saveRecord(File apk, String packageName) throws Exception {
        // Creates the parent directories and an empty file at the APK path, then stores a record
        // for it with state 2.
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        DownloadRecord record = new DownloadRecord();
        record.filePath = apk.getPath();
        record.appName = "Placeholder";
        record.packageName = packageName;
        record.state = 2;
        AdDatabase.getInstance(app).saveRecord(record);
    }

    static ResolveInfo resolve(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        // The activity name is built from the package, which is all the package manager needs to
        // resolve a launcher or view intent.
        info.activityInfo.name = pkg + ".Main";
        return info;
    }

    @Test
    public void notInstalledReminderShowsAtMostEveryTenMinutesAndItsRowsFillIn() throws Exception {
        saveRecord(DownloadFiles.getApkFile("http://127.0.0.1/x.apk"), "com.example.placeholder");
        // With one not-installed record, inspect reports true. The first back press shows the
        // reminder dialog and returns true. A second press right after returns false.
        assertTrue(XDAPI.inspect());
        assertTrue(XDAPI.onBackPress());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(XDAPI.onBackPress());

        // Row 0 of the reminder's list is built straight from the adapter. Its button starts an
        // install intent with the APK MIME type.
        DownloadAdapter adapter = AdSdk.instance.receiver.controller.adapter;
        DownloadApkItemView row = (DownloadApkItemView) adapter.getView(0, null, new FrameLayout(activity));
        row.btn.performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

        // a row first built for a file not yet there fills in when reused for one that is
        DownloadRecord later = new DownloadRecord();
        later.filePath = DownloadFiles.getApkFile("http://127.0.0.1/later.apk").getPath();
        later.appName = "Later";
        // The row is built before the file exists and the file is created afterwards. setData on
        // the same row must then fill in the app name.
        DownloadApkItemView empty = new DownloadApkItemView(activity, later);
        new File(later.filePath).createNewFile();
        empty.setData(later);
        assertEquals("Later", empty.nameText.getText().toString());
    }
}
