/*
 * Fetches ads for the native slot in the background and sends the first ad, or an error, to the
 * manager's listener on the manager's activity UI thread. The request uses the manager's position
 * id and a timeout argument of 5.
 */
package ad.manager;

import android.text.TextUtils;

import app.ad.config.AdSettings.AdEncoder;
import app.net.AdHttpManager;

import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.witget.NativeViewManager;

public final class NativeAdLoadTask implements Runnable {
	public final NativeViewManager manager;

	public NativeAdLoadTask(NativeViewManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		String json = AdHttpManager.requestAdsWithTimeout(AdHttpManager.SLOT_NATIVE, manager.posId, 5);

		Ad[] ads = null;

		if (!TextUtils.isEmpty(json)) {
			Ads result = AdEncoder.decode(json, Ads.class);
			// A positive code or an empty list is an error, reported on the UI thread like every
			// other result.
			if (result.getCode() > 0 || result.getAds() == null || result.getAds().size() == 0) {
				if (manager.listener != null) {
					final String msg = "code: " + result.getCode() + " msg: " + result.getMsg();
					manager.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							manager.listener.onError(msg);
						}
					});
				}

				return;
			}

			ads = new Ad[result.getAds().size()];
			for (int i = 0; i < ads.length; i++) {
				ads[i] = result.getAds().get(i);
			}
		}

		// Reached only when the response was empty, since a decoded empty list returns above; the
		// listener then gets NativeAdErrorTask's fixed message instead of a code.
		if (ads == null || ads.length == 0) {
			if (manager.listener != null) {
				manager.activity.runOnUiThread(new NativeAdErrorTask(this));
			}

			return;
		}

		final Ad ad = ads[0];

		if (manager.listener != null) {
			manager.activity.runOnUiThread(new NativeAdLoadedTask(this, ad));
		}
	}
}
