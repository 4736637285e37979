/*
 * Each test calls a CsjAds or CsjAdManager load, and the load leaves a posted runnable on the main
 * looper that holds the project's SDK listener. pending() walks the message queue by reflection,
 * removes that message and returns the listener. The test then calls the SDK callback itself with
 * the one Fake ad. Each pending call must follow its own load before the looper runs; otherwise
 * the queued no-fill answer is delivered first.
 */
package ad.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;
import com.valdavo.listener.SplashListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import ad.config.AdConfig2;
import ad.config.AdConfig3;

import static org.junit.Assert.assertEquals;

/**
 * CSJ loads that succeed: the test plays the SDK, handing a loaded ad to the listener the project
 * gave the stand-in's load call, and checks what the caller then gets.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjLoadToShowTest {

    private Activity activity;
    private V2AdSrc src;
    private final StringBuilder events = new StringBuilder();
    private Fake ad;

    @Before
    public void setUp() {
        // Points any report request at loopback so no test reaches an outside server.
        System.setProperty("ysdk.server.url", "http://127.0.0.1:9");
        AdConfig2.appContext = (Application) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad = new Fake();
        src = new V2AdSrc();
        src.setType(Integer.parseInt(SdkTypeEnum.CSJ.getValue()));
        src.setAppId("app");
        src.setSlotId("slot");
        // CsjAds keeps these flags as statics, so they are cleared so that each test starts with
        // no video marked as shown.
        CsjAds.rewardShown = false;
        CsjAds.fullScreenShown = false;
    }

    /** A show called from onReady, as callers do, shows the ad that load just reported. */
    @Test
    public void showCalledFromOnReadyShowsTheNewAd() {
        final FrameLayout container = new FrameLayout(activity);
        // The show runs inside onReady, so the banner must already be stored by the time the load
        // listener is told.
        CsjAds.loadBanner(activity, onReady(() -> CsjAds.showBanner(activity, container, advert())), src, false);
        pending(TTAdNative.BannerAdListener.class).onBannerAdLoad(ad);
        CsjAds.loadRewardVideo(activity, onReady(() -> CsjAds.showRewardVideo(activity, advert())), src, false, false);
        // Reward video is reported from onRewardVideoAdLoad, while full-screen video below is
        // reported from onFullScreenVideoCached.
        pending(TTAdNative.RewardVideoAdListener.class).onRewardVideoAdLoad(ad);
        CsjAds.loadFullScreenVideo(activity, onReady(() -> CsjAds.showFullScreenVideo(activity, advert())), src, false);
        pending(TTAdNative.FullScreenVideoAdListener.class).onFullScreenVideoCached(ad);

        // Three readies and no error: a show that found no stored ad would add an "error:" entry
        // through advert().
        assertEquals("ready ready ready ", events.toString());
        // The banner show adds Fake's view to the container as its first child.
        assertEquals(ad.view, container.getChildAt(0));
        // Only the reward and full-screen shows count, one each; the banner is shown by attaching
        // its view, not through shown.
        assertEquals(2, ad.shown);
    }

    /** An interstitial express ad that loads and renders answers the load call with onReady. */
    @Test
    public void interstitialExpressAdIsReportedOnceRendered() {
        // The runnable is empty because only the onReady call matters here.
        CsjAds.loadInteractionExpress(activity, onReady(() -> { }), src, false);
        // Fake.render calls onRenderSuccess only if an express listener was set first. So "ready"
        // can only appear if CsjAds sets that listener and then calls render.
        pending(TTAdNative.NativeExpressAdListener.class).onNativeExpressAdLoad(Collections.<TTNativeExpressAd>singletonList(ad));

        assertEquals("ready ", events.toString());
    }

    /** The splash countdown running out ends the splash, in both CSJ adapters. */
    @Test
    public void splashCountdownEndClosesTheSplash() {
        CsjAds.loadSplash(activity, new FrameLayout(activity), src, splash(), false);
        pending(TTAdNative.SplashAdListener.class).onSplashAdLoad(ad);
        // ad.splash holds the listener that CsjAds gave to setSplashInteractionListener.
        ad.splash.onAdTimeOver();
        // CsjAdManager.showSplash receives no source, so its app and slot ids are set in these
        // statics before the call.
        AdConfig3.csjAppId = "app";
        AdConfig3.csjSplashId = "slot";
        CsjAdManager.showSplash(activity, new FrameLayout(activity), splash(), false);
        pending(TTAdNative.SplashAdListener.class).onSplashAdLoad(ad);
        // setSplashInteractionListener overwrites ad.splash, so this call reaches CsjAdManager's
        // listener, not the first one.
        ad.splash.onAdTimeOver();

        // The first adapter answers the time running out with onClosed alone; the second calls
        // onTick and then onClosed.
        assertEquals("closed tick closed ", events.toString());
    }

    /** The listener the project handed to the stand-in's load call, taken from its queued no-fill answer, which is dropped. */
    private static <T> T pending(Class<T> type) {
        try {
            // mMessages is the head of MessageQueue's private linked list of pending messages,
            // followed through next().
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            head.setAccessible(true);
            for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = next(m)) {
                Runnable callback = m.getCallback();
                // Messages without a callback runnable are skipped. For the others, each declared
                // field of the runnable is checked for a value of the wanted type, for example a
                // captured listener.
                for (Field field : callback == null ? new Field[0] : callback.getClass().getDeclaredFields()) {
                    field.setAccessible(true);
                    Object value = field.get(callback);
                    if (type.isInstance(value)) {
                        // Removing the runnable drops the queued no-fill answer, so a later idle
                        // cannot deliver it. The first match in queue order wins.
                        m.getTarget().removeCallbacks(callback);
                        return type.cast(value);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure ends the test as a failed assertion, not as an error of another
            // kind.
            throw new AssertionError(e);
        }
        throw new AssertionError("no pending " + type.getSimpleName());
    }

    /**
     * Reads the private next link of a message; it returns null at the end of the queue, which
     * ends the loop in pending().
     */
    private static Message next(Message m) throws ReflectiveOperationException {
        Field next = Message.class.getDeclaredField("next");
        next.setAccessible(true);
        return (Message) next.get(m);
    }

    /**
     * Records "ready " and then runs the given show inside the same callback, which is how the
     * first test shows from onReady.
     */
    private LoadListener onReady(final Runnable show) {
        return new LoadListener() {
            @Override
            public void onReady() {
                events.append("ready ");
                show.run();
            }

            @Override
            public void onError(String msg) {
                events.append("error:").append(msg).append(' ');
            }
        };
    }

    /**
     * Records only errors, so any failed show appears in events.
     */
    private AdvertListener advert() {
        return new AdvertListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onError(String msg) {
                events.append("error:").append(msg).append(' ');
            }
        };
    }

    /**
     * Records closed, tick and error, the three callbacks whose order the splash test checks.
     */
    private SplashListener splash() {
        return new SplashListener() {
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
            public void onError(String msg) {
                events.append("error:").append(msg).append(' ');
            }

            @Override
            public void onTick() {
                events.append("tick ");
            }

            @Override
            public void onAdSkip() {
            }
        };
    }

    /** A loaded CSJ ad of each kind as the SDK would hand it over; rendering succeeds at once. */
    private final class Fake implements TTBannerAd, TTRewardVideoAd, TTFullScreenVideoAd, TTNativeExpressAd, TTSplashAd {
        /**
         * The same view serves as the banner view and as the rendered express view, which lets the
         * first test compare the container's child with it.
         */
        final View view = new View(activity);
        TTSplashAd.AdInteractionListener splash;
        /**
         * Counts reward and full-screen shows only.
         */
        int shown;

        @Override
        public View getBannerView() {
            return view;
        }

        @Override
        public View getSplashView() {
            // Each call returns a new view, unlike getBannerView.
            return new View(activity);
        }

        @Override
        public void setSplashInteractionListener(TTSplashAd.AdInteractionListener listener) {
            splash = listener;
        }

        @Override
        public void setBannerInteractionListener(TTBannerAd.AdInteractionListener listener) {
        }

        @Override
        public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        }

        @Override
        public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
            shown++;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
            shown++;
        }

        /**
         * Set by the project before render; render does nothing while it is null.
         */
        private ExpressAdInteractionListener express;

        @Override
        public int getImageMode() {
            return 0;
        }

        @Override
        public void render() {
            if (express != null) {
                express.onRenderSuccess(view, 0, 0);
            }
        }

        @Override
        public void destroy() {
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            express = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }
    }
}
