/*
 * Runs on the UI thread for one reward video download state, notifying the load task's listener
 * and firing trackers; states other than 2 and 3 do nothing.
 */
package ad.manager;

import app.net.TrackManager;
import com.obnero.bean.AdTrackType;

public final class RewardVideoEventTask implements Runnable {
	public RewardVideoDownloadCallback callback;
	public int event;

	public RewardVideoEventTask(RewardVideoDownloadCallback callback, int event) {
		this.callback = callback;
		this.event = event;
	}

	@Override
	public final void run() {
		// 2: video download finished
		if (event == 2) {
			if (callback.task.listener != null)
				callback.task.listener.onLoad();

			TrackManager.trackByTypeWithListener(callback.task.video.ad.getTracks(), 13, new TrackManager.PlayProgress(0, 0, 1));

			// Without a videoBean only type 13 is tracked; the load-finish feedback URLs and
			// VIDEO_LOAD_SUCC need the parsed video.
			if (callback.task.video.videoBean == null)
				return;

			TrackManager.trackUrls(callback.task.video.videoBean.getLoadFinishFeedbackUrls());
			TrackManager.trackByTypeWithListener(callback.task.video.ad.getTracks(), AdTrackType.VIDEO_LOAD_SUCC, new TrackManager.PlayProgress(0, 0, 1));

			return;
		}

		// 3: video download failed
		if (event == 3) {
			if (callback.task.listener != null)
				callback.task.listener.onError("视频文件下载失败");

			TrackManager.trackByTypeWithListener(callback.task.video.ad.getTracks(), AdTrackType.VIDEO_LOAD_FAIL, new TrackManager.PlayProgress(0, 0, 2));

			return;
		}
	}
}
