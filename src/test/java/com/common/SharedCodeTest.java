/*
 * Covers three shared helpers under Robolectric. DeviceProperty.getImei is driven through the
 * shadow TelephonyManager as device ids and IMEIs are set for different slots. FlowLayoutManager
 * is laid out with its last item hidden. The hostname verifier in HostnameConfig is handed fake
 * SSL sessions that carry fixed self-signed certificates.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.bean.DeviceProperty;
import com.common.witget.FlowLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLSession;

import app.ssl.HostnameConfig;

/** Shared pieces of the date app: device id lookup, the flow layout and the API clients' host check. */
@RunWith(RobolectricTestRunner.class)
public class SharedCodeTest {

    /** Self-signed certificates, each issued for the one name in its subject and SAN. */
    private static final String API_CERT = "MIIBsjCCAVmgAwIBAgIUbr7wzhb4Xxe6hvwkMCiPhIIVGiYwCgYIKoZIzj0EAwIw"
            + "HjEcMBoGA1UEAwwTYXBpLnNlcnZpY2UuZXhhbXBsZTAgFw0yNjEyMTUxMDM5MzBa"
            + "GA8yMTI2MTEyMTEwMzkzMFowHjEcMBoGA1UEAwwTYXBpLnNlcnZpY2UuZXhhbXBs"
            + "ZTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABOsKVE3z9blliscNtX/d4lfP63DD"
            + "9PAwX/2ITvs6i0NJ4V8HfIIftZ8T2m62inbAeQ+NEQ327xRytZwD4Mty9HGjczBx"
            + "MB0GA1UdDgQWBBR2PMmBv7Aqq0CCwgfIMyoBHbIi0TAfBgNVHSMEGDAWgBR2PMmB"
            + "v7Aqq0CCwgfIMyoBHbIi0TAPBgNVHRMBAf8EBTADAQH/MB4GA1UdEQQXMBWCE2Fw"
            + "aS5zZXJ2aWNlLmV4YW1wbGUwCgYIKoZIzj0EAwIDRwAwRAIgOxR2ALQV+kI2Lb65"
            + "ta2jtjZtLtpFKpZKJMYP/xPgeQ8CICFI2Zl85FBRp80kFM3XRcckfyrn0M61gUS8"
            + "zeYPJLO/";
    /**
     * Used to check that another name's certificate fails for api.service.example and that
     * other.example fails as well.
     */
    private static final String OTHER_CERT = "MIIBojCCAUegAwIBAgIUXHFLRYuefK0WdwtgM2zWzAC9WYMwCgYIKoZIzj0EAwIw"
            + "GDEWMBQGA1UEAwwNb3RoZXIuZXhhbXBsZTAgFw0yNjEyMTUxMDM5MzBaGA8yMTI2"
            + "MTEyMTEwMzkzMFowGDEWMBQGA1UEAwwNb3RoZXIuZXhhbXBsZTBZMBMGByqGSM49"
            + "AgEGCCqGSM49AwEHA0IABFNoEuiQndqbIJov0Y4B49O8zlPIQRzvYvs1e/TCqLUP"
            + "uYOgK0PXSNvxCuX3Txk7dIuCt7GjE2W7LDHoBo8249CjbTBrMB0GA1UdDgQWBBSn"
            + "mOQhgWfXnO/z3PycnkgA1Ut0UjAfBgNVHSMEGDAWgBSnmOQhgWfXnO/z3PycnkgA"
            + "1Ut0UjAPBgNVHRMBAf8EBTADAQH/MBgGA1UdEQQRMA+CDW90aGVyLmV4YW1wbGUw"
            + "CgYIKoZIzj0EAwIDSQAwRgIhANQ4y2uDE78KuX3RyZn3aXa+47cBKd/+7LeVQAS0"
            + "P4aMAiEAv3IlAjwP18r4uODd4/hYHc1nU4bQU30j7fRr7q6emeM=";

    @Test
    public void imeiFallsBackToTheDeviceIdOfAnySlot() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first, since the phone-state reads need READ_PHONE_STATE.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // With nothing set the result is the empty string, not null.
        assertEquals("", DeviceProperty.getImei(app));
        // Only slot 1 has a device id, so the lookup falls back to it.
        tm.setDeviceId(1, "860000000000011");
        assertEquals("860000000000011", DeviceProperty.getImei(app));
        // Once the default device id is set, it wins over slot 1's.
        tm.setDeviceId("860000000000010");
        assertEquals("860000000000010", DeviceProperty.getImei(app));
        // An IMEI, even one set for slot 1, wins over both device ids.
        tm.setImei(1, "860000000000012");
        assertEquals("860000000000012", DeviceProperty.getImei(app));
    }

    @Test
    public void flowRowsAreLaidOutWhenTheLastItemIsGone() {
        // The exact 1080x1920 measure and layout below make the manager place all three positions
        // in one pass.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new FlowLayoutManager());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView view = new TextView(parent.getContext());
                view.setText("tag");
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Only the last of the three items is GONE, which is the case under test.
                holder.itemView.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The GONE item is not added, so two children remain and layout still completes.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void listedHostsPassOnlyWithACertificateForThatName() throws Exception {
        // Only the certificate issued for the asked name passes: api.service.example fails with
        // the other certificate, and other.example fails even with its own.
        assertTrue(HostnameConfig.hostnameVerifier.verify("api.service.example", session(API_CERT)));
        assertFalse(HostnameConfig.hostnameVerifier.verify("api.service.example", session(OTHER_CERT)));
        assertFalse(HostnameConfig.hostnameVerifier.verify("other.example", session(OTHER_CERT)));
    }

    /**
     * Decodes the DER bytes and wraps them in a proxy SSLSession that answers every method with a
     * one-element certificate array, which serves the peer-certificate lookup.
     */
    private static SSLSession session(String base64) throws Exception {
        final Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(android.util.Base64.decode(base64, 0)));
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> new Certificate[]{cert});
    }
}
