/*
 * Requests a reward video ad and stores the first one and its parsed Video on the RewardVideo. It
 * then downloads the video to a file that DownloadFiles.getHashedFile picks from the play URL, and
 * also fetches the icon. Errors reach the listener directly from the thread running this task, not
 * on the UI thread. Download results come back through RewardVideoDownloadCallback on the
 * activity's UI thread. video.ad and videoBean are set before the download starts, which the event
 * task needs when it reads them.
 */
package ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import app.callback.DownloadFiles;
import app.callback.DownloadTaskListener;
import app.callback.DownloadManager;
import app.callback.DownloadTask;
import app.ad.config.AdSettings.AdEncoder;
import app.net.AdHttpManager;

import com.obnero.XDAPI;
import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.bean.video.Video;
import com.obnero.listener.RewardVideoListener;
import com.obnero.witget.RewardVideo;

import java.io.File;

public final class RewardVideoLoadTask implements Runnable {
	public final RewardVideo video;
	public final RewardVideoListener listener;
	public final Activity activity;

	public RewardVideoLoadTask(RewardVideo video, RewardVideoListener videoListener, Activity activity) {
		this.video = video;
		this.listener = videoListener;
		this.activity = activity;
	}

	@Override
	public final void run() {
		String json = AdHttpManager.requestAds(AdHttpManager.SLOT_REWARD_VIDEO);
		Ad[] ads = null;

		if (!TextUtils.isEmpty(json)) {
			Ads result = AdEncoder.decode(json, Ads.class);
			if (result.getCode() > 0 || result.getAds() == null || result.getAds().size() == 0) {
				if (listener != null)
					listener.onError("code: " + result.getCode() + " msg: " + result.getMsg());
				return;
			}

			ads = new Ad[result.getAds().size()];
			for (int i = 0; i < ads.length; i++) {
				ads[i] = result.getAds().get(i);
			}
		}

		// ads stays null when the response was empty, which gives the same no-ad error as an ad
		// without video data.
		if (ads != null && ads.length > 0) {
			video.ad = ads[0];

			if (video.ad == null || video.ad.getVideoBase() == null) {
				if (listener != null)
					listener.onError("没有广告");
				return;
			}

			video.videoBean = new Video(video.ad);

			if (TextUtils.isEmpty(video.videoBean.getPlayUrl())) {
				if (listener != null)
					listener.onError("播放地址为空");
				return;
			}

			DownloadManager.getInstance(XDAPI.app);

			final String playUrl = video.videoBean.getPlayUrl();
			final File videoFile = DownloadFiles.getHashedFile(video.videoBean.getPlayUrl());

			final DownloadTaskListener cacheListener = new RewardVideoDownloadCallback(this);

			if (!TextUtils.isEmpty(playUrl)) {
				// join a download of the same video that is already running
				if (DownloadManager.instance.readyTasks.containsKey(playUrl) && DownloadManager.instance.readyTasks.get(playUrl) != null && DownloadManager.instance.readyTasks.get(playUrl).state == 1) {
					DownloadManager.instance.readyTasks.get(playUrl).addListener(cacheListener);
				} else {
					DownloadTask task = new DownloadTask(playUrl, videoFile);
					task.type = 2;
					task.addListener(cacheListener);

					task.start();
				}
			}

			DownloadManager.getInstance(XDAPI.app);
			// The icon is fetched with no listener, whether the video download was joined or newly
			// started.
			DownloadManager.downloadPic(video.videoBean.getIcon(), DownloadFiles.getImageFile(video.videoBean.getIcon()), null);
		} else {
			if (listener != null)
				listener.onError("没有广告");
		}
	}
}
