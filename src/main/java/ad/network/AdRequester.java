/*
 * Exchanges ad parameters and ad state reports with the ad server over HTTP POST. Each call
 * serializes a request object with the shared Gson from AdConfig2 and encrypts it through
 * CipherUtil when encrypted is set. It sends the body through postRequest, which makes up to two
 * attempts, then decrypts and parses the reply. The fetch methods return the parsed parameters or
 * null on any failure. The report methods hand any parameters in the reply to AdSdkInit and then
 * drop the sent states from their registry. All fetch and report methods are static synchronized
 * on the class, so at most one of them runs at a time.
 */
package ad.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valdavo.bean.AdParam;
import com.valdavo.bean.AdState;
import com.valdavo.bean.AdTypeEnum;
import com.valdavo.bean.RequestData;
import com.valdavo.bean.ResponseData;
import com.valdavo.bean.V2AdParam;
import com.valdavo.bean.V2AdState;
import com.valdavo.bean.V2RequestData;
import com.valdavo.bean.V2ResponseData;
import com.valdavo.util.Lg;

import ad.config.AdConfig2;
import ad.sdk.init.AdSdkInit;
import ad.sdk.init.AdStateRegistry;
import ad.sdk.init.V2AdStateRegistry;

import ad.util.security.crypto.CipherUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class AdRequester {
    /**
     * Both URLs are picked once, from the value of AdConfig2.debug at the moment this class
     * initializes.
     */
    public static String infoUrl = AdConfig2.debug ? "https://test.ads.example/info" : "https://api.ads.example/info";
    public static String feedbackUrl = AdConfig2.debug ? "https://test.ads.example/ys2" : "https://api.ads.example/ys2";
    public static boolean encrypted = false;
    /**
     * Built at class initialization from the values at that moment. Enabled selects the feedback
     * URL over the info URL, and since encrypted starts false the unencrypted query flag is
     * appended. Setting encrypted later changes the bodies but not this URL.
     */
    public static String requestUrl = (AdConfig2.enabled ? feedbackUrl : infoUrl) + (encrypted ? "" : "?e=0");

    /**
     * requestUrl, its host replaced by the system property ysdk.server.url when that is set (e.g.
     * "http://127.0.0.1:8080").
     */
    public static String serverUrl() {
        String host = System.getProperty("ysdk.server.url");
        return TextUtils.isEmpty(host) ? requestUrl : requestUrl.replaceFirst("^https?://[^/]+", host);
    }

    public static synchronized void reportAdStates(@NonNull Context context, @NonNull List<AdState> states, AdTypeEnum adType, int timeout) {
        String url = serverUrl();
        String rawPayload = AdConfig2.jsonCodec.toJson(new RequestData(context, states));
        Lg.d("feedBackState url>" + url);
        Lg.d("feedBackState body>" + rawPayload);
        String payload = encrypted ? CipherUtil.encrypt(rawPayload) : rawPayload;
        // With encryption off, a null reply from two failed attempts parses to null, so nothing is
        // reloaded but the states are still removed below.
        String rawResponse = AdRequester.postRequest(url, payload, timeout);
        if (encrypted) {
            rawResponse = CipherUtil.decrypt(rawResponse);
        }
        Lg.d("feedBackState result>>" + rawResponse);
        ResponseData response = null;
        try {
            response = AdConfig2.jsonCodec.fromJson(rawResponse, ResponseData.class);
        } catch (Exception e) {
            // ignore parse failure
        }
        // Only a reply carrying a non-empty queue reloads ad parameters; a missing or empty queue
        // leaves AdSdkInit uncalled.
        if (response != null && response.getQueue() != null && response.getQueue().size() > 0) {
            AdSdkInit.loadAdParams(context, response.getQueue(), null);
        }
        // Runs whether the request succeeded or not, so a failed report is not kept for a later
        // retry; only an exception thrown earlier skips it.
        AdStateRegistry.removeStates(states, adType);
    }

    public static synchronized void reportV2AdStates(@NonNull Context context, @NonNull List<V2AdState> states, AdTypeEnum adType, int timeout) {
        String url = serverUrl();
        String rawPayload = AdConfig2.jsonCodec.toJson(new V2RequestData(context, states));
        Lg.d("feedBackStateV2 url>" + url);
        Lg.d("feedBackStateV2 body>" + rawPayload);
        String payload = encrypted ? CipherUtil.encrypt(rawPayload) : rawPayload;
        String rawResponse = AdRequester.postRequest(url, payload, timeout);
        if (encrypted) {
            rawResponse = CipherUtil.decrypt(rawResponse);
        }
        Lg.d("feedBackStateV2 result>>" + rawResponse);
        V2ResponseData response = null;
        try {
            response = AdConfig2.jsonCodec.fromJson(rawResponse, V2ResponseData.class);
        } catch (Exception e) {
            // ignore parse failure
        }
        // The V2 reply must carry a parameter object with a non-empty adTypes list before it is
        // applied.
        if (response != null && response.getParamV2() != null && response.getParamV2().getAdTypes() != null && response.getParamV2().getAdTypes().size() > 0) {
            AdSdkInit.applyAdParam(context, response.getParamV2(), null);
        }
        V2AdStateRegistry.removeStates(states, adType);
    }

    /**
     * Returns the whole response body as a string, or null when both attempts fail. Any exception
     * counts as one failed attempt, including an HTTP error status that makes getInputStream
     * throw.
     */
    public static String postRequest(String url, String body, int timeoutSeconds) {
        int retries = 2;
        while (retries > 0) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // Zero asks for the default chunk size; the body is streamed in chunks rather than
                // sent with a fixed Content-Length.
                conn.setChunkedStreamingMode(0);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // A timeout of 0 or less becomes 10 seconds; otherwise seconds become
                // milliseconds, for example 5 becomes 5000. It bounds both the connect and each
                // read, so a server that never answers ends the attempt.
                conn.setConnectTimeout(timeoutSeconds <= 0 ? 10000 : timeoutSeconds * 1000);
                conn.setReadTimeout(timeoutSeconds <= 0 ? 10000 : timeoutSeconds * 1000);
                conn.addRequestProperty("Content-Type", "application/octet-stream; charset=utf-8");
                conn.setRequestMethod("POST");
                conn.connect();
                OutputStream os = conn.getOutputStream();
                // getBytes uses the platform default charset, as does baos.toString below when
                // decoding the reply.
                os.write(body.getBytes());
                os.flush();
                os.close();
                InputStream is = conn.getInputStream();
                byte[] buf = new byte[4096];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int len;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = is.read(buf)) > 0) {
                    baos.write(buf, 0, len);
                }
                is.close();
                conn.disconnect();
                return baos.toString();
            } catch (Exception e) {
                Lg.d(e);
                e.printStackTrace();
                // Two starting retries mean at most two attempts in total, with no delay between
                // them.
                retries--;
            } finally {
                // Also reached after an error status or a failed read; disconnecting closes the
                // connection's streams.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return null;
    }

    /**
     * 获取广告参数列表（默认5秒超时）
     */
    public static synchronized List<AdParam> fetchAdParams(@NonNull Context context) {
        return fetchAdParams(context, 5);
    }

    /**
     * 获取广告参数列表
     *
     * @param timeout 连接超时时间，单位秒，小于等于0时为10秒
     */
    public static synchronized List<AdParam> fetchAdParams(@NonNull Context context, int timeout) {
        try {
            String url = serverUrl();
            String rawPayload = AdConfig2.jsonCodec.toJson(new RequestData(context));
            Lg.d("AdParamList url>" + url);
            Lg.d("AdParamList body>" + rawPayload);

            String payload = encrypted ? CipherUtil.encrypt(rawPayload) : rawPayload;
            String result = postRequest(url, payload, timeout);
            if (encrypted) {
                result = CipherUtil.decrypt(result);
            }
            Lg.d("AdParamList result>" + result);

            // Covers a null reply, as left by two failed attempts, and an empty body.
            if (TextUtils.isEmpty(result)) {
                return null;
            }

            ResponseData response = null;
            try {
                response = AdConfig2.jsonCodec.fromJson(result, ResponseData.class);
            } catch (Exception e) {
                // ignore parse failure
            }

            // A result code other than 0, a missing result or an empty queue all count as no
            // parameters, so callers only ever get a non-empty list or null.
            if (response == null || response.getResult() == null || response.getResult().getCode() != 0 || response.getQueue() == null || response.getQueue().size() == 0) {
                return null;
            }

            return response.getQueue();
        } catch (Exception e) {
            // Any exception from serialization, encryption or decryption is printed and ends in
            // null rather than reaching the caller.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 回调告诉接口广告产生的行为信息（默认5秒超时）
     */
    public static synchronized void reportAdStates(@NonNull Context context, @NonNull List<AdState> states, AdTypeEnum adType) {
        reportAdStates(context, states, adType, 5);
    }

    /**
     * 获取V2版本广告参数（默认5秒超时）
     */
    public static synchronized V2AdParam fetchV2AdParam(@NonNull Context context) {
        return fetchV2AdParam(context, 5);
    }

    /**
     * 获取V2版本广告参数
     *
     * @param timeout 连接超时时间，单位秒，小于等于0时为10秒
     */
    public static synchronized V2AdParam fetchV2AdParam(@NonNull Context context, int timeout) {
        try {
            String url = serverUrl();
            String rawPayload = AdConfig2.jsonCodec.toJson(new V2RequestData(context));
            Lg.d("AdParamListV2 url>" + url);
            Lg.d("AdParamListV2 body>" + rawPayload);

            String payload = encrypted ? CipherUtil.encrypt(rawPayload) : rawPayload;
            String result = postRequest(url, payload, timeout);
            if (encrypted) {
                result = CipherUtil.decrypt(result);
            }
            Lg.d("AdParamListV2 result>" + result);

            if (TextUtils.isEmpty(result)) {
                return null;
            }

            V2ResponseData response = null;
            try {
                response = AdConfig2.jsonCodec.fromJson(result, V2ResponseData.class);
            } catch (Exception e) {
                // ignore parse failure
            }

            // Same acceptance rule as fetchAdParams, applied to the V2 parameter object and its
            // adTypes list.
            if (response == null || response.getResult() == null || response.getResult().getCode() != 0 || response.getParamV2() == null || response.getParamV2().getAdTypes() == null || response.getParamV2().getAdTypes().size() == 0) {
                return null;
            }

            return response.getParamV2();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 回调告诉接口广告产生的行为信息V2版本（默认5秒超时）
     */
    public static synchronized void reportV2AdStates(@NonNull Context context, @NonNull List<V2AdState> states, AdTypeEnum adType) {
        reportV2AdStates(context, states, adType, 5);
    }
}
