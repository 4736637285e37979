/*
 * Builds a full-screen splash ad view that starts loading as soon as it is constructed. The
 * constructor fixes match-parent layout params and queues a request task on the SDK executor.
 * requestApi fetches and decodes the ad list and records the first ad in currentAd. It then starts
 * an image download whose callback receives this view. displayBitmap lays out the image, a skip
 * button with a countdown, and a logo, then reports the show to the listener, to feedback and to
 * the ad's tracks. finishSplash only reports dismissal; the listener handles every outcome,
 * including no-ad errors.
 */
package com.obnero.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnero.XDAPI;
import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.bean.AdTrackType;
import com.obnero.listener.AdListener;

import app.callback.DownloadFiles;
import app.callback.DownloadManager;
import app.ad.click.AppUtils;
import app.ad.click.DebugLog;
import app.ad.config.AdSettings;
import ad.manager.AdSdk;
import ad.manager.ImageAssets;
import app.net.AdHttpManager;
import app.net.TrackManager;
import app.ad.view.ImageTouchListener;
import app.ad.view.SplashClickListener;
import app.ad.view.SplashCountdownTimer;
import app.ad.view.SplashImageCallback;
import app.ad.view.SplashRequestRunnable;
import app.ad.view.SplashShowTask;

import java.io.File;

public class XDSplashView  extends FrameLayout {
	/**
	 * Public so the helper objects that receive this view (timer, click listener, tasks) can be
	 * built from it; adListener may be null and every use checks it.
	 */
	public Activity activity;
	public AdListener adListener;
	/**
	 * Only the three-argument constructor sets this, and it does so before init, so the queued
	 * request can already see it; with the two-argument constructor it stays null.
	 */
	public String positionId;
	public XDSplashView(@NonNull Activity activity, AdListener adListener) {
		super(activity);
		this.activity = activity;
		this.adListener = adListener;
		init();
	}

	public XDSplashView(@NonNull Activity activity,String positionId, AdListener adListener) {
		super(activity);
		this.activity = activity;
		this.adListener = adListener;
		this.positionId = positionId;
		init();
	}

	/**
	 * Builds the splash from a downloaded bitmap. currentAd must already be set, because the track
	 * call at the end dereferences it.
	 */
	public final void displayBitmap(Bitmap bitmap) {
		ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(bitmap);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 跳过按钮
		TextView skipView = new TextView(activity);
		// Opaque white text drawn over the rounded grey background set next.
		skipView.setTextColor(0xFFFFFFFF);

		DownloadManager.setRoundBackground(skipView, "#b3b3b3");

		int verticalPadding = DownloadManager.dpToPx(activity, 4.0F);
		int horizontalPadding = DownloadManager.dpToPx(activity, 6.0F);
		skipView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

		// The timer gets both this view and the skip label, so the countdown can drive the label
		// and the splash together; it starts before the label is added to the layout.
		new SplashCountdownTimer(this, skipView).start();
		LayoutParams skipLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		skipLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		// Right and top margins share one 10 dp value, pinning the skip label to the top-right
		// corner.
		skipLayoutParams.rightMargin = skipLayoutParams.topMargin = AppUtils.dpToPx(activity, 10);
		addView(skipView, skipLayoutParams);

		LayoutParams logoImageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		logoImageParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

		ImageView logo = new ImageView(activity);
		// The logo is a shared bitmap from ImageAssets, placed bottom-right at its own size.
		logo.setImageBitmap(ImageAssets.logo);
		addView(logo, logoImageParams);

		imageView.setOnTouchListener(new ImageTouchListener(imageView));
		imageView.setOnClickListener(new SplashClickListener(this));

		if (this.adListener != null) {
			this.adListener.onADShow();
		}

		// Type 0 is queued as a SplashShowTask on the SDK executor right after onADShow, so the
		// listener hears of the show before that task runs.
		feedback(0);
		// 添加图片成功！
		TrackManager.trackByType(currentAd.getTracks(), AdTrackType.SHOW);
	}

	/**
	 * Written by requestApi before the image download starts and read by displayBitmap for show
	 * tracking.
	 */
	public Ad currentAd;
	/**
	 * Only notifies the listener; the view is not removed here.
	 */
	public final void finishSplash() {
		if(this.adListener!=null){
			this.adListener.onADDismissed();
		}
	}
	private void init() {
		// A view fresh from super() has no layout params yet, so the new-params branch is the
		// usual path; an existing value is only adjusted to match parent in both directions.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
		if (lp == null) {
			lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		this.setLayoutParams(lp);
		// Loading begins inside construction, so the listener must be passed to the constructor to
		// receive every callback.
		request();
	}

	private void request() {
		// The SDK instance is requested before its executor, the same order feedback uses.
		AdSdk.getInstance(null);
		AdSdk.getExecutor().execute(new SplashRequestRunnable(this));
	}


	public final void requestApi() {
		DebugLog.logDebug("request api splash");
		// Synchronous: the response string comes back directly from the call, with a timeout
		// argument of 3.
		String response = AdHttpManager.requestAdsWithTimeout(AdHttpManager.SLOT_SPLASH,3);
		Ad[] ads = null;
		if (!TextUtils.isEmpty(response)) {
			Ads adObj = AdSettings.AdEncoder.decode(response, Ads.class);
			// A positive code, a missing list or an empty list all count as no ad, and the
			// listener gets the code and message as strings; for example, code 0 with two ads
			// passes on.
			if (adObj.getCode() > 0 || adObj.getAds() == null || adObj.getAds().size() == 0) {
				if (this.adListener != null) {
					this.adListener.onNoAD(adObj.getCode() + "", adObj.getMsg());
				}
				return;
			}
			int length = adObj.getAds().size();
			ads = new Ad[length];
			for (int j = 0; j < length; j++) {
				Ad data = adObj.getAds().get(j);
				ads[j] = data;
			}
		}
		// With a non-empty response, failures already returned above, so this branch is reached
		// only for an empty or null response, which reports code "1".
		if (ads == null || ads.length == 0) {
			if (this.adListener != null) {
				this.adListener.onNoAD("1", "api no ads");
			}
			return;
		} else {
			try {
				// Only the first ad is used. currentAd is set before the download so displayBitmap
				// can send its tracks.
				currentAd = ads[0];
				String url = ads[0].getImgUrl();
				File file = DownloadFiles.getImageFile(url);
				DownloadManager.getInstance(XDAPI.app);
				DownloadManager.downloadPic(url, file, new SplashImageCallback(this));
			} catch (Exception e) {
				if (this.adListener != null) {
					this.adListener.onNoAD("2", "api " + e.getMessage());
				}
			}

		}
	}

	public void feedback(int type) {
		AdSdk.getInstance(null);
		AdSdk.getExecutor().execute(new SplashShowTask(this, type));
	}
}
