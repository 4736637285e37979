/*
 * Reports a MediaPlayer error. It passes the what and extra codes to the app listener's onError,
 * then sends the error feedback URLs and a VIDEO_ERROR track whose third PlayProgress value is 2.
 */
package app.ad.view;

import android.media.MediaPlayer;
import android.view.View;

import app.ad.click.DebugLog;
import app.net.TrackManager;
import com.obnero.listener.RewardVideoListener;
import com.obnero.bean.AdTrackType;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public RewardVideoView container;

    public VideoErrorListener(RewardVideoView container){
        this.container = container;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        DebugLog.logDebug("RewardVideoContainer onError: what " + what + ",extra " + extra);
        RewardVideoListener listener = container.listener;
        if (listener != null) {
            listener.onError("播放失败: what " + what + ",extra " + extra);
        }
        TrackManager.trackUrls(container.videoBean.getPlayErrorFeedbackUrls());

        TrackManager.trackByTypeWithListener(container.ad.getTracks(), // @tag 播放错误 进行点上报
                AdTrackType.VIDEO_ERROR, new TrackManager.PlayProgress(container.duration, 0, 2));
        // Handled here, so the player does not go on to the completion listener; the close
        // button shows as it does after a completion, so the failed video can still be closed.
        container.closeButton.setVisibility(View.VISIBLE);
        return true;
    }
}
