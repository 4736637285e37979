/*
 * An interstitial view that also owns its dialog. The constructor decodes each ad's already
 * downloaded image from disk and builds a centered carousel sized from the first image, plus an
 * indicator row when there are several ads, a logo and a close button, all on a dimmed background.
 * show() places the view in a full-screen, transparent NoBackDialog and reports the show to the
 * listener, to the SHOW trackers and to one AdReportTask per ad. onCloseCp and onClickCp are the
 * entry points for closing and for clicking a slide, so the images must already exist on disk
 * before construction.
 */
package com.obnero.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnero.bean.Ad;
import com.obnero.bean.AdTrackType;
import com.obnero.listener.AdListener;

import ad.manager.AdReportTask;
import ad.manager.AdSdk;
import ad.manager.ImageAssets;
import app.ad.click.AdClickHandler;
import app.ad.click.AppUtils;
import app.ad.view.CarouselLayout;
import app.ad.view.CloseOnOutsideListener;
import app.ad.view.CpCloseListener;
import app.ad.view.CpItemClickListener;
import app.ad.view.ImageTouchListener;
import app.ad.view.LinearLayoutHolder;
import app.ad.view.NoBackDialog;
import app.callback.DownloadFiles;
import app.net.AdHttpManager;
import app.net.TrackManager;

import java.util.List;

/**
 * 插屏广告：居中的轮播图片，关闭按钮，点击外部关闭
 */
@SuppressLint("ViewConstructor")
public class CpView extends FrameLayout {

    // 1: a tap outside the ad closes it
    public static int closeCpOnOutside = 1;

    public Activity activity;
    public List<Ad> ads;
    public AdListener adListener;
    public Dialog dialog;
    public CarouselLayout adView;

    /**
     * The context argument is unused; every call returns the same shared static bitmap, which
     * AActivity also uses for its skip close button.
     */
    public static Bitmap getCloseBitmap(Context context) {
        return ImageAssets.closeIcon;
    }

    /**
     * An empty ads list gives an empty square frame with no slides and no indicator, and show()
     * then reports no trackers.
     */
    public CpView(Activity activity, List<Ad> ads, AdListener adListener) {
        super(activity);
        this.activity = activity;
        this.ads = ads;
        this.adListener = adListener;
        // Translucent black over the whole window dims the activity behind the ad.
        setBackgroundColor(0x99000000);
        // Taps on the dimmed area reach this listener; the content frame is made clickable below
        // so taps on the ad itself do not fall through to it.
        setOnClickListener(new CloseOnOutsideListener(this));

        // Eighty percent of the shorter screen side, so the frame fits in both orientations; for
        // example, 1080x1920 gives 864 px. The height starts out equal to the width.
        int width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) * 4 / 5;
        int height = width;
        FrameLayout content = new FrameLayout(activity);
        content.setClickable(true);
        adView = new CarouselLayout(activity);
        for (Ad ad : ads) {
            // Reads back the file the download step saved; decodeFile returns null for a missing
            // or unreadable file, which leaves that slide blank.
            Bitmap bitmap = BitmapFactory.decodeFile(DownloadFiles.getImageFile(ad.getImgUrl()).getPath());
            // Only the first ad's image sets the height, keeping its aspect ratio: width 864 with
            // a 600x400 image gives 576. Every slide and the content frame share that size, and a
            // null first image leaves the frame square.
            if (bitmap != null && ad == ads.get(0)) {
                height = width * bitmap.getHeight() / bitmap.getWidth();
            }
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageBitmap(bitmap);
            image.setOnTouchListener(new ImageTouchListener(image));
            image.setOnClickListener(new CpItemClickListener(this));
            adView.addView(image, new ViewGroup.LayoutParams(width, height));
        }
        content.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (ads.size() > 1) {
            LinearLayout indicator = new LinearLayout(activity);
            int dot = AppUtils.dpToPx(activity, 6);
            for (int i = 0; i < ads.size(); i++) {
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dot, dot);
                dotParams.leftMargin = dotParams.rightMargin = dot / 2;
                ImageView view = new ImageView(activity);
                // The first dot is highlighted to match the carousel starting at slide 0; the
                // carousel's listener then gets a holder for this row.
                view.setBackgroundColor(i == 0 ? 0xffffffff : 0xff888888);
                indicator.addView(view, dotParams);
            }
            LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The row sits one dot size above the bottom edge, and its dots are spaced half a dot
            // apart on each side.
            indicatorParams.bottomMargin = dot;
            content.addView(indicator, indicatorParams);
            adView.listener = new LinearLayoutHolder(indicator);
        }

        ImageView logo = new ImageView(activity);
        logo.setImageBitmap(ImageAssets.logo);
        LayoutParams logoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        content.addView(logo, logoParams);

        int size = AppUtils.dpToPx(activity, 24);
        ImageView close = new ImageView(activity);
        close.setImageBitmap(getCloseBitmap(activity));
        close.setOnClickListener(new CpCloseListener(this));
        LayoutParams closeParams = new LayoutParams(size, size);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // A 24 dp square inset by a third of its size; if 24 dp is 72 px, the margins are 24 px.
        closeParams.topMargin = closeParams.rightMargin = size / 3;
        content.addView(close, closeParams);

        // The content frame is exactly width by height and centered, and the carousel fills it.
        LayoutParams contentParams = new LayoutParams(width, height);
        contentParams.gravity = Gravity.CENTER;
        addView(content, contentParams);
    }

    public void show() {
        dialog = new NoBackDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        // A transparent window background leaves this view's dim color as the only backdrop.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full-screen layout makes taps outside the ad land on this view, where the outside-close
        // listener receives them.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        if (adListener != null) {
            adListener.onADShow();
        }
        // Every ad counts as shown, not only the visible slide: each gets SHOW tracking and its
        // own report task on the executor.
        for (Ad ad : ads) {
            TrackManager.trackByType(ad.getTracks(), AdTrackType.SHOW);
            AdSdk.getExecutor().execute(new AdReportTask(ad));
        }
    }

    public void onCloseCp() {
        // Guards against a dialog that was never shown or has already closed; the CLOSED trackers
        // and the listener still fire on every call.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        for (Ad ad : ads) {
            TrackManager.trackByType(ad.getTracks(), AdTrackType.CLOSED);
        }
        if (adListener != null) {
            adListener.onADDismissed();
        }
    }

    public void onClickCp(int index) {
        // index is the slide's position in ads and must be in range; the click goes to
        // AdClickHandler with the interstitial slot and two null extra arguments.
        AdClickHandler.handleClick(ads.get(index), AdHttpManager.SLOT_CP, activity, null, null);
        if (adListener != null) {
            adListener.onADClicked();
        }
    }
}
