/*
 * Download callback that ignores the downloaded file and, once it is ready, tells the loader that
 * loading is complete through the static AdLoader.onLoadComplete; onFinish does nothing.
 */
package ad.manager;

import java.io.File;

import app.callback.AdCallback;

/**
 * 一个用来处理下载兜底任务的回调类
 */

public final class FallbackDownloadCallback extends AdCallback {
    public AdLoader loader;

    public FallbackDownloadCallback(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onFileReady(File file) {
        AdLoader.onLoadComplete(this.loader);
    }
}
