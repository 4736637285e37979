/*
 * Listens to display events of a shown native ad. Only a display error has an effect, hiding the
 * ad row on the UI thread; the other callbacks do nothing.
 */
package app.advert;

import android.view.View;

import com.valdavo.listener.NAdShowListener;

public class NativeAdShowListener implements NAdShowListener {
	public final NativeAdLoader owner;

	public NativeAdShowListener(NativeAdLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onVideoComplete() {
	}

	@Override
	public void onError(String msg) {
		if (owner.holder.linearAdContainer == null) {
			return;
		}
		// Posts the hide to the UI thread, since the error callback is not tied to it.
		owner.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				owner.holder.linearAdContainer.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onClosed() {
	}

	@Override
	public void onClick() {
	}
}
