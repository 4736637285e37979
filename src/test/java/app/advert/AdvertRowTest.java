/*
 * Starts the app as a user who has already agreed, brings up the ad SDK against StandInServer,
 * then opens MainActivity and waits until its Home list shows the served native ad. Every wait
 * polls: each pass moves the paused main looper forward by 100 ms and then sleeps briefly, so that
 * background threads can deliver their results.
 */
package app.advert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.ui.MainActivity;
import com.singsh.jnrjl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.config.AdConfig2;
import app.ad.shell.SdkInit;
import stub.server.StandInServer;

/** The ad row of the Home list, as the app shows it once the ad SDK is up: the stand-in server's native ad. */
@RunWith(RobolectricTestRunner.class)
public class AdvertRowTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server, which tearDown
     * stops.
     */
    private final StandInServer server = StandInServer.startForApp();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeListShowsTheServedNativeAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Consent is stored under the key the app checks, so the SDK start and the Home list do
        // not wait on the agreement dialog.
        app.getSharedPreferences("spUtils", 0).edit().putBoolean("isAgree", true).commit();
        SdkInit.initYsdk(app);
        // Polls for up to 100 rounds until the SDK sets its loading flag, then goes on whether or
        // not it did.
        for (int i = 0; i < 100 && !AdConfig2.loadingFlag; i++) idle();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_ad_title);
        // The title view may not exist until the ad row is bound, so it is looked up again after
        // each idle.
        for (int i = 0; i < 100 && (title == null || title.length() == 0); i++) {
            idle();
            title = activity.findViewById(R.id.tv_ad_title);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ad_container).getVisibility());
        assertEquals("Placeholder native", title.getText().toString());
    }

    private static void idle() throws InterruptedException {
        // idleFor advances the main looper's clock so delayed posts run; the short real sleep
        // gives worker threads time to post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }
}
