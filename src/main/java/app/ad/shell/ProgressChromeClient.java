/*
 * Feeds the dialog WebView's load progress, from 0 to 100, into pbWeb. DialogWebViewClient shows
 * that bar at page start and hides it at finish.
 */
package app.ad.shell;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elnotra.ad.DialogAgree;

public class ProgressChromeClient extends WebChromeClient {
    public final DialogAgree dialog;
    public ProgressChromeClient(DialogAgree dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        dialog.pbWeb.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title is passed only to the base class and is not used here.
        super.onReceivedTitle(view, title);
    }
}
