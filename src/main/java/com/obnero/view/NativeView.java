/*
 * Wraps one API ad as a native ad: the constructor copies its title, description, icon, first
 * image and download flag into public fields. render() attaches visibility, touch and click
 * handling to a caller's container and reports SHOW tracking at once. img2Url and img3Url are
 * never set here and stay empty.
 */
package com.obnero.view;

import android.os.Handler;
import android.view.ViewGroup;

import com.obnero.bean.Ad;
import com.obnero.bean.AdTrackType;
import com.obnero.listener.NativeListener;

import app.net.TrackManager;
import app.ad.view.NativeClickListener;
import app.ad.view.PlaceholderLayout;
import app.ad.view.TouchRelay;
import app.ad.view.ViewVisibilityListener;

public class NativeView {

	public String title = "";
	public String desc = "";

	public String iconUrl = "";
	public String img1Url = "";
	public String img2Url = "";
	public String img3Url = "";

	public Ad apiAd;

	/**
	 * Starts at 5, but the only constructor replaces it with TYPE_API.
	 */
	public int adType = 5;

	public NativeListener listener;

	public Handler mHandler;

	public boolean isShow=false;

	public PlaceholderLayout viewGroup;

	public static final int TYPE_API = 6;

	public boolean isDownloadAd = true;

	public NativeView(Ad ad, NativeListener listener){
		this.listener = listener;
		apiAd = ad;
		adType = TYPE_API;
		title = apiAd.getTitle();
		desc = apiAd.getDesc();
		iconUrl = apiAd.getIconUrl();
		// Only action type 1 marks the ad as a download ad.
		isDownloadAd = apiAd.getActionType()==1;
		img1Url = apiAd.getImgUrl();
	}


		public boolean isDownloadAd() {
			return isDownloadAd;
		}public int getAdType() {
		return adType;
	}

	public String getDesc() {
		return desc;
	}

	public String getTitle(){
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImg1Url() {
		return img1Url;
	}

	public String getImg2Url() {
		return img2Url;
	}

	public String getImg3Url() {
		return img3Url;
	}

	/**
	 * Has no effect when apiAd is null; every other call adds one more draw listener and sends
	 * SHOW tracks again.
	 */
	public void render(ViewGroup container){
		if(apiAd!=null){
			container.getViewTreeObserver().addOnDrawListener(new ViewVisibilityListener(this, container));
			container.setOnTouchListener(new TouchRelay(container));
			TrackManager.trackByType(apiAd.getTracks(), AdTrackType.SHOW);
			container.setOnClickListener(new NativeClickListener(this, container));
		}
	}


}
