/*
 * Handles taps on the reward video. It calls the app listener's onClick and then, if an ad is
 * loaded, runs the ad's click action and sends the video's click trackers. The click action runs
 * only when the video is marked clickable or playback has completed.
 */
package app.ad.view;

import android.view.View;

import app.ad.click.AdClickHandler;
import app.ad.click.DebugLog;
import app.ad.config.AdSettings.AdEncoder;
import app.net.AdHttpManager;
import app.net.TrackManager;
import com.obnero.listener.RewardVideoListener;

/**
 * 点击事件监听
 */
public final class VideoClickListener implements View.OnClickListener {
    public RewardVideoView container;

    public VideoClickListener(RewardVideoView container){
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // 点击事件监听 回调
        RewardVideoListener listener = container.listener;
        if (listener != null) {
            listener.onClick();
        }
        // Without an ad the app listener still gets onClick, but nothing is opened or tracked.
        if (container.ad == null) {
            return;
        }
        DebugLog.logDebug("adBody VideoBase->" + AdEncoder.encode(container.ad.getVideoBase()));
        DebugLog.logDebug("VideoBase clickAble->" + container.videoBean.clickAble());
        // A clickable video goes straight to click handling, and a non-clickable one is handled
        // only once playStatus equals completedStatus.
        if (container.videoBean.clickAble()) {

        } else if (!container.videoBean.clickAble() && container.playStatus != container.completedStatus) {
            return;
        }
        // The second PlayProgress value is 1 after completion and 0 before it.
        AdClickHandler.handleClick(container.ad, AdHttpManager.SLOT_REWARD_VIDEO, container.getContext(),
                new TrackManager.PlayProgress(container.duration,
                        container.playStatus == container.completedStatus ? 1 : 0,
                        0), null);
        TrackManager.trackUrls(container.videoBean.getClickTrackers());
    }
}
