/*
 * Callback pair through which a download task reports each state change and its percent progress.
 */
package app.callback;

/**
 * Told of a download's state (1 running, 2 done, 3 failed) and progress in percent, on the main thread.
 */
public interface DownloadTaskListener {
    void onStateChanged(DownloadTask task, int state);

    void onProgress(int progress);
}
