package app.ssl;

import android.text.TextUtils;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.util.DebugLog;
import retrofit2.Retrofit;

public class HostnameConfig {

    /**
     * Matched by exact, case-sensitive string equality, so entries must equal the hostname as
     * given, with no port or wildcard. A listed host must also match the server's certificate.
     */
    public static String[] trustedHosts = new String[]{
            "api.service.example",
            "accounts.google.com"
    };

    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            DebugLog.log("HostnameVerifier " + hostname);
            // Null or empty hostnames are rejected before the list lookup.
            if (TextUtils.isEmpty(hostname)) {
                return false;
            }
            return Arrays.asList(trustedHosts).contains(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public static Retrofit plainRetrofit = null;

    public static Retrofit loggingRetrofit = null;

}
