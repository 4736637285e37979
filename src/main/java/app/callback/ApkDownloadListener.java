/*
 * Follows one ad's APK download from start to install. startAdDownload calls onStart first, which
 * fills the record, fetches the app icon, saves the ad for later lookup and sends the start track.
 * DownloadTask then reports each state here on the main thread; every state is written to the
 * database under the same URL, and a finished download sends the end and install-start tracks and
 * hands the file to the installer.
 */
package app.callback;

import android.content.Context;
import android.text.TextUtils;

import app.ad.click.AdStorage;
import app.ad.click.AppUtils;
import app.net.TrackManager;

import com.obnero.bean.Ad;
import com.obnero.bean.AdTrackType;

/**
 * Follows an ad's APK download: keeps its record in AdDatabase, sends the download tracks and installs the APK
 * once it is done.
 */
public final class ApkDownloadListener implements DownloadTaskListener {
    public final Context context;
    public final Ad ad;
    public final int position;
    public final DownloadRecord record = new DownloadRecord();

    public ApkDownloadListener(Context context, Ad ad, int position) {
        this.context = context;
        this.ad = ad;
        this.position = position;
    }

    /**
     * Called by DownloadManager.startAdDownload before the download starts. The ad is stored for
     * PackageAddedReceiver, which looks it up when the package is installed.
     */
    public void onStart(String url) {
        record.url = url;
        record.filePath = DownloadFiles.getApkFile(url).getPath();
        record.appName = ad.getAppName();
        record.packageName = ad.getPackageName();
        if (!TextUtils.isEmpty(ad.getIconUrl())) {
            // The record keeps the icon's local path at once, before the picture download started
            // on the next line has finished.
            record.iconUrl = DownloadFiles.getImageFile(ad.getIconUrl()).getPath();
            DownloadManager.downloadPic(ad.getIconUrl(), DownloadFiles.getImageFile(ad.getIconUrl()), null);
        }
        saveState(DownloadTask.STATE_RUNNING);
        AdStorage.saveAdInfo(context, ad);
        TrackManager.trackWithIds(ad.getTracks(), AdTrackType.DOWNLOAD_START, ad.clickid, ad.dstlink);
    }

    @Override
    public void onStateChanged(DownloadTask task, int state) {
        // Relies on onStart having set the record's URL, since saveRecord keys the row on it.
        saveState(state);
        if (state == DownloadTask.STATE_DONE) {
            TrackManager.trackWithIds(ad.getTracks(), AdTrackType.DOWNLOAD_END, ad.clickid, ad.dstlink);
            TrackManager.trackWithIds(ad.getTracks(), AdTrackType.INSTALL_START, ad.clickid, ad.dstlink);
            AppUtils.installApk(context, task.file);
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    private void saveState(int state) {
        record.state = state;
        AdDatabase.getInstance(context).saveRecord(record);
    }
}
