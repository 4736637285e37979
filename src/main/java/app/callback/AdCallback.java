/*
 * Narrows the download listener to two outcomes: a finished download hands its file to
 * onFileReady, a failed one calls onFinish, and progress and the running state are ignored.
 */
package app.callback;

import java.io.File;

/**
 * A download listener that only wants the finished file: onFileReady when it is done, onFinish when it failed.
 */
public abstract class AdCallback implements DownloadTaskListener {

    public abstract void onFileReady(File file);

    public abstract void onFinish();

    @Override
    public void onStateChanged(DownloadTask task, int state) {
        if (state == DownloadTask.STATE_DONE) {
            onFileReady(task.file);
        } else if (state == DownloadTask.STATE_FAILED) {
            onFinish();
        }
    }

    @Override
    public void onProgress(int progress) {
    }
}
