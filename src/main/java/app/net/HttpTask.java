/*
 * Performs one blocking HttpURLConnection exchange built from the public fields, which must be set
 * before execute: url, method, optional body, content type, user agent and timeout. The body of a
 * successful reply is read fully into memory and decoded as UTF-8. Any error status or exception
 * yields null after a debug log, and the connection is disconnected in every case.
 */
package app.net;

import android.text.TextUtils;

import app.ad.click.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP call: GET, or POST with content. Runs on the calling thread.
 */
public final class HttpTask {

    public String url;
    public String userAgent;
    public String method = "GET";
    public String content;
    public String contentType;
    /**
     * Applied separately to connect and to read, so one call can take about twice this long before
     * timing out.
     */
    public int timeoutMillis = 10000;

    public HttpTask(String url) {
        this.url = url;
    }

    /**
     * Returns the response body, or null when the call failed.
     */
    public String execute() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            // Any method other than POST, in any letter case, is sent as GET.
            conn.setRequestMethod("POST".equalsIgnoreCase(method) ? "POST" : "GET");
            if (!TextUtils.isEmpty(userAgent)) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            if ("POST".equalsIgnoreCase(method)) {
                conn.setDoOutput(true);
                // An empty contentType falls back to JSON in UTF-8.
                conn.setRequestProperty("Content-Type", TextUtils.isEmpty(contentType) ? "application/json; charset=utf-8" : contentType);
                OutputStream os = conn.getOutputStream();
                // With null content, a POST still opens and closes the output stream, which sends
                // an empty body.
                if (content != null) {
                    os.write(content.getBytes("UTF-8"));
                }
                os.close();
            }
            int code = conn.getResponseCode();
            // For codes 400 and above the error stream is read, and it can be null; that body is
            // drained, but the method still returns null for it.
            InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (is != null) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
                is.close();
            }
            DebugLog.logDebug("HttpTask " + method + " " + url + " -> " + code);
            // Only a status below 400 yields text, and an empty body gives an empty string rather
            // than null.
            return code >= 400 ? null : baos.toString("UTF-8");
        } catch (Exception e) {
            DebugLog.logDebug("HttpTask " + url + " failed " + e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on success, on an error status and on an exception alike.
                conn.disconnect();
            }
        }
    }
}
