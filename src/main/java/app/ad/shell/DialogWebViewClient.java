/*
 * Handles page loading for the WebView inside a DialogAgree. It toggles the dialog's pbWeb bar at
 * page start and finish, and sends non-web URLs to other apps through the dialog's owning
 * activity.
 */
package app.ad.shell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnotra.ad.DialogAgree;

public class DialogWebViewClient extends WebViewClient {
    public final DialogAgree dialog;
    public DialogWebViewClient(DialogAgree dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebSettings settings = dialog.webview.getSettings();
        // Images are re-enabled after the first finished page, so later loads fetch them normally.
        if (!settings.getLoadsImagesAutomatically()) {
            settings.setLoadsImagesAutomatically(true);
        }
        dialog.pbWeb.setVisibility(View.GONE);
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Unlike ActivityWebViewClient, file: URLs are not kept here; they fall through to an
        // ACTION_VIEW intent.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent is started from the dialog's activity. A failure such as a missing
            // handler is only logged, and the URL is still consumed by returning true.
            dialog.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        dialog.pbWeb.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
}
