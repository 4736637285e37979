/*
 * Adapts reward-video callbacks to two listeners: the load outcome goes to the listener passed in,
 * while show, click, close and completion go to whatever XDAPI.playListener holds at the moment
 * each event fires.
 */
package app.reward;

import com.obnero.XDAPI;
import com.obnero.listener.RewardVideoListener;
import com.obnero.listener.VideoLoadListener;
import com.obnero.listener.VideoPlayListener;

/**
 * Load events go to the load listener, play events to the listener given to
 * XDAPI.showRewardVideo.
 */
public final class RewardListenerImpl implements RewardVideoListener {

    public VideoLoadListener loadListener;
    /**
     * Set by onLoad and never cleared, so it decides which listener gets an error.
     */
    public boolean loaded;

    public RewardListenerImpl(VideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onLoad() {
        loaded = true;
        if (loadListener != null) {
            loadListener.onReady();
        }
    }

    @Override
    public void onShow() {
        // Read into a local once, so the null check and the call use the same listener even if the
        // static field changes in between.
        VideoPlayListener listener = XDAPI.playListener;
        if (listener != null) {
            listener.onVideoShow();
        }
    }

    @Override
    public void onClick() {
        VideoPlayListener listener = XDAPI.playListener;
        if (listener != null) {
            listener.onVideoClicked();
        }
    }

    @Override
    public void onError(String msg) {
        // Before load, an error is a load failure; after it, a playback failure. For example, an
        // error after onLoad goes to the play listener even when playback never started.
        if (!loaded) {
            if (loadListener != null) {
                loadListener.onError(msg);
            }
        } else if (XDAPI.playListener != null) {
            XDAPI.playListener.onError(msg);
        }
    }

    @Override
    public void onClose() {
        VideoPlayListener listener = XDAPI.playListener;
        if (listener != null) {
            listener.onVideoClosed();
        }
    }

    @Override
    public void onVideoComplete() {
        VideoPlayListener listener = XDAPI.playListener;
        if (listener != null) {
            listener.onVideoComplete();
        }
    }
}
