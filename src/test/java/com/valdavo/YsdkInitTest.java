/*
 * Tests YSDKInit.init against StandInServer: the config is fetched by POST to /ys2, reused from
 * the prefs cache when the server refuses, and reported through onFail when neither is available.
 * It also covers turning a local V1 AdParam list into the V2 config. reset clears the static
 * enable and loading flags and AdUtils.adParam before each test, so each test sees only the config
 * its own init loads. init() blocks up to 20 seconds for either callback and returns "ok" or the
 * failure message.
 */
package com.valdavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdavo.bean.AdParam;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.V2AdSrc;
import com.valdavo.listener.InitStatusListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.config.AdConfig2;
import ad.sdk.init.AdSdkInit;
import app.ads.util.AdUtils;
import stub.server.StandInServer;

/** Init: config by POST from the YSDK server, the prefs cache when the server is down, else onFail; local config. */
@RunWith(RobolectricTestRunner.class)
public class YsdkInitTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void reset() {
        AdConfig2.enableFlag = false;
        AdConfig2.loadingFlag = false;
        AdUtils.adParam = null;
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
            // posts still queued then fail here, not at the code's own host
            System.setProperty("ysdk.server.url", server.url());
        }
    }

    private String init() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final String[] result = new String[1];
        YSDKInit.init(app, "key-1", "ch-1", new InitStatusListener() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
                done.countDown();
            }

            @Override
            public void onFail(String msg) {
                result[0] = msg;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result[0];
    }

    /** A server that was started and stopped: its port refuses. */
    private void serverDown() {
        // Starting and then stopping a server gives a URL whose port was just freed, so
        // connections are refused at once instead of hanging.
        StandInServer gone = StandInServer.start(null, null, null);
        System.setProperty("ysdk.server.url", gone.url());
        gone.stop();
        System.setProperty("ysdk.server.url", gone.url());
    }

    @Test
    public void initPostsForTheConfigAndUsesIt() throws Exception {
        server = StandInServer.start(new File("stubs/server-data/ysdk-config.json"), null, null);
        System.setProperty("ysdk.server.url", server.url());

        assertEquals("ok", init());
        assertTrue(YSDKInit.getInitSDKSuccess());
        StandInServer.Request request = server.requests("/ys2").get(0);
        assertEquals("POST", request.method);
        assertEquals("e=0", request.query);
        JsonObject body = new JsonParser().parse(request.body).getAsJsonObject();
        assertEquals(0, body.getAsJsonArray("adState").size());
        assertEquals("key-1", body.getAsJsonObject("reqBody").get("appKey").getAsString());
        // The second splash source under the empty tag is read from the config file the server
        // served, which shows that the served config was applied.
        assertEquals("xd-splash-1", AdUtils.findAdTag(AdUtils.findAdType(AdTypeEnum.splash), "").getSrcs().get(1).getSlotId());
    }

    @Test
    public void serverDownUsesTheCachedConfigElseFails() throws Exception {
        // First run: no server and no cache, so init fails. Second run stores the served config.
        // Third run has the server down again and adParam cleared, yet succeeds from the cache
        // with all 6 ad types.
        serverDown();
        assertEquals("sdk初始化数据失败", init());
        assertFalse(YSDKInit.getInitSDKSuccess());

        server = StandInServer.start(new File("stubs/server-data/ysdk-config.json"), null, null);
        System.setProperty("ysdk.server.url", server.url());
        assertEquals("ok", init());
        server.stop();
        server = null;
        serverDown();
        AdConfig2.enableFlag = false;
        AdUtils.adParam = null;

        assertEquals("ok", init());
        assertEquals(6, AdUtils.adParam.getAdTypes().size());
    }

    @Test
    public void localParamListIsConvertedOnceWithEverySource() throws Exception {
        // Init against a refused server runs here only to bring the SDK into a known state; its
        // result is ignored.
        serverDown();
        init();
        AdParam gdt = new AdParam();
        gdt.setType(1);
        gdt.setAppId("g");
        gdt.setKpId("g-splash");
        gdt.setBannerId("g-banner");
        AdParam xd = new AdParam();
        xd.setType(2);
        xd.setAppId("x");
        xd.setKpId("x-splash");

        // Two sources: GDT with splash and banner ids, XD with a splash id only. Setting the list
        // alone marks init as successful.
        YSDKInit.setAdParamList(Arrays.asList(gdt, xd));

        assertTrue(YSDKInit.getInitSDKSuccess());
        // what each ad call works on: the config re-read from the cache
        AdSdkInit.applyAdParam(app, null, null);
        // The converted config has two ad types. Splash gets one untagged tag whose sources keep
        // the list order, GDT then XD, each once.
        assertEquals(2, AdUtils.adParam.getAdTypes().size());
        assertEquals(1, AdUtils.findAdType(AdTypeEnum.splash).getTags().size());
        List<String> slots = new ArrayList<>();
        for (V2AdSrc src : AdUtils.findAdTag(AdUtils.findAdType(AdTypeEnum.splash), "").getSrcs()) {
            slots.add(src.getSlotId());
        }
        assertEquals(Arrays.asList("g-splash", "x-splash"), slots);
    }
}
