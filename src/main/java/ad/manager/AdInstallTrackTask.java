/*
 * Runs on the SDK executor after PackageAddedReceiver matches a new package to a stored ad. It
 * reports the install, deletes the downloaded APK and sets the ad's database state to 4. It then
 * has the receiver's dialog controller drop the package on its activity's UI thread. Finally it
 * either opens the ad's deep link after a delay or launches the installed package.
 */
package ad.manager;

import android.content.Context;
import android.text.TextUtils;

import app.callback.AdDatabase;
import app.callback.DownloadFiles;
import app.ad.click.AppUtils;
import app.ad.click.DebugLog;
import app.net.AdHttpManager;
import app.net.TrackManager;
import app.ad.view.NotInstalledDialogView;
import app.ad.view.RemoveApkRunnable;

import com.obnero.bean.Ad;

import java.io.File;

public final class AdInstallTrackTask implements Runnable {
	public PackageAddedReceiver receiver;
	public Context context;
	public Ad ad;
	public String packageName;

	public AdInstallTrackTask(PackageAddedReceiver receiver, Context context, Ad ad, String packageName) {
		this.receiver = receiver;
		this.context = context;
		this.ad = ad;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		AdHttpManager.init(context);

		AdHttpManager.reportEvent(ad, 4, 4);

		// The APK path comes from the click URL, which PackageAddedReceiver may have replaced with
		// a stored setting before this task ran.
		File apkFile = DownloadFiles.getApkFile(ad.getClickUrl());
		if (apkFile.exists())
			apkFile.delete();

		AdDatabase.getInstance(context).updateState(ad.getPackageName(), 4);

		NotInstalledDialogView controller = receiver.controller;
		if (controller != null) {
			String adPackageName = ad.getPackageName();
			if (!TextUtils.isEmpty(adPackageName)) {
				controller.activity.runOnUiThread(new RemoveApkRunnable(controller, adPackageName));
			}
		}

		// Click position 1 takes the deep-link path and returns, so launchApp is skipped even if
		// the link fails to open; the sleep holds this executor thread for five seconds.
		if (ad.getClickPosition() == 1) {
			try {
				DebugLog.logDebug("MyReceiver run: deeplink pre open");
				// give the freshly installed app a moment before opening the deep link
				Thread.sleep(1000 * 5);

				boolean isOpened = AppUtils.openDeepLink(context, ad.getClickUrl());
				DebugLog.logDebug("MyReceiver run: deeplink open");

				if (isOpened) {
					TrackManager.trackWithIds(ad.getTracks(), 17, ad.clickid, ad.dstlink);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return;
		}

		AppUtils.launchApp(context, packageName);
	}
}
