/*
 * One activity serves three full-screen modes, chosen by the "type" intent extra: a reward video
 * from a serialized extra, a web page from html or url extras, or a splash ad. On the splash path
 * requestApi fetches an ad on the SDK executor and starts downloading its image with a
 * SplashImageCallback, and displayBitmap builds the image, skip countdown and logo and reports the
 * show. The static adListener is shared with whoever starts the activity; finishSplash and
 * onDestroy null it, so the app hears one end event. jumpFlags and canBack hold state read by the
 * helper tasks and by back handling.
 */
package com.obnero.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.bean.AdTrackType;
import com.obnero.listener.AdListener;
import com.obnero.view.CpView;
import com.obnero.witget.RewardVideo;

import ad.manager.AdSdk;
import ad.manager.ImageAssets;
import ad.manager.RewardVideoListenerProxy;
import ad.manager.RewardVideoManager;
import app.ad.click.AppUtils;
import app.ad.config.AdSettings;
import app.ad.view.RewardVideoView;
import app.callback.DownloadFiles;
import app.callback.DownloadManager;
import app.net.AdHttpManager;
import app.net.TrackManager;
import app.splash.ui.AdClickListener;
import app.splash.ui.AdDownloadListener;
import app.splash.ui.AdStatusTask;
import app.splash.ui.AdTouchListener;
import app.splash.ui.AdWebViewClient;
import app.splash.ui.FinishCheckTask;
import app.splash.ui.ProgressWebChromeClient;
import app.splash.ui.RequestApiTask;
import app.splash.ui.SkipTimer;
import app.splash.ui.SplashCountDownTimer;
import app.splash.ui.SplashImageCallback;
import app.splash.ui.TrackingWebView;

/**
 * 广告全屏页：开屏广告 (TYPE_AD)、落地页 (TYPE_WEB)、激励视频 (TYPE_REWARD_VIDEO)
 */
public class AActivity extends Activity {

    /**
     * Values of the "type" extra; a missing extra means TYPE_AD and an unknown value also takes
     * the splash branch in onCreate, though onResume and onDestroy act only for exactly TYPE_AD.
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_WEB = 2;
    public static final int TYPE_REWARD_VIDEO = 3;

    /**
     * Static and public, so it is shared across instances and outlives them; the finishing paths
     * null it so a finished splash neither keeps nor calls it again.
     */
    public static AdListener adListener;

    public static String[] permissionList = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public int type;
    /**
     * First ad of the splash response; written on the executor thread in requestApi and read by
     * displayBitmap for its tracks.
     */
    public Ad currentAd;
    /**
     * Starts false, and while false onBackPressed ignores back, so the user cannot leave that way
     * until something sets it.
     */
    public boolean canBack;
    public TextView countdownText;
    public JumpFlags jumpFlags = new JumpFlags();
    public FrameLayout root;
    /**
     * Lets onDestroy tell whether the static adListener still belongs to this splash, so a
     * listener installed for a later splash is not reported as dismissed by this one.
     */
    public AdListener shownListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new FrameLayout(this);
        setContentView(root);
        type = getIntent().getIntExtra("type", TYPE_AD);
        if (type == TYPE_REWARD_VIDEO) {
            // The extra must have been stored as a RewardVideo; any other Serializable throws
            // ClassCastException on this cast.
            RewardVideo rewardVideo = (RewardVideo) getIntent().getSerializableExtra("rewardVideo");
            RewardVideoView view = new RewardVideoView(this, rewardVideo, new RewardVideoListenerProxy(RewardVideoManager.getInstance()));
            // the view reported its error already and has nothing to play
            if (view.videoView == null) {
                finish();
                return;
            }
            root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (type == TYPE_WEB) {
            showWeb();
        } else {
            // Captured before the asynchronous request starts, so the comparison in onDestroy
            // refers to the listener of this launch.
            shownListener = adListener;
            root.setBackgroundColor(Color.WHITE);
            AdSdk.getInstance(this);
            AdSdk.getExecutor().execute(new RequestApiTask(this));
        }
    }

    /**
     * Runs on the SDK executor: fetches the splash ad and downloads its image.
     */
    public void requestApi() {
        // Blocks the executor thread for the splash slot with the timeout argument 3; an empty
        // response is then treated like no ads.
        String response = AdHttpManager.requestAdsWithTimeout(AdHttpManager.SLOT_SPLASH, 3);
        Ads ads = TextUtils.isEmpty(response) ? null : AdSettings.AdEncoder.decode(response, Ads.class);
        // Failure is a null decode, a positive code, or a null or empty ad list. Example: code 0
        // with one ad goes on; code 0 with an empty list reports "0" and the server's message to
        // onNoAD.
        if (ads == null || ads.getCode() > 0 || ads.getAds() == null || ads.getAds().size() == 0) {
            // A null decode is reported as code "1" with a fixed message; otherwise the server's
            // own code and message are passed on.
            final String code = ads == null ? "1" : ads.getCode() + "";
            final String msg = ads == null ? "api no ads" : ads.getMsg();
            // This method runs on the executor, while the listener call and finish() belong on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onNoAD(code, msg);
                    }
                    finishSplash();
                }
            });
            return;
        }
        // Only the first ad is used; any further entries in the list are ignored.
        currentAd = ads.getAds().get(0);
        String url = currentAd.getImgUrl();
        DownloadManager.getInstance(this);
        // The image is saved to the file DownloadFiles derives from its URL, and CpView reads
        // images back through the same mapping.
        DownloadManager.downloadPic(url, DownloadFiles.getImageFile(url), new SplashImageCallback(this));
    }

    /**
     * Builds the splash on the UI thread, then starts the splash countdown and reports the show to
     * the listener, to an AdStatusTask on the executor and to the SHOW trackers. currentAd must
     * already be set by requestApi, or the tracking call at the end throws NullPointerException.
     */
    public void displayBitmap(Bitmap bitmap) {
        ImageView imageView = new ImageView(this);
        // FIT_XY stretches the bitmap to the full screen and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        root.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setOnTouchListener(new AdTouchListener(imageView));
        imageView.setOnClickListener(new AdClickListener(this));

        // In a FrameLayout later children draw on top, so the skip label and the logo must be
        // added after the full-screen image.
        addSkip();
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ImageView logo = new ImageView(this);
        logo.setImageBitmap(ImageAssets.logo);
        root.addView(logo, logoParams);

        new SplashCountDownTimer(this).start();
        if (adListener != null) {
            adListener.onADShow();
        }
        AdSdk.getExecutor().execute(new AdStatusTask(this));
        TrackManager.trackByType(currentAd.getTracks(), AdTrackType.SHOW);
    }

    /**
     * Countdown label at the top right; the close button takes its place when the countdown ends.
     */
    public void addSkip() {
        SkipLayout skipLayout = new SkipLayout(this);
        countdownText = new TextView(this);
        countdownText.setTextColor(Color.WHITE);
        // Half-transparent black behind white text keeps the countdown readable on any image.
        countdownText.setBackgroundColor(0x80000000);
        int padding = AppUtils.dpToPx(this, 6);
        // Vertical padding is half the horizontal, rounded down by integer division.
        countdownText.setPadding(padding, padding / 2, padding, padding / 2);
        skipLayout.addView(countdownText);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.topMargin = params.rightMargin = AppUtils.dpToPx(this, 10);
        root.addView(skipLayout, params);

        ImageView close = new ImageView(this);
        close.setImageBitmap(CpView.getCloseBitmap(this));
        // 4990 ms with the timer's +10 gives the same seconds as the splash countdown.
        new SkipTimer(this, 4990L, countdownText, skipLayout, close,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).start();
    }

    /**
     * Used for TYPE_WEB: a full-screen WebView with its own clients and download listener, with
     * the same skip countdown as the splash laid over it.
     */
    public void showWeb() {
        TrackingWebView webView = new TrackingWebView(this);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled so that pages depending on them load.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new AdWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.setDownloadListener(new AdDownloadListener(this));
        root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String html = getIntent().getStringExtra("html");
        // A non-empty html extra takes priority over url; with a null base URL, relative links in
        // that HTML have no base to resolve against.
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
        addSkip();
    }

    /**
     * Ends the splash; its listener has had its last call.
     */
    public void finishSplash() {
        // Nulled before finish() so onDestroy finds no listener and does not send a second
        // onADDismissed.
        adListener = null;
        finish();
    }

    /**
     * Back from the app or page the ad opened: the splash ends.
     */
    public void checkFinish() {
        // Clearing the flag first makes the dismissal fire once even if checkFinish runs again
        // before the activity is gone.
        if (jumpFlags.resumeJump) {
            jumpFlags.resumeJump = false;
            if (adListener != null) {
                adListener.onADDismissed();
            }
            finishSplash();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type == TYPE_AD) {
            // Posted on the root view rather than called directly, so the check runs after the
            // current resume pass; only the splash mode performs it.
            root.post(new FinishCheckTask(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closed by skip or back: the splash is over for the app too
        if (type == TYPE_AD && adListener != null && adListener == shownListener) {
            adListener.onADDismissed();
            adListener = null;
        }
    }

    /**
     * resumeJump: the click left the app, so the splash ends on return. timerJump: the splash
     * ends when the countdown does.
     */
    public static final class JumpFlags {
        public boolean resumeJump;
        public boolean timerJump = true;
    }

    public static final class SkipLayout extends FrameLayout {
        /**
         * Starts false and is not changed within this class.
         */
        public boolean closeShown;

        public SkipLayout(Context context) {
            super(context);
        }
    }
}
