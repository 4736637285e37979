package app.ad.view;

import android.view.View;

import app.net.TrackManager;
import com.obnero.bean.Ad;
import com.obnero.bean.AdTrackType;

/**
 * 关闭按钮
 */
public final class BannerCloseListener implements View.OnClickListener {
	public BannerView bannerView;

	public BannerCloseListener(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	/**
	 * Sends close tracking (type 8) for every ad, then notifies through onBannerClosed.
	 */
	@Override
	public void onClick(View v) {
		//关闭事件反馈
		for (Ad ad: bannerView.ads)
			TrackManager.trackByType(ad.getTracks(), AdTrackType.CLOSED);
		if (bannerView.listener != null)
			bannerView.listener.onBannerClosed();
	}
}
