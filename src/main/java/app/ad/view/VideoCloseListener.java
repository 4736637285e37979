/*
 * Handles the close button. It notifies the app listener, sends close trackers, stops progress
 * polling, drops the video and progress views, and finishes the hosting activity when that
 * activity is an AActivity.
 */
package app.ad.view;

import android.view.View;

import app.net.TrackManager;
import com.obnero.listener.RewardVideoListener;
import com.obnero.ui.AActivity;
import com.obnero.bean.AdTrackType;

/**
 * 视频关闭监听
 */
public final class VideoCloseListener implements View.OnClickListener {
    public RewardVideoView container;

    public VideoCloseListener(RewardVideoView container){
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        RewardVideoListener listener = container.listener;
        if (listener != null) {
            listener.onClose();
        }

        TrackManager.trackByType(container.ad.getTracks(), AdTrackType.CLOSED);

        CircularProgressView progressBar = container.progressBar;
        if (progressBar != null && progressBar.getProgress() < progressBar.getMax()) { // 没播完就点击的
            // Type 14 is sent only while progress is below max, so a close after a full play skips
            // it, and so does a close with no progress bar.
            TrackManager.trackByType(container.ad.getTracks(), 14);
        }

        TrackManager.trackUrls(container.videoBean.getCloseVideoFeedbackUrls());
        TrackManager.trackByTypeWithListener(container.ad.getTracks(), // @tag 接口视频关闭 上报逻辑
                AdTrackType.VIDEO_UNFULL_SCREEN, new TrackManager.PlayProgress(container.duration, 1, 0));
        // The progress ticks stop, queued ones too, before the views they read are cleared.
        if (container.progressTimer != null) {
            container.progressTimer.cancel();
        }
        container.handler.removeMessages(0);
        container.videoView = null;
        container.progressBar = null;
        // The activity is finished only when the view's context is an AActivity; in any other
        // context the view stays where it is.
        if (container.getContext() instanceof AActivity) {
            ((AActivity) container.getContext()).finish();
        }
    }
}
