/*
 * Logs WebView loading progress, 0 to 100, and otherwise keeps the default WebChromeClient
 * behaviour.
 */
package app.splash.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ad.click.DebugLog;

public final class ProgressWebChromeClient extends WebChromeClient {
    public ProgressWebChromeClient() {
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        DebugLog.logDebug("progress>>" + newProgress);
    }
}
