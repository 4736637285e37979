/*
 * Runs on the AdSdk executor thread to fetch the banner ad list, decode it into Ad objects, store
 * them on the BannerView, and start one image download per ad with the BannerView as download
 * listener. Setup of the visible views happens later, from BannerView.onStateChanged. Any listener
 * callback made here runs on this worker thread, not the main thread.
 */
package app.ad.view;

import android.text.TextUtils;

import com.obnero.XDAPI;
import com.obnero.bean.Ad;
import com.obnero.bean.Ads;

import app.ad.click.DebugLog;
import app.callback.DownloadFiles;
import app.callback.DownloadManager;
import app.net.AdHttpManager;
import app.ad.config.AdSettings;

import java.io.File;

public final class BannerLoader implements Runnable {
	public BannerView bannerView;

	public BannerLoader(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public void run() {
		final int slotType = AdHttpManager.SLOT_BANNER;
		String strAdList = AdHttpManager.httpGet(slotType);
		Ad[] ads = null;
		if (!TextUtils.isEmpty(strAdList)) {
			// A decoded response is rejected when its code is above zero or its ad list is null or
			// empty; the error then carries the response's own code and message.
			Ads rawAds = AdSettings.AdEncoder.decode(strAdList, Ads.class);
			if (rawAds.getCode() > 0 || rawAds.getAds() == null || rawAds.getAds().size() == 0) {
				if (bannerView.listener != null)
					bannerView.listener.onBannerError(rawAds.getCode() + "", rawAds.getMsg());
				return;
			}
			ads = new Ad[rawAds.getAds().size()];
			for (int i = 0; i < ads.length; i++)
				ads[i] = rawAds.getAds().get(i);
		}

		// This branch is reached only when the HTTP body was null or empty, and reports code "-1".
		if (ads == null || ads.length == 0) {
			if (bannerView.listener != null)
				bannerView.listener.onBannerError("-1", "没有广告");
		} else {
			// ads is stored before any download starts, so onStateChanged can check every ad's
			// file as downloads complete.
			bannerView.ads = ads;
			boolean downloadFlag = false;
			for (Ad ad : ads) {
				downloadFlag = true;
				// The file location comes from the image URL, and onStateChanged and
				// BannerSetupTask derive the same path from the same URL to find the image.
				File file = DownloadFiles.getImageFile(ad.getImgUrl());
				DownloadManager.getInstance(XDAPI.app).downloadPic(ad.getImgUrl(), file, bannerView);
				DebugLog.logDebug("download pic>>" + ad.getImgUrl());
			}
			if (!downloadFlag)
				bannerView.handler.post(new BannerSetupTask(bannerView));
		}
	}
}
