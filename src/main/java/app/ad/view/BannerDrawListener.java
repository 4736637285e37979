/*
 * Until the banner has been judged visible, each draw pass posts a BannerVisibilityCheck to the
 * banner's handler, creating a default Handler first if none exists.
 */
package app.ad.view;

import android.os.Handler;
import android.view.ViewTreeObserver;

/**
 * 绘制时检查横幅是否进入屏幕可见区域
 */
public final class BannerDrawListener implements ViewTreeObserver.OnDrawListener {
	public final BannerView bannerView;

	public BannerDrawListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public void onDraw() {
		if (bannerView.visibleOnScreen)
			return;

		if (bannerView.handler == null)
			bannerView.handler = new Handler();

		bannerView.handler.post(new BannerVisibilityCheck(this));
	}
}
