/*
 * Builds the banner's child views on the main thread once the ad images are on disk. It fills a
 * ViewFlipper with one full-size image per ad, adds a 20 dp close icon and a logo, shows the first
 * ad through rotateBanner, then attaches the draw listener that starts visibility checks. The
 * BannerView's flipper field marks the work as done, so later posts return at once.
 */
package app.ad.view;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.obnero.bean.Ad;
import com.obnero.bean.AdTrackType;

import app.ad.click.AppUtils;
import app.ad.click.DebugLog;
import app.callback.DownloadFiles;
import app.net.TrackManager;
import ad.manager.ImageAssets;

public final class BannerSetupTask implements Runnable {
	public BannerView bannerView;

	public BannerSetupTask(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public void run() {
		DebugLog.logDebug("showBanner");

		// Several download completions may each post a setup; only the first one builds the views.
		if (bannerView.flipper != null)
			return;
		bannerView.flipper = new ViewFlipper(bannerView.getContext());
		for (Ad ad : bannerView.ads) {
			ImageView image = new ImageView(bannerView.getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// The image is decoded from the file derived from the ad's URL; if decoding fails,
			// BitmapFactory returns null and the image view stays empty.
			image.setImageBitmap(BitmapFactory.decodeFile(DownloadFiles.getImageFile(ad.getImgUrl()).getPath()));
			// The Ad tag is what BannerView.onClick casts back to pick the clicked ad.
			image.setTag(ad);
			image.setOnClickListener(bannerView);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			bannerView.flipper.addView(image, params);

			//横幅显示事件反馈
			TrackManager.trackByType(ad.getTracks(), AdTrackType.SHOW);
		}

		// The close icon and logo are added after the flipper, so FrameLayout draws them on top of
		// the images; the close icon keeps FrameLayout's default top-left placement.
		bannerView.addView(bannerView.flipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		ImageView close = new ImageView(bannerView.getContext());

		//设置关闭图标
		int size = AppUtils.dpToPx(bannerView.getContext(), 20);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
		bannerView.addView(close, params);
		close.setImageBitmap(ImageAssets.closeIcon);
		close.setOnClickListener(new BannerCloseListener(bannerView));

		ImageView logo = new ImageView(bannerView.getContext());
		logo.setImageBitmap(ImageAssets.logo);
		params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

		bannerView.addView(logo, params);

		// rotateBanner shows child currentIndex % childCount, so resetting to 0 shows the first
		// ad; with a single ad it returns early and that image simply stays visible.
		bannerView.currentIndex = 0;
		bannerView.rotateBanner();
		bannerView.getViewTreeObserver().addOnDrawListener(new BannerDrawListener(bannerView));
	}
}
