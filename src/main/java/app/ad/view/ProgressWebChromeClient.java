/*
 * WebChromeClient that only logs the page load progress (0 to 100) after the default handling.
 */
package app.ad.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ad.click.DebugLog;

public final class ProgressWebChromeClient extends WebChromeClient{
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        DebugLog.logDebug("progress>>"+newProgress);
    }
}
