package com.obnero.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.DownloadRecord;
import app.ad.click.AppUtils;
import app.ad.click.DebugLog;
import app.ad.view.ApkItemClickListener;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Row for a downloaded APK with icon, name, size and install button; if the record is null or its
 * file is missing, the row is left empty.
 */
public class DownloadApkItemView extends LinearLayout{
	public ImageView ivicon;
	public TextView btn;
	public TextView tva;
	public TextView tvb;
	public DownloadRecord record;
	public PackageManager pm;
	public int color = 0xffff8402;
	public int colorpressed = 0xff1abf63;
	public File apkFile;
	public DecimalFormat df;
	
	public DownloadApkItemView(Context context, DownloadRecord record) {
		super(context);
		this.record = record;
		init();
		DebugLog.logDebug("new instance");
	}

	public void setListener(InstallListener listener) {
		this.listener = listener;
	}

	public InstallListener listener;
	private Drawable getbtndrawable() {
		StateListDrawable drawable = new StateListDrawable();
		GradientDrawable nor = new GradientDrawable();
		nor.setCornerRadius(10);
		nor.setColor(color);
		GradientDrawable pressed = new GradientDrawable();
		pressed.setCornerRadius(10);
		pressed.setColor(colorpressed);
		drawable.addState(new int[] {android.R.attr.state_pressed}, pressed);
		drawable.addState(new int[] {android.R.attr.state_enabled}, nor);
		return drawable;
	}

	private Drawable getbuttonbg(){
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(10);
		drawable.setColor(colorpressed);
		return drawable;
	}

	private void init(){
		if(record==null){
			return;
		}
		apkFile=new File(record.filePath);
		if(!apkFile.exists()){
			return;
		}
		String appName = record.appName;
		df = new DecimalFormat("大小：#.##M");
		// Bytes over 1048576 give megabytes with at most two decimals, e.g. 1572864 bytes shows
		// 1.5M and 5242880 shows 5M.
		String size = df.format((float)apkFile.length()/1048576);
		int padding = AppUtils.dpToPx(getContext(), 10);
		// The icon is decoded from a local path; a null bitmap leaves the icon blank.
		Bitmap bm = BitmapFactory.decodeFile(record.iconUrl);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(padding, padding, padding, padding);
		
		ivicon = new RoundImageView(getContext());
		if(bm!=null){
			ivicon.setImageBitmap(bm);
		}
		LinearLayout llright = new LinearLayout(getContext());
		llright.setOrientation(LinearLayout.VERTICAL);
		tva = new TextView(getContext());
		tva.setTextColor(0xff333333);
		tva.setTextSize(16);
		tvb = new TextView(getContext());
		tvb.setTextSize(12);
		tva.setText(appName);
		tvb.setText(size);
		
		btn = new TextView(getContext());
		btn.setText("\u5b89\u88c5");
		btn.setGravity(Gravity.CENTER);
		btn.setTextColor(0xffffffff);
		getbuttonbg();
		btn.setBackgroundDrawable(getbtndrawable());
		// The tag carries the APK file to the click listener; update() resets it for a new record.
		btn.setTag(apkFile);
		btn.setOnClickListener(new ApkItemClickListener(this));
		
		LayoutParams lp = new LayoutParams(AppUtils.dpToPx(getContext(), 50), AppUtils.dpToPx(getContext(), 50));
		addView(ivicon, lp);
		llright.addView(tva);
		LayoutParams lpp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpp.topMargin = AppUtils.dpToPx(getContext(), 5);
		llright.addView(tvb, lpp);
		
		LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the text column fill the space between the 50dp icon and the 60x33dp
		// button.
		lp3.weight=1;
		lp3.leftMargin = AppUtils.dpToPx(getContext(), 10);
		addView(llright, lp3);
		
		LayoutParams lp2 = new LayoutParams(AppUtils.dpToPx(getContext(), 60), AppUtils.dpToPx(getContext(), 33));
		addView(btn, lp2);
	}

	private void update(){
		DebugLog.logDebug("update");
		// Reuses the views and formatter made in init(), or builds them now if init() returned
		// early; a missing file returns early and leaves the previous record shown.
		if(ivicon==null){
			init();
			return;
		}
		apkFile=new File(record.filePath);
		if(!apkFile.exists()){
			return;
		}
		Bitmap bm = BitmapFactory.decodeFile(record.iconUrl);
		if(bm!=null){
			ivicon.setImageBitmap(bm);
		}
		tva.setText(record.appName);
		tvb.setText(df.format((float)apkFile.length()/1048576));
		btn.setTag(apkFile);
	}

	public void setData(DownloadRecord record){
		this.record = record;
		update();
	}
	
	
	public interface InstallListener{
	}
}
