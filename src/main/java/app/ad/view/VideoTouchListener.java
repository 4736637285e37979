/*
 * Passes each touch on the container to TrackManager.recordClick and consumes none of them, so the
 * view's own click handling still runs.
 */
package app.ad.view;

import android.view.MotionEvent;
import android.view.View;

import app.net.TrackManager;

public final class VideoTouchListener implements View.OnTouchListener {
    public RewardVideoView container;

    public VideoTouchListener(RewardVideoView container) {
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TrackManager.recordClick(container, event);
        // 点击事件 由onclick 处理
        return false;
    }
}
