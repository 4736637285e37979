/*
 * Waits for an APK download started by AdDownloadListener to finish, then asks AppUtils to install
 * the file at the path DownloadFiles gives for the same URL. Progress updates are ignored.
 */
package app.splash.ui;

import app.ad.click.AppUtils;
import app.callback.DownloadFiles;
import app.callback.DownloadTaskListener;
import app.callback.DownloadTask;

public final class DownloadStartCallback implements DownloadTaskListener {

    /**
     * Needed again on completion to derive the same file path the download was written to.
     */
    public String url;
    public AdDownloadListener owner;

    public DownloadStartCallback(AdDownloadListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onProgress(int progress) { }

    @Override
    public final void onStateChanged(DownloadTask downloadTask, int state) {
        // state 2: download finished
        if (state == DownloadTask.STATE_DONE) {
            AppUtils.installApk(owner.activity, DownloadFiles.getApkFile(url));
        }
    }
}
