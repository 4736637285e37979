/*
 * Download callback tied to one ad: once the file is ready it passes the loader the ad and the
 * file stored at construction, and it ignores onFinish.
 */
package ad.manager;

import com.obnero.bean.Ad;

import java.io.File;

import app.callback.AdCallback;

/**
 * 广告回调类
 */

public final class AdDownloadCallback extends AdCallback {
    public AdLoader loader;
    public Ad ad;
    public File file;

    public AdDownloadCallback(AdLoader loader, Ad ad, File file) {
        this.loader = loader;
        this.ad = ad;
        this.file = file;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onFileReady(File file) {
        // Uses the file stored at construction, not the argument passed in.
        loader.onAdDownloaded(this.ad, this.file);
    }
}
