/*
 * Checks how NativeInfo renders CSJ feed and template ads into a row. csjAd builds dynamic-proxy
 * ads whose getters return fixed values and whose other calls with arguments store their last
 * argument in given. Each test can then pull out the listener NativeInfo registered and fire the
 * SDK callbacks itself. The events list records what the show listener reports. setUp must run
 * first, because it sets AdConfig2.appContext and builds the Activity whose context the views use.
 */
package com.valdavo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.NAdShowListener;
import com.valdavo.view.NativeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.config.AdConfig2;

/** CSJ ads rendered through NativeInfo, with the SDK's answers driven from here (the stand-in never fills). */
@RunWith(RobolectricTestRunner.class)
public class NativeInfoTest {
    /**
     * Ordered record of listener callbacks, compared as a string such as "[show]"; JUnit makes a
     * new test instance per test, so it starts empty each time.
     */
    private final List<String> events = new ArrayList<>();
    /** The listeners the rendered ad was given, by setter name. */
    private final Map<String, Object> given = new HashMap<>();
    private Activity activity;

    @Before
    public void setUp() {
        AdConfig2.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An ad of the CSJ type given that answers as an ad in the given image mode with this view. */
    @SuppressWarnings("unchecked")
    private <T> T csjAd(Class<T> type, final int imageMode, final View view) {
        // Every interface call lands here. Calls to unlisted methods that have arguments are
        // treated as setters: the last argument is kept under the method name, so a setter's
        // listener can be fetched later, and a repeated call replaces the earlier value.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getImageMode": return imageMode;
                case "getAdView": return view;
                // The cast to TTImage works as a lambda only because that interface has a single
                // abstract method, which this icon answers with "icon".
                case "getIcon": return (TTImage) () -> "icon";
                case "getTitle": return "title";
                default:
                    if (args != null && args.length > 0) given.put(method.getName(), args[args.length - 1]);
                    return null;
            }
        });
    }

    private NAdShowListener showEvents() {
        return new NAdShowListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { }
            @Override public void onClosed() { }
            @Override public void onVideoComplete() { }
            @Override public void onError(String msg) { events.add("error:" + msg); }
        };
    }

    @Test
    public void feedVideoRendersWithoutAnActivityAndTakesProgressBeforeItsLength() {
        View video = new View(activity);
        FrameLayout row = new FrameLayout(activity);
        activity.setContentView(row);
        // render(row) gets no Activity and no show listener, so this path has to work with the row
        // alone.
        new NativeInfo(csjAd(TTFeedAd.class, TTAdConstant.IMAGE_MODE_VIDEO, video)).render(row);
        ((TTFeedAd.VideoAdListener) given.get("setVideoAdListener")).onProgressUpdate(0, 0);
        // Runs the main-looper tasks NativeInfo posted, so the video view is attached before the
        // check. The progress call (0, 0) comes before anything has reported a video length.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(video, row.getChildAt(0));
    }

    @Test
    public void templateShowIsCountedOnce() {
        FrameLayout row = new FrameLayout(activity);
        View view = new View(activity);
        V2AdSrc src = new V2AdSrc();
        src.setAppId("c");
        src.setSlotId("c1");
        // The template path takes the row, the Activity, the show listener and the source carrying
        // app id "c" and slot "c1".
        new NativeInfo(csjAd(TTNativeExpressAd.class, TTAdConstant.IMAGE_MODE_VIDEO, view)).render(row, activity, showEvents(), src);
        TTNativeExpressAd.ExpressAdInteractionListener listener = (TTNativeExpressAd.ExpressAdInteractionListener) given.get("setExpressInteractionListener");
        listener.onRenderSuccess(view, 300, 200);
        // onRenderSuccess comes first and onAdShow after it. Exactly one "show" must result, so a
        // show reported both on render and on display would make the list "[show, show]".
        listener.onAdShow(view, 0);
        assertEquals(view, row.getChildAt(0));
        assertEquals("[show]", events.toString());
    }
}
