/*
 * Reacts to the player becoming ready, branching on playStatus. The first prepare sets duration,
 * progress and the halfway point, starts playback, schedules polling and sends the show and start
 * trackers. A later prepare while playing resumes from playedCount with a new timer, and one after
 * completion seeks to the end and pauses. playStatus moves from notStartedStatus to 0 here and to
 * completedStatus in VideoCompletionListener.
 */
package app.ad.view;

import android.media.MediaPlayer;
import android.view.View;

import app.ad.click.DebugLog;
import app.net.TrackManager;
import com.obnero.bean.video.Video;
import com.obnero.bean.video.VideoBeanInterface;
import com.obnero.bean.AdTrackType;

import java.util.Timer;

/**
 * 视频播放缓冲
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final RewardVideoView container;

    public VideoPreparedListener(RewardVideoView container){
        this.container = container;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        DebugLog.logDebug("RewardVideoContainer onPrepared: ");
        // 初始化
        if (container.playStatus == container.notStartedStatus) {
            container.duration = container.videoView.getDuration();
            ((Video) container.videoBean).setDuration(container.duration);
            container.progressBar.setMax(container.duration);
            container.progressBar.setProgress(0);
            // halfwayPosition is half the duration in ms (30000 gives 15000), and ProgressHandler
            // compares it by whole seconds.
            container.halfwayPosition = container.duration / 2;
            container.videoView.start();
            container.playStatus = 0;
            container.progressTimer = new Timer();
            // Polling starts at once and repeats every 200 ms, and each tick makes ProgressHandler
            // update the bar and the trackers.
            container.progressTimer.schedule(new PreparePollTask(VideoPreparedListener.this), 0, 200);

            // The SHOW track and onShow go out only when an app listener is set, while the start
            // trackers below are sent either way.
            if (container.listener != null) { // @tag 开始播放 事件回调机制
                TrackManager.trackByTypeWithListener(container.ad.getTracks(), AdTrackType.SHOW,
                        new TrackManager.PlayProgress(container.duration, 0, 0));
                container.listener.onShow();
            }

            container.cardLayout.setVisibility(View.VISIBLE);
            container.endCard.setVisibility(View.INVISIBLE);

            TrackManager.trackByTypeWithListener(container.ad.getTracks(), // @tag 视频开始播放
                    9, new TrackManager.PlayProgress(container.duration, 0, 0));
            TrackManager.trackByTypeWithListener(container.ad.getTracks(), // @tag 视频开始播放
                    10, new TrackManager.PlayProgress(container.duration, 0, 0));
            TrackManager.trackUrls(container.videoBean.getPlayStartFeedbackUrls());
            TrackManager.trackByTypeWithListener(container.ad.getTracks(), // @tag 视频开始播放
                    AdTrackType.VIDEO_PLAY_0, new TrackManager.PlayProgress(container.duration, 0, 0));
            TrackManager.trackByTypeWithListener(container.ad.getTracks(), // @tag 需要上报
                    AdTrackType.VIDEO_FULL_SCREEN, new TrackManager.PlayProgress(container.duration, 0, 0));

            // The Video bean also receives the ad body here.
            if (container.videoBean instanceof Video) {
                ((Video) container.videoBean).setDuration(container.duration);
                ((Video) container.videoBean).setAdBody(container.ad);
            }
        } else if (container.playStatus == 0) {
            DebugLog.logDebug("RewardVideoContainer onPrepared: STATUS_START progress" + container.playedCount);
            // Resuming seeks to the last position ProgressHandler recorded, so playback continues
            // from there, for example from 12400 ms.
            container.videoView.seekTo(container.playedCount);
            container.videoView.start();
            // A new Timer is created for the resumed polling, since a java.util.Timer cannot take
            // new tasks once it has been cancelled.
            container.progressTimer = new Timer();
            container.progressTimer.schedule(new StartPollTask(VideoPreparedListener.this), 0, 200);
        } else if (container.playStatus == container.completedStatus) {
            // After completion the player is left paused at its end instead of playing again.
            container.videoView.seekTo(container.duration);
            container.videoView.pause();
        }
    }
}
