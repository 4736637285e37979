/*
 * Serves as a layout-change listener for one ad row, holding that row's adapter and view holder;
 * its callback ignores every change, so the row keeps the size its layout gives it.
 */
package app.advert;

import android.view.View;

/**
 * Layout listener on an ad row's container. The row keeps whatever size the ad gives it.
 */
public class AdvertLayoutChangeListener implements View.OnLayoutChangeListener {
	public final AdvertAdapter adapter;
	public final AdvertAdapter.AdvertViewHolder holder;

	public AdvertLayoutChangeListener(AdvertAdapter adapter, AdvertAdapter.AdvertViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
	}
}
