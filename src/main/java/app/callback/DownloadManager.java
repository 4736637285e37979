/*
 * Runs all ad downloads through one shared manager. download looks up readyTasks, which holds only
 * tasks still running, and either joins a running task for the same URL or starts a new
 * DownloadTask on the three-thread executor; tasks remove themselves when they finish and report
 * through the main-thread handler. startAdDownload ties this to an ad, preparing its
 * ApkDownloadListener before the APK is fetched. The remaining static helpers size, colour and
 * clip ad views.
 */
package app.callback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import ad.sdk.init.OsUtils;

import com.obnero.bean.Ad;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the ad downloads (pictures, videos, APKs) and holds the running ones by URL; also the view helpers the
 * ad views use.
 */
public final class DownloadManager {
    public static DownloadManager instance;
    public static final ExecutorService executor = Executors.newFixedThreadPool(3);
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public Context context;
    public final Map<String, DownloadTask> readyTasks = new ConcurrentHashMap<>();

    public static synchronized DownloadManager getInstance(Context context) {
        // Created without a context when called with null; the context is set, to the application
        // context, by any later call that passes one.
        if (instance == null) {
            instance = new DownloadManager();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * A picture already on disk is reported done at once; a running download of the same URL gets the listener.
     */
    public static void downloadPic(String url, File file, DownloadTaskListener listener) {
        // The existing-file path builds a task that never enters readyTasks and posts STATE_DONE,
        // so listeners still hear back on the main thread, after this call returns.
        if (file.exists()) {
            final DownloadTask task = new DownloadTask(url, file);
            task.type = DownloadTask.TYPE_PIC;
            task.state = DownloadTask.STATE_DONE;
            task.addListener(listener);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadTaskListener l : task.listeners) {
                        l.onStateChanged(task, DownloadTask.STATE_DONE);
                    }
                }
            });
            return;
        }
        download(url, file, DownloadTask.TYPE_PIC, listener);
    }

    public static void downloadApk(String url, File file, DownloadTaskListener listener) {
        download(url, file, DownloadTask.TYPE_APK, listener);
    }

    public void startAdDownload(Ad ad, ApkDownloadListener listener) {
        String url = ad.getClickUrl();
        // onStart must come first: it writes the record and sends the start track before the
        // download can report any state.
        listener.onStart(url);
        downloadApk(url, DownloadFiles.getApkFile(url), listener);
    }

    private static void download(String url, File file, int type, DownloadTaskListener listener) {
        // Makes sure instance exists, since DownloadTask.start puts itself into
        // instance.readyTasks.
        getInstance(null);
        DownloadTask running = instance.readyTasks.get(url);
        // Only a running task is joined; a finished task for the same URL has already left
        // readyTasks, so a repeat call downloads again.
        if (running != null && running.state == DownloadTask.STATE_RUNNING) {
            running.addListener(listener);
            return;
        }
        DownloadTask task = new DownloadTask(url, file);
        task.type = type;
        task.addListener(listener);
        task.start();
    }

    public static String getSystemProperty(String name) {
        return OsUtils.getSystemProperty(name);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setFixedHeight(View view, int height) {
        // New plain layout params replace the old ones, so any margins set before are dropped.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public static void matchWidthWrapHeight(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A rounded solid background of the given colour, e.g. "#b3b3b3".
     */
    public static void setRoundBackground(View view, String color) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(dpToPx(view.getContext(), 12));
        view.setBackgroundDrawable(drawable);
    }

    /**
     * Clips the view to a rectangle with corners of the given radius in pixels.
     */
    public static void applyShape(View view, final int radius) {
        // Outlines exist from Lollipop on; on older versions the view is left unclipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the view's current size each time the outline is computed, so the rounded
                // rectangle follows resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * The view's own shape, unclipped.
     */
    public static void applyDefaultShape(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        view.setClipToOutline(false);
    }
}
