/*
 * Downloads one URL into one file. start marks the task running, registers it in
 * DownloadManager.readyTasks so later requests for the URL join it, and queues run on the
 * executor; run streams the body into a .tmp file, renames it over the target and calls finish,
 * which drops the task from readyTasks and posts the final state to every listener on the main
 * thread. Progress is posted the same way.
 */
package app.callback;

import app.ad.click.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads one URL to one file on DownloadManager's executor and tells its listeners on the main thread.
 */
public class DownloadTask implements Runnable {
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_APK = 3;

    public final String url;
    public final File file;
    public int type;
    /**
     * Written on the worker thread and read by DownloadManager when it decides whether to join
     * this task, so it is volatile.
     */
    public volatile int state;
    /**
     * Copy-on-write, so listeners can be added from another thread while a posted callback is
     * iterating.
     */
    public final List<DownloadTaskListener> listeners = new CopyOnWriteArrayList<>();

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void addListener(DownloadTaskListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void start() {
        state = STATE_RUNNING;
        // Needs DownloadManager.instance to exist; download creates it before calling here.
        DownloadManager.instance.readyTasks.put(url, this);
        DownloadManager.executor.execute(this);
    }

    @Override
    public void run() {
        // Writing to a side file keeps a half-downloaded body from ever sitting at the final path.
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status but 200 ends in the catch below as STATE_FAILED.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            // getContentLength is -1 when the length is unknown, and then no progress is posted.
            long total = conn.getContentLength();
            file.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int percent = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // Posts only when the whole percent rises, e.g. 8192 of 200000 bytes gives
                    // 819200 / 200000 = 4, then nothing until 10000 bytes reach 5.
                    if (total > 0 && done * 100 / total > percent) {
                        percent = (int) (done * 100 / total);
                        postProgress(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // Any older copy is removed first so the rename does not meet an existing file.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("rename failed " + file);
            }
            finish(STATE_DONE);
        } catch (Exception e) {
            DebugLog.logDebug("download failed " + url + " " + e);
            // Clears the partial body so a retry starts from nothing.
            tmp.delete();
            finish(STATE_FAILED);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void finish(final int newState) {
        state = newState;
        // Removes only its own entry, so a newer task already registered for the same URL stays.
        if (DownloadManager.instance.readyTasks.get(url) == this) {
            DownloadManager.instance.readyTasks.remove(url);
        }
        DownloadManager.handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadTaskListener listener : listeners) {
                    listener.onStateChanged(DownloadTask.this, newState);
                }
            }
        });
    }

    private void postProgress(final int percent) {
        DownloadManager.handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadTaskListener listener : listeners) {
                    listener.onProgress(percent);
                }
            }
        });
    }
}
