package app.ad.view;

import com.obnero.XDAPI;

import app.ad.click.ScreenHelper;

public final class BannerVisibilityCheck implements Runnable {
	public BannerDrawListener drawListener;

	public BannerVisibilityCheck(BannerDrawListener drawListener) {
		this.drawListener = drawListener;
	}

	@Override
	public void run() {
		int[] location = new int[2];
		drawListener.bannerView.getLocationOnScreen(location);

		int height = drawListener.bannerView.getHeight();
		int quarter = height / 4;

		// Visible when the top edge is at least a quarter of the banner height below the screen
		// top and the same margin above the bottom; height 200 needs y from 50 to screenHeight -
		// 50.
		if (location[1] >= quarter && location[1] <= ScreenHelper.of(XDAPI.app).getScreenHeight() - quarter) {
			drawListener.bannerView.visibleOnScreen = true;
			if (drawListener.bannerView.listener != null)
				drawListener.bannerView.listener.onBannerVisible();
		}
	}
}
