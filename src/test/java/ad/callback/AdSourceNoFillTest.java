/*
 * setUp resets every static list that YAPI and V2AdStateRegistry keep, and points the report URL
 * at a socket that never replies. Each test then starts one YAPI load with a tag built by tag(),
 * and assertFailedThrough runs the main looper. Recorder copies the format's registry list at the
 * moment onError fires. So the assertions see the queue as it stood when the caller was told,
 * whatever the report later does to it. recorder.queue must be set before the looper runs, because
 * onError reads it.
 */
package ad.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.valdavo.YAPI;
import com.valdavo.bean.AdStateConstants;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.bean.V2AdState;
import com.valdavo.bean.V2AdTag;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.NAdLoadListener;
import com.valdavo.listener.SplashListener;
import com.valdavo.view.NativeInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig2;
import ad.sdk.init.V2AdStateRegistry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each format through YAPI with a CSJ and a GDT source (and Mintegral for reward video): every
 * stand-in answers no-fill, the waterfall moves to the next source, the caller gets the last error,
 * and each failed load is queued under its platform and the format's ad type code.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSourceNoFillTest {

    private Activity activity;
    private final Recorder recorder = new Recorder();

    /**
     * Holds AdConfig2.sdkPlatforms as it was before setUp, so tearDown can put back the array that
     * other tests expect.
     */
    private SdkTypeEnum[] platforms;

    /** Takes connections and never answers, so the report of the queued states waits and the queues stay as they are. */
    private static ServerSocket silentServer;

    @BeforeClass
    public static void startSilentServer() throws IOException {
        // Port 0 lets the system choose a free port. accept is never called, so the operating
        // system completes connections up to the backlog of 50 and nothing ever reads or replies.
        silentServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    @AfterClass
    public static void stopSilentServer() throws IOException {
        silentServer.close();
    }

    @Before
    public void setUp() {
        // Set before any YAPI call so that every report request goes to the silent socket.
        System.setProperty("ysdk.server.url", "http://127.0.0.1:" + silentServer.getLocalPort());
        platforms = AdConfig2.sdkPlatforms;
        AdConfig2.appContext = (Application) RuntimeEnvironment.getApplication();
        // Enables the three platforms that the tags below use; tearDown restores the saved array.
        AdConfig2.sdkPlatforms = new SdkTypeEnum[]{SdkTypeEnum.GDT, SdkTypeEnum.CSJ, SdkTypeEnum.MTG};
        // The order lists, platformReward and the registry queues are statics that outlive a test.
        // Clearing them keeps one test's states out of the next test's queue.
        YAPI.orderRewardList.clear();
        YAPI.orderFullList.clear();
        YAPI.platformReward = null;
        V2AdStateRegistry.rewardVideoStates.clear();
        V2AdStateRegistry.fullVideoStates.clear();
        V2AdStateRegistry.cpStates.clear();
        V2AdStateRegistry.bannerStates.clear();
        V2AdStateRegistry.xxlStates.clear();
        V2AdStateRegistry.splashStates.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdConfig2.sdkPlatforms = platforms;
    }

    @Test
    public void rewardVideo() {
        // Reward video is the only format given three sources, and its load takes the tag before
        // the listener, unlike the other loads.
        YAPI.loadRewardVideo(activity, tag(SdkTypeEnum.CSJ, SdkTypeEnum.GDT, SdkTypeEnum.MTG), recorder);
        assertFailedThrough(V2AdStateRegistry.rewardVideoStates, 9, "3,1,8");
    }

    @Test
    public void fullScreenVideo() {
        YAPI.loadFullScreenVideo(activity, recorder, tag(SdkTypeEnum.CSJ, SdkTypeEnum.GDT));
        assertFailedThrough(V2AdStateRegistry.fullVideoStates, 5, "3,1");
    }

    @Test
    public void interstitial() {
        YAPI.loadCP(activity, recorder, tag(SdkTypeEnum.CSJ, SdkTypeEnum.GDT));
        assertFailedThrough(V2AdStateRegistry.cpStates, 4, "3,1");
    }

    @Test
    public void banner() {
        YAPI.loadBanner(activity, recorder, tag(SdkTypeEnum.CSJ, SdkTypeEnum.GDT));
        assertFailedThrough(V2AdStateRegistry.bannerStates, 1, "3,1");
    }

    @Test
    public void nativeExpress() {
        YAPI.loadNativeAd(activity, recorder, tag(SdkTypeEnum.CSJ, SdkTypeEnum.GDT));
        assertFailedThrough(V2AdStateRegistry.xxlStates, 3, "3,1");
    }

    @Test
    public void splash() {
        YAPI.showSplash(activity, new FrameLayout(activity), recorder, tag(SdkTypeEnum.CSJ, SdkTypeEnum.GDT));
        assertFailedThrough(V2AdStateRegistry.splashStates, 2, "3,1");
    }

    /**
     * Builds tag "t" with one source per argument, in argument order, which is the order the
     * expected failure string must follow. getValue must be a numeric string, or parseInt throws
     * NumberFormatException.
     */
    private static V2AdTag tag(SdkTypeEnum... sdks) {
        V2AdTag tag = new V2AdTag();
        tag.setTag("t");
        for (SdkTypeEnum sdk : sdks) {
            V2AdSrc src = new V2AdSrc();
            src.setType(Integer.parseInt(sdk.getValue()));
            src.setAppId("app" + sdk.getValue());
            src.setAppKey("key" + sdk.getValue());
            src.setSlotId("slot" + sdk.getValue());
            tag.getSrcs().add(src);
        }
        return tag;
    }

    /** Runs the main looper until the waterfall ends, then checks the caller's answer and the queue. */
    private void assertFailedThrough(List<V2AdState> queue, int adType, String platforms) {
        // Must come before idle, because onError copies this list; a null here would throw inside
        // the callback.
        recorder.queue = queue;
        // Runs the main-looper messages that are due now, which carry the sources' no-fill answers
        // through the waterfall.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback is allowed: a second onError would give "errorerror", and any
        // onReady adds "ready". It also guarantees that queued is non-null for the loop below.
        assertEquals("error", recorder.events);
        List<String> failed = new ArrayList<>();
        // Every queued state must carry the format's code, but only states in status_load_fail
        // join the list; other states are checked for adType and then skipped.
        for (V2AdState state : recorder.queued) {
            assertEquals(adType, state.getAdType());
            if (state.getState() == AdStateConstants.status_load_fail) {
                failed.add(String.valueOf(state.getType()));
            }
        }
        // The failures are joined in queue order, so the same failures reported in a different
        // order also fail. For rewardVideo, three failed states must appear, matching the CSJ,
        // GDT, MTG order given to tag().
        assertEquals(platforms, String.join(",", failed));
    }

    /**
     * One object serves as load, native and splash listener, so every format can report to the
     * same events string.
     */
    private static final class Recorder implements LoadListener, NAdLoadListener<NativeInfo>, SplashListener {
        String events = "";
        List<V2AdState> queue;
        List<V2AdState> queued;

        @Override
        public void onReady() {
            events += "ready";
        }

        @Override
        public void onReady(NativeInfo data) {
            events += "ready";
        }

        @Override
        public void onError(String msg) {
            events += "error";
            // Copies the registry list so that later changes to it cannot alter what the
            // assertions read.
            queued = new ArrayList<>(queue);
        }

        @Override
        public void onShow() {
            events += "show";
        }

        @Override
        public void onClick() {
        }

        @Override
        public void onClosed() {
        }

        @Override
        public void onTick() {
        }

        @Override
        public void onAdSkip() {
        }
    }
}
