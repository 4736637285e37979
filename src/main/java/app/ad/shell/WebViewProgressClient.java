/*
 * Copies the activity WebView's load progress, from 0 to 100, into its progressBar.
 * ActivityWebViewClient shows that bar when a page starts and hides it when it finishes.
 */
package app.ad.shell;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elnotra.ad.WebViewActivity;

public class WebViewProgressClient extends WebChromeClient {
	public final WebViewActivity activity;
	public WebViewProgressClient(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
