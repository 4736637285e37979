/*
 * Handles package-added broadcasts by finding the stored ad for the new package and starting
 * install tracking. The package name is looked up in the "x1" preferences and decoded into an Ad.
 * The click URL, click id and destination link saved in AdStorage are copied onto the ad and then
 * cleared. AdInstallTrackTask runs on the SDK executor while the install trackers fire here.
 */
package ad.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ad.click.AdStorage;
import app.ad.click.DebugLog;
import app.ad.config.AdSettings.AdEncoder;
import app.net.TrackManager;
import app.ad.view.NotInstalledDialogView;

import com.obnero.bean.Ad;
import com.obnero.bean.video.Video;

public final class PackageAddedReceiver extends BroadcastReceiver {
	public NotInstalledDialogView controller;

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {

			if (intent.getData() == null)
				return;

			String packageName = intent.getData().toString();
			// Package URIs look like package:com.example.app; a string with no colon stays whole,
			// because indexOf returns -1 and substring then starts at 0.
			packageName = packageName.substring(packageName.indexOf(":") + 1);

			DebugLog.logDebug("onReceive pkg " + packageName);

			Ad info = null;
			SharedPreferences pref = context.getSharedPreferences("x1", Context.MODE_PRIVATE);

			String adInfo = pref.getString(packageName, null);
			DebugLog.logDebug("getadinfobypkg Ad " + adInfo);

			// fall back to the ad stored under the last advert id
			if (TextUtils.isEmpty(adInfo)) {
				String advertId = pref.getString("advertId", null);
				if (!TextUtils.isEmpty(advertId)) {
					adInfo = pref.getString(advertId, null);
				}
			}

			DebugLog.logDebug("getadinfobypkg Ad " + adInfo);
			// A decode failure is only logged and leaves info null, so nothing is tracked or
			// launched.
			if (!TextUtils.isEmpty(adInfo)) {
				try {
					info = AdEncoder.decode(adInfo, Ad.class);
				} catch (Exception e) {
					DebugLog.logDebug("getadinfobypkg Exception " + e.getMessage());
				}
			}

			DebugLog.logDebug("onReceive info " + info);

			if (info != null) {
				if (!TextUtils.isEmpty(AdStorage.getSetting(context, "clickUrl"))) {
					info.setClickUrl(AdStorage.getSetting(context, "clickUrl"));
				}

				info.clickid = AdStorage.getSetting(context, "clickid");
				info.dstlink = AdStorage.getSetting(context, "dstlink");

				// Clearing these keys means a later install with no fresh values gets empty ids
				// instead of the ones from this click.
				AdStorage.putSetting(context, "clickid", "");
				AdStorage.putSetting(context, "dstlink", "");
				AdStorage.putSetting(context, "clickUrl", "");

				AdSdk.getInstance(null);
				AdSdk.getExecutor().execute(new AdInstallTrackTask(this, context, info, packageName));

				// Click position 1 sends track types 6 and 7 only; other positions also send 23
				// and, for ads with video data, the video's active trackers.
				if (info.getClickPosition() == 1) {
					TrackManager.trackWithIds(info.getTracks(), 6, info.clickid, info.dstlink);
					TrackManager.trackWithIds(info.getTracks(), 7, info.clickid, info.dstlink);
					return;
				}

				TrackManager.trackWithIds(info.getTracks(), 6, info.clickid, info.dstlink);
				TrackManager.trackWithIds(info.getTracks(), 7, info.clickid, info.dstlink);
				TrackManager.trackWithIds(info.getTracks(), 23, info.clickid, info.dstlink);

				if (info.getVideoBase() != null) {
					TrackManager.trackUrls(new Video(info).getActiveTrackers());
				}
			}
		}
	}
}
