package app.ad.shell;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.elnotra.ad.DialogAgree;

/** Hands a download link of the consent page to the system. */
public class DialogDownloadListener implements DownloadListener {
	public final DialogAgree dialog;
	public DialogDownloadListener(DialogAgree dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
