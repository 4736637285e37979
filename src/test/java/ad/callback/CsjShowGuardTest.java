/*
 * setUp fills the CsjAds source statics and clears YAPI.platformReward. Each test then sets YAPI's
 * order to CSJ, so that YAPI's show reaches CsjAds. A test places a FakeVideo in CsjAds' static ad
 * slot, calls show, and closes the playing video through the listener that FakeVideo kept. The
 * guard is lifted only by that close callback, so the calls must follow this order: show, refused
 * show, close, show again.
 */
package ad.callback;

import android.app.Activity;
import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valdavo.YAPI;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.AdvertListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.config.AdConfig2;

import static org.junit.Assert.assertEquals;

/**
 * CSJ's reward and full-screen show guards: a second show is refused while a video plays, and
 * accepted once it has closed.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjShowGuardTest {

    private Activity activity;
    private final StringBuilder events = new StringBuilder();
    /**
     * Shared by every show in a test, so events records the whole sequence in call order.
     */
    private final AdvertListener listener = new AdvertListener() {
        @Override
        public void onShow() {
        }

        @Override
        public void onClick() {
        }

        @Override
        public void onClosed() {
            events.append("closed ");
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onError(String msg) {
            events.append("error:").append(msg).append(' ');
        }
    };

    @Before
    public void setUp() {
        System.setProperty("ysdk.server.url", "http://127.0.0.1:9");
        AdConfig2.appContext = (Application) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        V2AdSrc src = new V2AdSrc();
        src.setType(Integer.parseInt(SdkTypeEnum.CSJ.getValue()));
        src.setAppId("app");
        src.setSlotId("slot");
        // Both shows run without a load, so the source that a load would store is placed here
        // directly.
        CsjAds.rewardSrc = src;
        CsjAds.fullScreenSrc = src;
        // Cleared so that no platform left over from another test decides the reward show.
        YAPI.platformReward = null;
    }

    @Test
    public void rewardVideoShowsAgainAfterTheFirstClosed() {
        // Makes YAPI hand the reward show to CsjAds.
        YAPI.order_reward = SdkTypeEnum.CSJ;
        FakeVideo first = new FakeVideo();
        CsjAds.rewardVideoAd = first;
        // The first show sets the reward listener on first and counts one show.
        YAPI.showRewardVideo(activity, listener);
        CsjAds.rewardVideoAd = new FakeVideo();
        // The first video has not closed, so this show is refused with videoPlayingMessage, and
        // the ad placed before it is not shown.
        YAPI.showRewardVideo(activity, listener);
        // Closing through the listener kept by first records "closed " and lifts the guard.
        first.reward.onAdClose();
        FakeVideo third = new FakeVideo();
        CsjAds.rewardVideoAd = third;
        YAPI.showRewardVideo(activity, listener);

        assertEquals("error:" + AdConfig2.videoPlayingMessage + " closed ", events.toString());
        // The third ad is shown once, which proves the guard reopened after the close.
        assertEquals(1, third.shown);
    }

    @Test
    public void fullScreenVideoShowsAgainAfterTheFirstClosed() {
        YAPI.orderFull = SdkTypeEnum.CSJ;
        FakeVideo first = new FakeVideo();
        CsjAds.fullScreenVideoAd = first;
        YAPI.showFullScreenVideo(activity, listener);
        FakeVideo second = new FakeVideo();
        CsjAds.fullScreenVideoAd = second;
        YAPI.showFullScreenVideo(activity, listener);
        // The refused full-screen show leaves the second ad unshown. Unlike the reward guard, it
        // adds nothing to events.
        assertEquals(0, second.shown);
        first.fullScreen.onAdClose();
        // No new ad is placed, so after the close the ad refused earlier is the one that gets
        // shown.
        YAPI.showFullScreenVideo(activity, listener);

        // Only the close appears: the refused full-screen show reported no error.
        assertEquals("closed ", events.toString());
        assertEquals(1, second.shown);
    }

    /** A loaded CSJ video as the SDK would hand it over: it keeps the listeners it is given. */
    private static final class FakeVideo implements TTRewardVideoAd, TTFullScreenVideoAd {
        /**
         * Keeps the last listener given, so the test can call onAdClose on it.
         */
        RewardAdInteractionListener reward;
        FullScreenVideoAdInteractionListener fullScreen;
        int shown;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            reward = listener;
        }

        @Override
        public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            fullScreen = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
            shown++;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
            shown++;
        }
    }
}
