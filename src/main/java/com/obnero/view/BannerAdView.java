/*
 * Shows a banner inside a frame layout, starting shortly after construction. Each constructor
 * calls oncreate(), which posts a BannerStartTask on the shared main-looper handler after 5000 ms.
 * start() and requestApi() build a BannerView, attach a BannerListener bound to this view, size it
 * from height and add it as a child.
 */
package com.obnero.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.callback.DownloadManager;
import app.ad.view.BannerStartTask;
import app.ad.view.BannerListener;
import app.ad.view.BannerView;

public class BannerAdView extends FrameLayout {

	/**
	 * Banner height in dp; -1 means full width with wrapped height.
	 */
	public int height = 60;
	
	public BannerAdView(@NonNull Context context) {
		super(context);
		oncreate();
	}

	public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		oncreate();
	}

	public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		oncreate();
	}

	private void request() {
		requestApi();
	}

	public void oncreate() {
		// Runs once per instance, because all three constructors call this.
		handler.postDelayed(new BannerStartTask(this), 5000L);
	}

	public void requestApi() {
		BannerView bannerView = new BannerView(getContext());
		BannerListener listener = new BannerListener(this);
		bannerView.listener = listener;
		// For example, 60 is converted to pixels for the device density and set as a fixed height.
		if (height == -1) {
			DownloadManager.matchWidthWrapHeight(bannerView);
		} else {
			int dp = DownloadManager.dpToPx(bannerView.getContext(), height);
			DownloadManager.setFixedHeight(bannerView, dp);
		}
		// Each call adds another BannerView; earlier ones are not removed.
		addView(bannerView);
	}

	public void start() {
		request();
	}

	public static Handler handler = new Handler(Looper.getMainLooper());
}
