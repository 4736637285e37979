package app.ad.view;

import android.view.View;

import app.net.TrackManager;
import com.obnero.listener.RewardVideoListener;
import com.obnero.ui.AActivity;

/**
 * 关闭按钮，关闭播放器
 */
public final class CloseButtonListener implements View.OnClickListener {
    public RewardVideoView rewardView;

    public CloseButtonListener(RewardVideoView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless skipping is on (skipSeconds given and above zero) and playback
        // has reached it. Position is cut to whole seconds, so skipSeconds 5 allows closing from
        // 5000 ms. Once closed, the video view is cleared and later clicks do nothing.
        Integer skipSeconds = rewardView.videoBean.skipSeconds();
        if (skipSeconds != null && skipSeconds > 0 && rewardView.videoView != null && rewardView.videoView.getCurrentPosition() / 1000 >= skipSeconds) {
            RewardVideoListener listener = rewardView.listener;
            if (listener != null) {
                listener.onClose();
            }
            TrackManager.trackByType(rewardView.ad.getTracks(), 14);
            TrackManager.trackUrls(rewardView.videoBean.getCloseVideoFeedbackUrls());
            TrackManager.trackVideoProgress(rewardView.ad.getTracks(), 36, new TrackManager.PlayProgress(rewardView.duration, 0, 0));
            TrackManager.trackVideoProgress(rewardView.ad.getTracks(), 38, new TrackManager.PlayProgress(rewardView.duration,  0, 0));

            // These fields are cleared only after tracking, which still reads duration.
            // The progress ticks stop, queued ones too, before the views they read are cleared.
            if (rewardView.progressTimer != null) {
                rewardView.progressTimer.cancel();
            }
            rewardView.handler.removeMessages(0);
            rewardView.videoView = null;
            rewardView.progressBar = null;
            if (rewardView.getContext() instanceof AActivity) {
                ((AActivity)rewardView.getContext()).finish();
            }
        }
    }
}
