/*
 * Keeps the splash WebView on web pages and hands every other scheme to AppUtils.openUrl, logging
 * page start, finish and errors along the way. A URL counts as web if it starts with "http", which
 * also covers "https", or equals about:blank ignoring case. The same rule is applied when a page
 * starts loading and when navigation is intercepted.
 */
package app.splash.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ad.click.AppUtils;
import app.ad.click.DebugLog;

public final class AdWebViewClient extends WebViewClient {
    public AdWebViewClient() {
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        DebugLog.logDebug("WebView onPageFinished>>" + url);
        super.onPageFinished(webView, url);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        DebugLog.logDebug("WebView onPageStarted>>" + url);
        // non-web schemes are handed to other apps
        if (!url.startsWith("http") && !url.startsWith("https") && !"about:blank".equalsIgnoreCase(url)) {
            // onPageStarted cannot cancel the load, so loading is stopped here before the URL is
            // passed to another app.
            webView.stopLoading();
            AppUtils.openUrl(webView.getContext(), url);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // WebResourceError.getDescription needs API 23, so older devices only skip the log line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DebugLog.logDebug("WebView onReceivedError>>" + webResourceError.getDescription().toString());
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String url;
        // WebResourceRequest.getUrl needs API 21; below that the URL is empty, which fails the
        // scheme test and goes to openUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            url = webResourceRequest.getUrl().toString();
        } else {
            url = "";
        }
        DebugLog.logDebug("WebView shouldOverrideUrlLoadingurl new>>" + url);
        if (url.startsWith("http") || url.startsWith("https") || "about:blank".equalsIgnoreCase(url)) {
            webView.loadUrl(url);
            return false;
        }
        AppUtils.openUrl(webView.getContext(), url);
        // Returning true tells the WebView the URL was dealt with, so it does not try to load the
        // non-web scheme itself.
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        DebugLog.logDebug("WebView shouldOverrideUrlLoadingurl>>" + url);
        if (url.startsWith("http") || url.startsWith("https") || "about:blank".equalsIgnoreCase(url)) {
            webView.loadUrl(url);
            return false;
        }
        AppUtils.openUrl(webView.getContext(), url);
        return true;
    }
}
