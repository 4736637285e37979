/*
 * Starts an APK download when a WebView inside a RewardVideoView reports one, and passes a
 * DownloadInstallCallback that installs the file once the download is done.
 */
package app.ad.view;

import android.webkit.DownloadListener;

import app.callback.DownloadFiles;
import app.callback.DownloadManager;
import com.obnero.XDAPI;

public final class AdDownloadListener implements DownloadListener {
    public final RewardVideoView container;

    public AdDownloadListener(RewardVideoView container) {
        this.container = container;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // getInstance is called with the application before the static downloadApk, and its return
        // value is discarded.
        DownloadManager.getInstance(XDAPI.app);
        DownloadManager.downloadApk(url, DownloadFiles.getApkFile(url), new DownloadInstallCallback(this, url));
    }
}
