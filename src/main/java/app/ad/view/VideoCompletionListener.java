/*
 * Runs when the video finishes. It stops progress polling, swaps the player UI for the end card,
 * records the completed state and sends completion trackers. Setting playStatus to completedStatus
 * is what makes a later prepare leave the video paused at its end and lets a non-clickable video's
 * tap be handled.
 */
package app.ad.view;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.ad.click.DebugLog;
import app.net.TrackManager;
import com.obnero.listener.RewardVideoListener;
import com.obnero.bean.AdTrackType;

/**
 * 视频播放完成监听
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public RewardVideoView container;

    public VideoCompletionListener(RewardVideoView container){
        this.container = container;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        DebugLog.logDebug("RewardVideoContainer onCompletion: ");
        // Cancelling the timer stops new ticks, but messages already queued on the handler are not
        // removed here.
        if (container.progressTimer != null) {
            container.progressTimer.cancel();
        }

        container.closeButton.setVisibility(View.VISIBLE);
        container.progressBar.setVisibility(View.INVISIBLE);

        // 视频播放完成的时候，状态置为 completedStatus
        container.playStatus = container.completedStatus;
        RewardVideoListener listener = container.listener;
        if (listener != null) {
            listener.onVideoComplete();
        }
        container.cardLayout.setVisibility(View.INVISIBLE);
        container.endCard.setVisibility(View.VISIBLE);
        container.muteButton.setVisibility(View.INVISIBLE);

        // Three completion reports go out: track type 11, the finish feedback URLs and
        // VIDEO_PLAY_100, each with the completed flag set to 1.
        TrackManager.trackByTypeWithListener(container.ad.getTracks(), // @tag 播放完成 需要汇报播放完成情况
                11, new TrackManager.PlayProgress(container.duration, 1, 0));
        TrackManager.trackUrls(container.videoBean.getPlayFinishFeedbackUrls());
        TrackManager.trackByTypeWithListener(container.ad.getTracks(), // @tag 播放完成 需要汇报播放完成情况
                AdTrackType.VIDEO_PLAY_100, new TrackManager.PlayProgress(container.duration, 1, 0));

        // endImage and endWebView are both optional. Whichever exists is shown and the video view
        // is hidden; if neither exists, the video view stays visible.
        ImageView endImage = container.endImage;
        if (endImage != null) {
            endImage.setVisibility(View.VISIBLE);
            container.videoView.setVisibility(View.INVISIBLE);
        }
        WebView endWebView = container.endWebView;
        if (endWebView != null) {
            endWebView.setVisibility(View.VISIBLE);
            container.videoView.setVisibility(View.INVISIBLE);
        }
    }
}
