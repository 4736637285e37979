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

		// Visible when at least three quarters of the banner lie on the screen; height 200 needs
		// y from -50 to screenHeight - 150.
		if (location[1] >= -quarter && location[1] + height - quarter <= ScreenHelper.of(XDAPI.app).getScreenHeight()) {
			drawListener.bannerView.visibleOnScreen = true;
			if (drawListener.bannerView.listener != null)
				drawListener.bannerView.listener.onBannerVisible();
		}
	}
}
