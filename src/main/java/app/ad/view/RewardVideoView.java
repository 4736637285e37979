/*
 * Builds the full-screen reward video screen for one ad. The constructor checks the ad has a video
 * and picks either the online URL or the already downloaded local file. It then wires the
 * VideoView and the overlay buttons to listener objects that each receive this view. On a missing
 * video or missing download it reports an error to the RewardVideoListener and returns before
 * adding any child, leaving handler, videoView and the other views null. Status fields such as
 * playStatus, playedPositions, duration, muted and halfwayTracked are only given starting values
 * here and stay public for those listener objects.
 */
package app.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.obnero.bean.Ad;
import com.obnero.bean.video.Video;
import com.obnero.bean.video.VideoBeanInterface;
import com.obnero.listener.RewardVideoListener;
import com.obnero.view.CpView;
import com.obnero.witget.RewardVideo;

import app.ad.click.AppUtils;
import app.ad.click.BitmapCache;
import app.callback.DownloadFiles;
import ad.manager.ImageAssets;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Full-screen reward video. The video is at the bottom of the z-order, then the optional end image
 * or HTML, the close button, progress ring, mute button, bottom card and end card, each added
 * view drawn over the earlier ones.
 */
@SuppressLint("ViewConstructor")
public final class RewardVideoView extends RelativeLayout
{
	/**
	 * May be null; both error paths in the constructor check before calling it.
	 */
	public RewardVideoListener listener;
	public Ad ad;
	/**
	 * Wraps the ad and supplies the play URL, icon, texts, end HTML and button text used below.
	 */
	public VideoBeanInterface videoBean;
	/**
	 * A remote URL when playing online, otherwise the absolute path of the downloaded file.
	 */
	public String playUrl;
	/**
	 * Local file for the ad icon, loaded once for the bottom card and again for the end card.
	 */
	public String iconPath;
	/**
	 * Ring at the top-left; it is visible and clickable from the start while the close button
	 * beneath it starts invisible.
	 */
	public CircularProgressView progressBar;
	public LinearLayout cardLayout;
	public LinearLayout endCard;
	public ImageView closeButton;
	public ImageView muteButton;
	public ImageView endImage;
	public WebView endWebView;
	public VideoView videoView;

	/**
	 * completedStatus holds 1 and notStartedStatus 2; playStatus starts equal to notStartedStatus.
	 */
	public int completedStatus = 1;
	public int notStartedStatus = 2;
	public int playStatus = 2;

	/**
	 * Built only after the video checks pass, so it stays null on the error paths.
	 */
	public Handler handler;
	/**
	 * Not assigned by the constructor, so it starts null.
	 */
	public Timer progressTimer;

	public int playedCount = 0;

	public List<Integer> playedPositions = new ArrayList<Integer>();
	/**
	 * Not assigned by the constructor, so it starts at 0.
	 */
	public int halfwayPosition;
	public int duration = 0;

	public boolean muted = false;
	public boolean halfwayTracked = false;

	public RewardVideoView(Context context, RewardVideo rewardVideo, RewardVideoListener listener)
	{
		super(context);
		this.listener = listener;
		ad = rewardVideo.ad;
		// Either check failing ends construction after the error callback, with no child view
		// added.
		if ((ad == null) || (ad.getVideoBase() == null))
		{
			if (listener != null)
				listener.onError("不支持的视频类型");
			return;
		}
		videoBean = new Video(ad);
		if (videoBean.isPlayOnline())
		{
			playUrl = videoBean.getPlayUrl();
		} else
		{
			// Offline play needs the file already at the path DownloadFiles derives from the play
			// URL. If it is absent, the listener gets an error and nothing is built.
			String hashFilePath = DownloadFiles.getHashedFile(videoBean.getPlayUrl()).getAbsolutePath();
			if (!new File(hashFilePath).exists())
			{
				if (listener != null)
				{
					listener.onError("视频未成功下载.");
				}
				return;
			}
			playUrl = DownloadFiles.getHashedFile(videoBean.getPlayUrl()).getAbsolutePath();
		}
		iconPath = DownloadFiles.getImageFile(videoBean.getIcon()).getAbsolutePath();
		// The whole layout takes clicks and touches, so taps anywhere outside the child views
		// reach these listeners.
		setOnClickListener(new VideoClickListener(this));
		setOnTouchListener(new VideoTouchListener(this));

		handler = new ProgressHandler(this);

		// The black shows wherever the centred VideoView does not cover the screen.
		setBackgroundColor(Color.BLACK);
		videoView = new VideoView(getContext());
		closeButton = new ImageView(getContext());
		progressBar = new CircularProgressView(getContext());
		muteButton = new ImageView(getContext());

		// First child, so it is drawn beneath every overlay added later.
		addView(videoView);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.setLayoutParams(layoutParams);

		// A local path goes to setVideoPath; an online address is parsed into a Uri.
		if (!videoBean.isPlayOnline())
		{
			videoView.setVideoPath(playUrl);
		} else
		{
			videoView.setVideoURI(Uri.parse(playUrl));
		}

		// Completion, prepared and error events each go to a listener object that holds this view.
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));

		videoView.setOnErrorListener(new VideoErrorListener(this));

		// Never taken: the end image path is always null
		if ((videoBean.getEndImgUrl() != null) && (videoBean.getEndImgUrl().size() > 0) && !TextUtils.isEmpty(null))
		{
			endImage = new ImageView(getContext());
			endImage.setImageBitmap(BitmapCache.loadBitmap(new File((String) null)));
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(endImage, params);
			endImage.setVisibility(View.INVISIBLE);
		}

		// The end HTML has JavaScript and DOM storage on, no cache, no cross access from
		// file URLs, and a null base URL. It starts invisible.
		if (!TextUtils.isEmpty(videoBean.getEndHtml()))
		{
			endWebView = new WebView(getContext());
			String content = videoBean.getEndHtml();
			endWebView.setWebChromeClient(new ProgressWebChromeClient());
			endWebView.setWebViewClient(new PageWebViewClient());
			// Download requests raised by the end page are passed to AdDownloadListener with this
			// view.
			endWebView.setDownloadListener(new AdDownloadListener(this));
			WebSettings settings = endWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setLoadsImagesAutomatically(true);
			settings.setAppCacheEnabled(false);
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			settings.setAllowUniversalAccessFromFileURLs(false);
			settings.setAllowFileAccessFromFileURLs(false);
			// Loaded during construction although the view starts invisible.
			endWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(endWebView, params);
			endWebView.setVisibility(View.INVISIBLE);
		}

		// Uses the same close bitmap as CpView.
		closeButton.setImageBitmap(CpView.getCloseBitmap(getContext()));
		LayoutParams params = new LayoutParams(AppUtils.dp(getContext(), 24), AppUtils.dp(getContext(), 24));
		params.topMargin = AppUtils.dp(getContext(), 14);
		params.leftMargin = AppUtils.dp(getContext(), 14);
		addView(closeButton, params);
		closeButton.setVisibility(View.INVISIBLE);
		// The close button's own handler; it is separate from the ring's CloseButtonListener.
		closeButton.setOnClickListener(new VideoCloseListener(this));

		// Stroke width, ring colours and text colour are set directly on the progress view's
		// fields before it is added.
		progressBar.strokeWidth = AppUtils.dp(getContext(), 2);
		progressBar.bgColor = Color.parseColor("#9b9b9b");
		progressBar.progressColor = Color.parseColor("#dfdfdf");
		progressBar.textColor = Color.parseColor("#dfdfdf");
		// 22 dp at a 15 dp offset puts the ring's centre at 26 dp, the same as the 24 dp close
		// button at 14 dp (14 + 12 = 26). Added later, the ring is drawn above it.
		LayoutParams ringParams = new LayoutParams(AppUtils.dp(getContext(), 22), AppUtils.dp(getContext(), 22));
		ringParams.topMargin = AppUtils.dp(getContext(), 15);
		ringParams.leftMargin = AppUtils.dp(getContext(), 15);
		addView(progressBar, ringParams);
		progressBar.setOnClickListener(new CloseButtonListener(this));

		muteButton.setImageBitmap(ImageAssets.decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAAHAAAABwCAMAAADxPgR5AAAAq1BMVEUAAACcnJybm5ubm5ucnJycnJybm5ucnJycnJydnZ2dnZ2fn5+cnJycnJycnJycnJycnJycnJycnJybm5ucnJyenp6enp6enp6ioqKbm5vMzMybm5ubm5v////S0tL7+/vX19fBwcG2trb39/fq6uqkpKSgoKDz8/Pm5ubc3Nyvr6/g4ODPz8/FxcW6urqoqKidnZ3l5eXLy8urq6vIyMi+vr6zs7Pu7u7i4uLfJRmNAAAAHHRSTlMAS8f7i8757YJwKwzR4t+/uLSYl2pUQiIeFwWpYjDSLwAABBpJREFUaN7Vm9l24jAMhrNDCN2mC13khkBCyr4VOu//ZDPtJKOTnNixLXMO/FelXHyxLSmSLCw1Dezw/tbpX3eCoHPdd27vQ3tgnUiR7fkBNCjwPTsyTet1HRcEcp1uzxztJfRBQn74YgT3dOeCpNy7JzLOdkBJjk3CPfZBWf6jvqXcgJZu9Own8lzQlOtFGod3BQRdqR7lqwdEea8qvGcHyHKeFbazAwbUkd7WBzCkBzleF4ypK8P7BQb1q533Bkb1Rluf+TV2wbi6BPs0bqs2nEQ2N7504CTqPHPipwMnktMcVz04mTzqAWbT6QZQWscYKbz/ZmPGDqCiq0hvQ5HHFoDS2dSeC7I6fvPYOyjJrec58vnSMWYaQLip5YMgq1HMtIBQzR4x/2znaQL7Gi6BPATquYZsjFnFTB/oIO8JUC08AXD/Pl0KwwFWOndyvAPyEFjd7TQDvu5K3osryxMBc/atdCLwxbJ+DKV4CWMi4Lr4/xb4CgugL8cTAycS1uQXUU2SJwbCkBVaAVc96cRpyTjA/fr/Er+Kb8b8Y+zKOuEnawaOcsbSfXmK4+KrodgVI1eRh8D1j93mGYb1f5px7TTih7UhasqagPgg6aZ20HNhePOgUYwrBC6Kv6dQaNu2RA+dQgc4Kj8kZS6AT8B3jEAbiK6Ql5ta7H7MM9TAsgZAAG7S4tNnaakxLrlRA8umACHLa743bzEb2wpJQFjVTjEpHoAfTu9pQEirS8pa7PTeuqUA0VLjTfUBltCsW8shAqEIaKPi40L8znCsPgmInrCrHuJvbu52TQUmjVucQrOurQ4JiHY6rQabnFecWgEJiIQPNFORXwTGgKkkkL6lo6oj7lu21JjRDKv8L57R0N1i2OgWW55b0B0/r+ZqO3Fe45BD26z2Bty2hDZy8J5XI8ukeCEeucE7pAGPrLqiA8byRoWkFzBmv3GGkVVYYdiEFAM3FJsoWSw+QhjQkqhFPbsf4oIbFdDSxBnj5FDclManJcK7ek1Y5ugjQSLMs5oPVNoCzCfVsMZS4MmWK2aGHOA+/jnAfRm3x20LdCPJcm3IMZrkLzE/YoHYVss40gXpOy8RXo0m9UomXrcUpD1QJCIQhS7CloKSW6GpsGgBbmKsnHjyldomC7m2ydcEuArVGkM7PhAT4jwTNYYUW187ITD54a1FrS/l5t6nCAijefqeCZt76u3LJaO0L3UatEsC0NZqQSfaQF+zyZ7oAh91rxEO9GsEvCiRJGpdlBCuglYx9SoIL7vkiQmo6CqiXefN0jQDFdnncGF50ivZ87h0Pt21+vkMDpxmNOK8hj/Mj7ec3wCP2RGl8xzCMjdmdr6DdGZGBc97GJI87nkJA626I7v9x0saSlYfu77EwXLp0fnL/nGAuZ8//AFzz0EVm10BegAAAABJRU5ErkJggg=="));
		LayoutParams muteButtonParams = new LayoutParams(AppUtils.dp(getContext(), 22), AppUtils.dp(getContext(), 22));
		// The 105 dp bottom margin puts it 15 dp above the 90 dp
		// bottom card.
		muteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		muteButtonParams.leftMargin = AppUtils.dp(getContext(), 15);
		muteButtonParams.bottomMargin = AppUtils.dp(getContext(), 105);
		addView(muteButton, muteButtonParams);
		// Mute toggling is left to MuteButtonListener, which gets this view.
		muteButton.setOnClickListener(new MuteButtonListener(this));

		cardLayout = new LinearLayout(getContext());
		cardLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Alpha 0xea (234 of 255) makes the white card nearly opaque over the video.
		cardLayout.setBackgroundColor(Color.parseColor("#eaffffff"));
		LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dp(getContext(), 90));
		cardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		cardLayout.setVisibility(View.INVISIBLE);
		cardLayout.setGravity(Gravity.CENTER_VERTICAL);
		// With 15 dp padding on each side, the 90 dp card leaves 60 dp of height, exactly the
		// icon's size.
		cardLayout.setPadding(AppUtils.dp(getContext(), 15), AppUtils.dp(getContext(), 15), AppUtils.dp(getContext(), 15), AppUtils.dp(getContext(), 15));

		ImageView iconSmallImageView = new ImageView(getContext());
		iconSmallImageView.setImageBitmap(BitmapCache.loadBitmap(new File(iconPath)));
		LinearLayout.LayoutParams smallLayout = new LinearLayout.LayoutParams(AppUtils.dp(getContext(), 60), AppUtils.dp(getContext(), 60));
		cardLayout.addView(iconSmallImageView, smallLayout);

		LinearLayout mainLayout = new LinearLayout(getContext());
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// Width 0 with weight 1 gives the text column the width left after the 60 dp icon, the 80
		// dp button and its own 15 dp side margins.
		LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
		mainLayoutParams.leftMargin = AppUtils.dp(getContext(), 15);
		mainLayoutParams.rightMargin = AppUtils.dp(getContext(), 15);
		TextView mainTitleTextView = new TextView(getContext());
		mainTitleTextView.setText(videoBean.getTitle());
		mainTitleTextView.setMaxLines(1);
		mainTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
		mainTitleTextView.setTextColor(Color.parseColor("#3c3541"));
		// In sp, so text follows the user's font scale.
		mainTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
		// Weight 1 lets the title take any spare height, with the description below at its wrapped
		// height.
		LinearLayout.LayoutParams mainTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);

		TextView mainDescTextView = new TextView(getContext());
		mainDescTextView.setText(videoBean.getDesc());
		mainDescTextView.setMaxLines(2);
		mainDescTextView.setEllipsize(TextUtils.TruncateAt.END);
		mainDescTextView.setTextColor(Color.parseColor("#3c3541"));
		mainDescTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
		mainLayout.addView(mainTitleTextView, mainTitleParams);
		mainLayout.addView(mainDescTextView);
		cardLayout.addView(mainLayout, mainLayoutParams);

		TextView actionTextView = new TextView(getContext());
		// Both the card button and the end card button use the same label logic.
		actionTextView.setText(buttonLabel());
		actionTextView.setTextColor(Color.WHITE);
		actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
		actionTextView.setGravity(Gravity.CENTER);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(50.0F);
		drawable.setColor(Color.parseColor("#3a96ff"));
		actionTextView.setBackground(drawable);
		LinearLayout.LayoutParams actionTextparams = new LinearLayout.LayoutParams(AppUtils.dp(getContext(), 80), AppUtils.dp(getContext(), 40));
		cardLayout.addView(actionTextView, actionTextparams);
		// Added after the mute button, so the card is drawn above it.
		addView(cardLayout, cardParams);

		endCard = new LinearLayout(getContext());
		endCard.setOrientation(LinearLayout.VERTICAL);
		endCard.setGravity(Gravity.CENTER_HORIZONTAL);
		endCard.setBackgroundColor(Color.parseColor("#eaffffff"));
		// No bottom padding; the button's 30 dp bottom margin makes the space below it.
		endCard.setPadding(AppUtils.dp(getContext(), 30), AppUtils.dp(getContext(), 30), AppUtils.dp(getContext(), 30), 0);
		RelativeLayout.LayoutParams endCardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centred vertically with wrapped height, so the card is only as tall as its icon, texts
		// and button.
		endCardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.endCard.setVisibility(View.INVISIBLE);

		ImageView iconBigImageView = new ImageView(getContext());
		iconBigImageView.setImageBitmap(BitmapCache.loadBitmap(new File(iconPath)));
		LinearLayout.LayoutParams bigLayout = new LinearLayout.LayoutParams(AppUtils.dp(getContext(), 60), AppUtils.dp(getContext(), 60));
		this.endCard.addView(iconBigImageView, bigLayout);

		TextView endTitleTextView = new TextView(getContext());
		endTitleTextView.setText(videoBean.getEndTitle());
		endTitleTextView.setMaxLines(1);
		endTitleTextView.setGravity(Gravity.CENTER);
		endTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
		endTitleTextView.setTextColor(Color.parseColor("#3c3541"));
		endTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
		LinearLayout.LayoutParams endTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		endTitleParams.topMargin = AppUtils.dp(getContext(), 15);
		endTitleParams.bottomMargin = AppUtils.dp(getContext(), 15);

		TextView endDescTextView = new TextView(getContext());
		endDescTextView.setText(videoBean.getEndDesc());
		// Up to 10 lines with 5 extra pixels between lines, then cut with an ellipsis.
		endDescTextView.setMaxLines(10);
		endDescTextView.setLineSpacing(5.0F, 1.0F);
		endDescTextView.setEllipsize(TextUtils.TruncateAt.END);
		endDescTextView.setTextColor(Color.parseColor("#9b9b9b"));
		endDescTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
		endDescTextView.setGravity(Gravity.CENTER);
		this.endCard.addView(endTitleTextView, endTitleParams);
		this.endCard.addView(endDescTextView);

		TextView endActionTextView = new TextView(getContext());
		endActionTextView.setText(buttonLabel());
		endActionTextView.setTextColor(Color.WHITE);
		endActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
		endActionTextView.setGravity(Gravity.CENTER);
		GradientDrawable endActionTextViewDrawable = new GradientDrawable();
		endActionTextViewDrawable.setCornerRadius(50.0F);
		endActionTextViewDrawable.setColor(Color.parseColor("#3a96ff"));
		endActionTextView.setBackground(endActionTextViewDrawable);
		LinearLayout.LayoutParams endActionTextViewParams = new LinearLayout.LayoutParams(AppUtils.dp(getContext(), 100), AppUtils.dp(getContext(), 40));
		endActionTextViewParams.topMargin = AppUtils.dp(getContext(), 15);
		endActionTextViewParams.bottomMargin = AppUtils.dp(getContext(), 30);

		// Rocks between +5 and -5 degrees around its own centre. It reverses and repeats forever,
		// 500 ms per swing.
		Animation rotateAnimation = new RotateAnimation(5.0F, -5.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateAnimation.setDuration(500L);
		rotateAnimation.setRepeatMode(Animation.REVERSE);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		// The animation is set now, while the end card is still invisible.
		endActionTextView.startAnimation(rotateAnimation);

		this.endCard.addView(endActionTextView, endActionTextViewParams);
		// Last child, so the end card is drawn above everything else.
		addView(this.endCard, endCardParams);
	}

	/**
	 * Non-empty button text wins. Otherwise action type 1 gets the download label "立即下载" and any
	 * other type gets "立即查看".
	 */
	public final String buttonLabel()
	{
		if (TextUtils.isEmpty(videoBean.getButtonText()))
		{
			if (ad.getActionType() == 1)
				return "立即下载";
			return "立即查看";
		}
		return videoBean.getButtonText();
	}
}
