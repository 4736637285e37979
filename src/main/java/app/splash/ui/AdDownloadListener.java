/*
 * Handles file downloads started from the splash WebView. It fetches the URL as an APK into the
 * file DownloadFiles maps it to, and DownloadStartCallback installs that file once the download is
 * done.
 */
package app.splash.ui;

import android.webkit.DownloadListener;

import com.obnero.XDAPI;
import com.obnero.ui.AActivity;

import app.callback.DownloadFiles;
import app.callback.DownloadManager;

public final class AdDownloadListener implements DownloadListener {
    public final AActivity activity;

    public AdDownloadListener(AActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Called only for its effect before the static downloadApk; the returned instance is not
        // used.
        DownloadManager.getInstance(XDAPI.app);
        DownloadManager.downloadApk(url, DownloadFiles.getApkFile(url), new DownloadStartCallback(this, url));
    }
}
