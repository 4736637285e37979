package com.obnero.witget;

import android.app.Activity;

import com.obnero.listener.NativeListener;

import ad.manager.AdSdk;
import ad.manager.NativeAdLoadTask;

public class NativeViewManager {
	public NativeListener listener;
	public Activity activity;
	public String posId;

	public NativeViewManager(NativeListener listener) {
		this.listener = listener;
	}

	/**
	 * A null activity is reported through onError and nothing loads. Otherwise the activity and
	 * the position id (empty for the configured native slot) are kept for NativeAdLoadTask on the
	 * SDK executor.
	 */
	public void loadAd(Activity activity, String posId) {
		if (activity == null) {
			if (listener != null) {
				listener.onError("loadAd activity为 null");
			}
			return;
		}
		this.activity = activity;
		this.posId = posId;
		AdSdk.getInstance(null);
		AdSdk.getExecutor().execute(new NativeAdLoadTask(this));
	}

	public void destroy() {

	}

}
