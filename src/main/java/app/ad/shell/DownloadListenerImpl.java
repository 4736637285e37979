/*
 * WebView download handler that opens the download url in an ACTION_VIEW intent.
 */
package app.ad.shell;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download link of the web page to the system. */
public class DownloadListenerImpl implements DownloadListener {
	public final Context context;
	public DownloadListenerImpl(Context context) {
		this.context = context;
	}
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			// The intent has no FLAG_ACTIVITY_NEW_TASK. Any failure, including no app for the url,
			// is printed and dropped.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
