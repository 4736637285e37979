/*
 * Three paths that report a GDT video ad as ready are checked: GdtAds' own load,
 * GdtFullScreenVideoListener and GdtInterstitialListener. Each path first gets onADReceive and
 * then, through the media listener kept by VideoAd, onVideoReady. The two listener classes read
 * their ad from AdUtils statics, and GdtAds reads its ad from its own static. The banner test
 * follows GdtAds' static bannerView through show, a move, a close and a show after the close.
 */
package ad.callback;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.AdvertListener;
import com.valdavo.listener.LoadListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import ad.config.AdConfig2;
import app.ads.util.AdUtils;

import static org.junit.Assert.assertEquals;

/**
 * GDT loads that succeed, with the test playing the SDK on the project's own listeners, and the
 * banner's show and close.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtLoadToShowTest {

    private Activity activity;
    private V2AdSrc src;
    private final StringBuilder events = new StringBuilder();
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        System.setProperty("ysdk.server.url", "http://127.0.0.1:9");
        AdConfig2.appContext = (Application) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        src = new V2AdSrc();
        src.setType(Integer.parseInt(SdkTypeEnum.GDT.getValue()));
        src.setAppId("app");
        src.setSlotId("slot");
    }

    /** A received video ad whose video then gets ready tells the load listener once. */
    @Test
    public void videoAdIsReportedReadyOnce() throws ReflectiveOperationException {
        // The load stores a new UnifiedInterstitialAD in GdtAds.fullScreenAd, whose private
        // listener field is read next.
        GdtAds.loadFullScreenAd(activity, src, recorder, false);
        Field listener = UnifiedInterstitialAD.class.getDeclaredField("listener");
        listener.setAccessible(true);
        UnifiedInterstitialADListener gdtAdsListener = (UnifiedInterstitialADListener) listener.get(GdtAds.fullScreenAd);
        VideoAd video = new VideoAd();
        // The static ad is replaced only after its listener was taken, so onADReceive works on
        // VideoAd, which keeps the media listener.
        GdtAds.fullScreenAd = video;
        gdtAdsListener.onADReceive();
        // Each block must add exactly one "ready ", whether it is sent on receive or on video
        // ready, but never on both.
        video.media.onVideoReady(15000);

        video = new VideoAd();
        // These listener classes find their ad in AdUtils, so each block places its VideoAd there
        // before onADReceive.
        AdUtils.fullScreenAd = video;
        new GdtFullScreenVideoListener(recorder, false).onADReceive();
        video.media.onVideoReady(15000);

        video = new VideoAd();
        AdUtils.interstitialAd = video;
        new GdtInterstitialListener(recorder, false).onADReceive();
        video.media.onVideoReady(15000);

        // Three readies mean one per path; a path that reported at both steps would add a fourth.
        assertEquals("ready ready ready ", events.toString());
    }

    /** A banner moves to another container, and once closed it is no longer shown. */
    @Test
    public void bannerMovesBetweenContainersAndIsGoneOnceClosed() {
        GdtAds.loadBanner(activity, src, recorder, false);
        // Taken after the load so the second container's child can be compared with this same
        // view.
        View banner = GdtAds.bannerView;
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        FrameLayout third = new FrameLayout(activity);
        GdtAds.showBanner(activity, first, recorder);
        // Showing in a second container moves the view, which leaves the first container empty.
        GdtAds.showBanner(activity, second, recorder);
        // After the close, a show finds no banner. It reports loadFirstMessage through the
        // recorder and adds nothing to the third container.
        GdtAds.closeBanner();
        GdtAds.showBanner(activity, third, recorder);

        assertEquals(0, first.getChildCount());
        assertEquals(banner, second.getChildAt(0));
        assertEquals(0, third.getChildCount());
        assertEquals("error:" + AdConfig2.loadFirstMessage + " ", events.toString());
    }

    /** A received ad of the video pattern, keeping the media listener it is given. */
    private final class VideoAd extends UnifiedInterstitialAD {
        UnifiedInterstitialMediaListener media;

        VideoAd() {
            // Built with slot "slot" and no listener; the tests call the project's listeners
            // themselves.
            super(activity, "slot", null);
        }

        @Override
        public int getAdPatternType() {
            return 2;
        }

        @Override
        public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
            media = mediaListener;
        }
    }

    /**
     * Serves both as load listener and show listener, so load readies and show errors land in one
     * events string.
     */
    private final class Recorder implements LoadListener, AdvertListener {
        @Override
        public void onReady() {
            events.append("ready ");
        }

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
    }
}
