/*
 * Builds a horizontal list row for one downloaded APK: a rounded icon, a column with the app name
 * and file size, and a coloured button. init() builds the views only when the record is non-null
 * and its file exists; otherwise the row stays empty and update() retries init() on the next
 * setData(). The button carries the APK File as its tag and gets an ApkItemClickListener bound to
 * this row.
 */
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

public class DownloadApkItemView extends LinearLayout{
	public ImageView ivicon;
	public TextView btn;
	public TextView nameText;
	public TextView sizeText;
	public DownloadRecord record;
	public PackageManager pm;
	/**
	 * Normal button colour, as ARGB; colorpressed is used while the button is pressed.
	 */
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
	/**
	 * The pressed state is added before the enabled one because a StateListDrawable uses the first
	 * state set that matches, and a pressed button is also enabled.
	 */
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
		// An early return leaves ivicon null, which update() uses as its signal to build the
		// views.
		if(record==null){
			return;
		}
		apkFile=new File(record.filePath);
		if(!apkFile.exists()){
			return;
		}
		String appName = record.appName;
		df = new DecimalFormat("大小：#.##M");
		// Bytes are divided by 1048576 to give MiB with at most two decimals; for example, 3670016
		// bytes gives 3.5, formatted after the pattern's fixed prefix.
		String size = df.format((float)apkFile.length()/1048576);
		int padding = AppUtils.dpToPx(getContext(), 10);
		// The icon is decoded from the local path stored in iconUrl; a null bitmap leaves the icon
		// blank.
		Bitmap bm = BitmapFactory.decodeFile(record.iconUrl);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(padding, padding, padding, padding);
		
		ivicon = new RoundImageView(getContext());
		if(bm!=null){
			ivicon.setImageBitmap(bm);
		}
		LinearLayout textColumn = new LinearLayout(getContext());
		textColumn.setOrientation(LinearLayout.VERTICAL);
		nameText = new TextView(getContext());
		nameText.setTextColor(0xff333333);
		nameText.setTextSize(16);
		sizeText = new TextView(getContext());
		sizeText.setTextSize(12);
		nameText.setText(appName);
		sizeText.setText(size);
		
		btn = new TextView(getContext());
		btn.setText("\u5b89\u88c5");
		btn.setGravity(Gravity.CENTER);
		btn.setTextColor(0xffffffff);
		getbuttonbg();
		btn.setBackgroundDrawable(getbtndrawable());
		// The file travels on the button tag, so a click can reach it without the record.
		btn.setTag(apkFile);
		btn.setOnClickListener(new ApkItemClickListener(this));
		
		// The icon is a fixed 50×50 dp square.
		LayoutParams lp = new LayoutParams(AppUtils.dpToPx(getContext(), 50), AppUtils.dpToPx(getContext(), 50));
		addView(ivicon, lp);
		textColumn.addView(nameText);
		LayoutParams sizeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sizeParams.topMargin = AppUtils.dpToPx(getContext(), 5);
		textColumn.addView(sizeText, sizeParams);
		
		LayoutParams textColumnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the text column take the width that remains, which pushes the 60×33 dp
		// button to the right edge.
		textColumnParams.weight=1;
		textColumnParams.leftMargin = AppUtils.dpToPx(getContext(), 10);
		addView(textColumn, textColumnParams);
		
		LayoutParams buttonParams = new LayoutParams(AppUtils.dpToPx(getContext(), 60), AppUtils.dpToPx(getContext(), 33));
		addView(btn, buttonParams);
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
		nameText.setText(record.appName);
		sizeText.setText(df.format((float)apkFile.length()/1048576));
		btn.setTag(apkFile);
	}

	/**
	 * The record is replaced before update() runs, so a missing file still leaves this new record
	 * stored while the old one stays on screen.
	 */
	public void setData(DownloadRecord record){
		this.record = record;
		update();
	}
	
	
	public interface InstallListener{
	}
}
