/*
 * Handles the message 0 posted by the poll tasks. It reads the current playback position, shows it
 * on the circular progress bar and sends tracking reports: type 26 once near the halfway point and
 * a progress report once for each whole second played. All of this uses state shared on
 * RewardVideoView.
 */
package app.ad.view;

import android.os.Handler;
import android.os.Message;

import app.ad.click.DebugLog;
import app.net.TrackManager;

public final class ProgressHandler extends Handler {
    public RewardVideoView container;

    public ProgressHandler(RewardVideoView container){
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        container.playedCount = container.videoView.getCurrentPosition();
        container.progressBar.setProgress(container.playedCount);

        DebugLog.logDebug("RewardVideoContainer handleMessage: progress " + container.playedCount);

        // Positions are compared in whole seconds because ticks are 200 ms apart and may never
        // land on the exact millisecond. For example, a duration of 30000 gives a halfway point of
        // 15000, so the first tick between 15000 and 15999 fires, and halfwayTracked stops any
        // repeat.
        if (container.playedCount / 1000 == container.halfwayPosition / 1000 && !container.halfwayTracked) {
            container.halfwayTracked = true;
            TrackManager.trackByTypeWithListener(container.ad.getTracks(),
                    26, new TrackManager.PlayProgress(container.duration, 0, 0));
        }

        int second = container.playedCount / 1000;
        // 每秒只上报一次播放进度
        if (!container.playedPositions.contains(second)) {

            TrackManager.trackVideoProgress(container.videoBean.getPlayTrackers(), second,
                    new TrackManager.PlayProgress(container.duration, 0, 0));
            container.playedPositions.add(second);
        }

    }
}
