/*
 * Download task listener that installs the downloaded APK when the task reaches STATE_DONE, using
 * the reward video view's context.
 */
package app.ad.view;

import app.ad.click.AppUtils;
import app.callback.DownloadFiles;
import app.callback.DownloadTaskListener;
import app.callback.DownloadTask;

public final class DownloadInstallCallback implements DownloadTaskListener {
    public AdDownloadListener owner;
    public String url;

    public DownloadInstallCallback(AdDownloadListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onStateChanged(DownloadTask dt, int status) {
        // 下载完成 安装文件
        if (status == DownloadTask.STATE_DONE) {
            // The file comes from the same getApkFile(url) lookup that AdDownloadListener passed
            // to downloadApk.
            AppUtils.installApk(owner.container.getContext(), DownloadFiles.getApkFile(url));
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int progress) {

    }
}
