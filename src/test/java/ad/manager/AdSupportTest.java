/*
 * Three separate checks against plain server answers. loadAdParams is given an empty parameter
 * list. A native load gets a no-ad JSON answer from the JDK's HttpServer. AdRequester.postRequest
 * goes to a socket that never replies. The native test polls the main looper from the test thread,
 * so an error posted from another thread is run where the listener records which thread it came
 * on.
 */
package ad.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.obnero.listener.NativeListener;
import com.obnero.view.NativeView;
import com.obnero.witget.NativeViewManager;
import com.sun.net.httpserver.HttpServer;
import com.valdavo.listener.InitStatusListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import ad.config.AdConfig2;
import ad.config.AdConfig3;
import ad.network.AdRequester;
import ad.sdk.init.AdSdkInit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The aggregator's parameter list, the XD native load's error and the YSDK request, on plain
 * server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSupportTest {

    private final StringBuilder events = new StringBuilder();

    /** An empty parameter list from the server answers the listener with a failure. */
    @Test
    public void emptyParamListAnswersTheListener() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        AdConfig2.appContext = app;
        // The assertions follow without running the looper, so the failure must reach the listener
        // before loadAdParams returns.
        AdSdkInit.loadAdParams(app, new ArrayList<>(), new InitStatusListener() {
            @Override
            public void onSuccess() {
                events.append("success");
            }

            @Override
            public void onFail(String msg) {
                events.append("fail");
            }
        });

        assertEquals("fail", events.toString());
        // requestOrder is left as an empty string, not null, after the failure.
        assertEquals("", AdConfig3.requestOrder);
    }

    /** A no-ad answer to a native load reaches the listener on the main thread. */
    @Test
    public void nativeNoAdIsReportedOnTheMainThread() throws Exception {
        // Port 0 picks a free port, and a backlog of 0 leaves the queue size to the system.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "{\"code\":1,\"msg\":\"no ad\",\"ads\":[]}".getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the client reads the whole answer and sees the end
            // of the stream.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        try {
            // Cleared in finally, so later tests never point at the stopped server.
            System.setProperty("xd.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
            AdSdk.getInstance(RuntimeEnvironment.getApplication(), "app");
            NativeViewManager manager = new NativeViewManager(new NativeListener() {
                @Override
                public void onLoad(NativeView nativeView) {
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onClicked() {
                }

                @Override
                public void onError(String msg) {
                    // Records which thread delivered the error before its text, so a delivery off
                    // the main thread gives "loader ".
                    events.append(Looper.myLooper() == Looper.getMainLooper() ? "main " : "loader ").append(msg);
                }

                @Override
                public void onClose() {
                }
            });
            manager.loadAd(Robolectric.buildActivity(Activity.class).setup().get(), "3");
            // Up to 200 rounds of 50 ms, about 10 seconds. Each round runs the main looper so that
            // a posted error can be delivered, and the loop stops at the first recorded event.
            for (int i = 0; i < 200 && events.length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
            System.clearProperty("xd.server.url");
        }

        // The message is built from the answer's code and msg fields, delivered on the main
        // thread.
        assertEquals("main code: 1 msg: no ad", events.toString());
    }

    /** A server that takes the request and never answers ends in null, not in a wait forever. */
    @Test
    public void silentServerEndsTheRequest() throws Exception {
        // The socket never accepts, so the request connects and then waits for an answer that
        // never comes; try-with-resources closes it at the end.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            final String[] answer = {"waiting"};
            // Run on its own thread so that a request which never ends cannot hang the test. The
            // one-element array lets the lambda write its result.
            Thread request = new Thread(() -> answer[0] = AdRequester.postRequest("http://127.0.0.1:" + silent.getLocalPort() + "/ys2", "{}", 1));
            // As a daemon, a request that is still stuck cannot keep the JVM running after the
            // tests.
            request.setDaemon(true);
            request.start();
            // Waits at most 20 seconds. If the request is still running, answer stays "waiting"
            // and assertNull fails.
            request.join(20000);
            assertNull(answer[0]);
        }
    }
}
