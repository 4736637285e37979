/*
 * Forwards each download state change to the load task's activity UI thread as a
 * RewardVideoEventTask; progress updates are ignored.
 */
package ad.manager;

import app.callback.DownloadTaskListener;
import app.callback.DownloadTask;

public final class RewardVideoDownloadCallback implements DownloadTaskListener {
	public final RewardVideoLoadTask task;

	public RewardVideoDownloadCallback(RewardVideoLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onStateChanged(DownloadTask downloadTask, int state) {
		task.activity.runOnUiThread(new RewardVideoEventTask(this, state));
	}

	@Override
	public final void onProgress(int progress) {

	}
}
