/*
 * Banner ad view that starts loading as soon as it is constructed, by running BannerLoader on the
 * AdSdk executor. The loader stores ads and starts downloads with this view as listener;
 * onStateChanged posts BannerSetupTask once every image file exists; the setup builds the flipper
 * and begins rotateBanner; a draw listener then checks visibility. These classes share state
 * through the public fields here, and main-thread work goes through handler.
 */
package app.ad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import app.ad.click.AdClickHandler;
import app.ad.click.AppUtils;
import app.ad.click.DebugLog;
import app.callback.DownloadFiles;
import app.callback.DownloadTaskListener;
import app.callback.DownloadTask;
import app.net.AdHttpManager;
import app.net.TrackManager;
import ad.manager.AdSdk;
import com.obnero.bean.Ad;

/**
 * 横幅广告视图，多个广告轮流显示
 */
public final class BannerView extends FrameLayout implements View.OnClickListener, DownloadTaskListener {
    /**
     * Null until BannerLoader stores a non-empty array; onStateChanged, BannerSetupTask and
     * BannerCloseListener all iterate it.
     */
    public Ad[] ads;
    public Handler handler;
    public ViewFlipper flipper;
    /**
     * Grows by one on every rotation and is only ever reduced by modulo, so it indexes children
     * cyclically.
     */
    public int currentIndex = 0;
    public BannerListener listener;
    /**
     * Set by BannerVisibilityCheck; once true, draw passes stop posting checks and download state
     * changes are ignored.
     */
    public boolean visibleOnScreen;

    public BannerView(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
	    AdSdk.getInstance(null);
        AdSdk.getExecutor().execute(new BannerLoader(this));
    }

    public void rotateBanner() {
        // Returning early here also skips the re-post below, so rotation stops.
        if (AppUtils.getTopActivity() == null)
            return;

        if (flipper.getChildCount() < 2)
            return;

        // With 3 ads and currentIndex 4, showIndex is 1: the second image becomes VISIBLE and the
        // other two INVISIBLE.
        int showIndex = currentIndex % flipper.getChildCount();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            View view = flipper.getChildAt(i);
            if (i == showIndex) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(INVISIBLE);
            }
        }

        currentIndex ++;
        handler.postDelayed(new CallbackRunnable(this), 4000);
    }

    @Override
    public void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
    }

    @Override
    public void onClick(View v) {
        // The clicked child's tag holds its Ad, so the click is handled for that ad in the banner
        // slot.
        AdClickHandler.handleClick((Ad) v.getTag(), AdHttpManager.SLOT_BANNER, getContext(), null, null);
        if (listener != null)
            listener.onBannerClick(v);
    }

    @Override
    public void onStateChanged(DownloadTask task, int state) {
        DebugLog.logDebug("banner pic download>>" + state);
        if (visibleOnScreen)
            return;

        // 2: 下载完成
        if (state == DownloadTask.STATE_DONE) {
            // Every download completion rechecks all ads, and setup waits until each image is on
            // disk.
            for (Ad ad: ads) {
                // Each download completion rechecks all ads, so only the completion that finds
                // every file present posts the setup; any earlier ones return here.
                if (!DownloadFiles.getImageFile(ad.getImgUrl()).exists())
                    return;
            }

            handler.post(new BannerSetupTask(this));
        } else if (state == DownloadTask.STATE_FAILED) { // 下载失败
            if (listener != null)
                listener.onBannerError("-1", "无法显示广告");
        }
    }

    @Override
    public void onProgress(int progress) {
        DebugLog.logDebug("banner pic onDownLoading>>" + progress);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch event reaching the banner is recorded, including those later delivered to
        // the image children, before normal dispatch continues.
        TrackManager.recordClick(this, ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TrackManager.recordClick(this, event);
        return super.onTouchEvent(event);
    }

    public interface BannerListener {
        void onBannerVisible();
        void onBannerClick(View view);
        void onBannerError(String code, String msg);
        void onBannerClosed();
    }
}
