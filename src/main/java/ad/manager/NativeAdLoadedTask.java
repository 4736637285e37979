/*
 * Runs on the UI thread, wrapping the loaded ad in a NativeView tied to the manager's listener and
 * passing it to onLoad.
 */
package ad.manager;

import com.obnero.bean.Ad;
import com.obnero.view.NativeView;

public final class NativeAdLoadedTask implements Runnable {
	public NativeAdLoadTask loader;
	public Ad ad;

	public NativeAdLoadedTask(NativeAdLoadTask loader, Ad ad) {
		this.loader = loader;
		this.ad = ad;
	}

	@Override
	public final void run() {
		loader.manager.listener.onLoad(new NativeView(ad, loader.manager.listener));
	}
}
