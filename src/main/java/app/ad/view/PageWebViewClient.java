/*
 * WebViewClient that keeps http, https and about:blank pages inside the WebView and hands every
 * other URL to AppUtils.openUrl, logging each step. Both shouldOverrideUrlLoading overloads and
 * onPageStarted apply the same rule. A non-web URL is therefore diverted whether it arrives as a
 * navigation or as a page load.
 */
package app.ad.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ad.click.AppUtils;
import app.ad.click.DebugLog;

public final class PageWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = null;
        // The request URL is read only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            url = request.getUrl().toString();
        }
        DebugLog.logDebug("WebView shouldOverrideUrlLoadingurl new>>"+url);
        // A URL starting with http, which covers https, or equal to about:blank ignoring case
        // stays in the WebView. Any other URL goes to openUrl, and returning true tells the
        // WebView not to load it.
        if (url.startsWith("http") || url.startsWith("https") || "about:blank".equalsIgnoreCase(url)) {
            view.loadUrl(url);
            return false;
        }
        AppUtils.openUrl(view.getContext(), url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.logDebug("WebView shouldOverrideUrlLoadingurl>>"+url);
        if (url.startsWith("http") || url.startsWith("https") || "about:blank".equalsIgnoreCase(url)) {
            view.loadUrl(url);
            return false;
        }
        AppUtils.openUrl(view.getContext(), url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DebugLog.logDebug("WebView onPageStarted>>"+url);
        if (url.startsWith("http") || url.startsWith("https") || "about:blank".equalsIgnoreCase(url)) {
            return;
        }
        // A non-web page that starts loading anyway is stopped here and opened outside the
        // WebView.
        view.stopLoading();
        AppUtils.openUrl(view.getContext(), url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DebugLog.logDebug("WebView onPageFinished>>"+url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // getDescription exists only from API 23 (M), so older devices log nothing for the error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DebugLog.logDebug("WebView onReceivedError>>"+error.getDescription().toString());
        }
        super.onReceivedError(view, request, error);
    }
}
