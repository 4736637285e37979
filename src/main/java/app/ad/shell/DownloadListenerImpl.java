package app.ad.shell;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.elnotra.ad.WebViewActivity;

/** Hands a download link of the web page to the system. */
public class DownloadListenerImpl implements DownloadListener {
	public final WebViewActivity activity;
	public DownloadListenerImpl(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
