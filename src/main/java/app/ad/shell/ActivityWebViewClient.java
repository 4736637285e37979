/*
 * Drives page loading for a WebViewActivity. Web and file URLs stay inside the WebView, and any
 * other scheme goes to the system as a view intent. The activity's progress bar is shown when a
 * page starts and hidden when it finishes.
 */
package app.ad.shell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnotra.ad.WebViewActivity;

public class ActivityWebViewClient extends WebViewClient {
	public final WebViewActivity activity;
	public
	ActivityWebViewClient(WebViewActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		WebSettings settings = activity.webView.getSettings();
		// If automatic image loading was switched off, it is turned back on once a page has
		// finished.
		if (!settings.getLoadsImagesAutomatically()) {
			settings.setLoadsImagesAutomatically(true);
		}
		activity.progressBar.setVisibility(View.GONE);
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
			view.loadUrl(url);
			return true;
		}
		// Schemes such as mailto: go to whichever app handles them. If none does, the exception is
		// only logged, and true is still returned so the WebView never loads the URL itself.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
}
