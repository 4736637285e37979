/*
 * Shows a full-screen splash ad and then hands off to the app. start() stores the caller's
 * listener in the static field and launches this activity with the platform and tag as extras. On
 * the first onStart, the activity builds a white layout whose weighted container hosts the ad,
 * with an optional logo strip under it. It then asks YAPI.showSplash or V1YAPI.showSplash to fill
 * that container. The wrapper listeners forward each event to the static listener, and on close,
 * skip or error they call next(), which opens the configured activity and finishes.
 */
package com.valdavo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads.util.AdUtils;

import com.valdavo.V1YAPI;
import com.valdavo.YAPI;
import com.valdavo.bean.SdkTypeEnum;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;

import ad.config.AdConfig2;
import ad.config.AdConfig3;

/**
 * 请在manifest内声明
 */
public class YSplashAllActivity extends Activity {

    /**
     * Static, so it outlives the activity. start() overwrites it, next() clears it, and every
     * callback checks it for null before forwarding.
     */
    public static SplashListener splashListener;
    /**
     * Makes the hand-off run at most once per activity instance, even if several ending callbacks
     * arrive in a row.
     */
    public boolean isNext = false;

    public void next() {
        if (!isNext) {
            isNext = true;
            // Cleared before navigating, so the wrappers' null checks stop forwarding any events
            // that arrive after the hand-off.
            splashListener = null;
            // splashNextClassName is used as the full class name of the activity to open next. When it is
            // empty, the splash just finishes.
            if (!TextUtils.isEmpty(AdConfig2.splashNextClassName)) {
                // If the class name cannot be resolved, startActivity throws. The exception is
                // swallowed so that finish() below still runs and the splash does not stay on
                // screen.
                try {
                    // 进入App
                    Intent intent = new Intent();
                    // 包名 包名+类名
                    Lg.d("YSplashAllActivity nextClassName " + AdConfig2.splashNextClassName);
                    intent.setClassName(YSplashAllActivity.this, AdConfig2.splashNextClassName);
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }
            // Runs whether or not the next activity was started, so the splash never remains in
            // the back stack.
            finish();
        }
    }

    /**
     * Intent extra keys shared by start() and onStart(). Both are mutable statics, so changing one
     * between the two calls would make onStart read a missing extra.
     */
    public static String PLATFORM = "platform";
    public static String TAG = "tag";

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK so that a context that is not an Activity, such as the
     * Application, can launch this screen. A null sdkTypeEnum or an empty tag leaves its extra
     * out, and onStart then reads it as null.
     */
    public static void start(@NonNull Context context, SplashListener splashListener, String tag, SdkTypeEnum sdkTypeEnum) {
        YSplashAllActivity.splashListener = null;
        YSplashAllActivity.splashListener = splashListener;
        Intent intent = new Intent(context, YSplashAllActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (sdkTypeEnum != null) {
            intent.putExtra(PLATFORM, sdkTypeEnum.getValue());
        }
        if (!TextUtils.isEmpty(tag)) {
            intent.putExtra(TAG, tag);
        }
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first onStart builds the layout and requests the ad; returning to the activity,
        // e.g. after an ad click, keeps the splash already shown.
        if (container != null) {
            return;
        }
        // Must come before the showSplash calls, since getSplashView assigns container, which the
        // ad is shown in.
        setContentView(getSplashView(this));
        // For example, an extra equal to SdkTypeEnum.CSJ.getValue() sets sdkTypeEnum to CSJ and
        // keeps platform as that same string. The YAPI path uses sdkTypeEnum and tag, while the
        // V1YAPI path uses only platform.
        SdkTypeEnum sdkTypeEnum = null;
        String platform = getIntent().getStringExtra(PLATFORM);
        // An empty platform falls back to AdConfig3.requestOrder with sdkTypeEnum left null. An
        // unmatched value keeps its string but also leaves sdkTypeEnum null.
        if (TextUtils.isEmpty(platform)) {
            platform = AdConfig3.requestOrder;
        } else if (platform.equals(SdkTypeEnum.GDT.getValue())) {
            sdkTypeEnum = SdkTypeEnum.GDT;
        } else if (platform.equals(SdkTypeEnum.CSJ.getValue())) {
            sdkTypeEnum = SdkTypeEnum.CSJ;
        } else if (platform.equals(SdkTypeEnum.XD.getValue())) {
            sdkTypeEnum = SdkTypeEnum.XD;
        }
        String tag = getIntent().getStringExtra(TAG);
        Lg.d("YSplashAllActivity sdkTypeEnum " + sdkTypeEnum);
        Lg.d("YSplashAllActivity tag " + tag);
        // AdConfig2.enabled picks which API loads the ad. Tag is passed only to YAPI and is
        // dropped on the V1YAPI path.
        if (AdConfig2.enabled) {
            YAPI.showSplash(this, container, new SplashListener() {
                @Override
                public void onShow() {
                    if (splashListener != null) {
                        splashListener.onShow();
                    }
                }

                @Override
                public void onClick() {
                    if (splashListener != null) {
                        splashListener.onClick();
                    }
                }

                // Close, skip and error all end the splash by calling next(). Show, click and tick
                // only forward the event and leave the activity open.
                @Override
                public void onClosed() {
                    if (splashListener != null) {
                        splashListener.onClosed();
                    }
                    next();
                    finish();
                }

                @Override
                public void onTick() {
                    if (splashListener != null) {
                        splashListener.onTick();
                    }
                }

                @Override
                public void onAdSkip() {
                    if (splashListener != null) {
                        splashListener.onAdSkip();
                    }
                    next();
                    finish();
                }

                @Override
                public void onError(String msg) {
                    if (splashListener != null) {
                        splashListener.onError(msg);
                    }
                    next();
                    finish();
                }
            }, tag, sdkTypeEnum);
        } else {
            // Forwards events exactly as the YAPI branch does. Only the API called and its last
            // argument differ.
            V1YAPI.showSplash(this, container, new SplashListener() {
                @Override
                public void onShow() {
                    if (splashListener != null) {
                        splashListener.onShow();
                    }
                }

                @Override
                public void onClick() {
                    if (splashListener != null) {
                        splashListener.onClick();
                    }
                }

                @Override
                public void onClosed() {
                    if (splashListener != null) {
                        splashListener.onClosed();
                    }
                    next();
                    finish();
                }

                @Override
                public void onTick() {
                    if (splashListener != null) {
                        splashListener.onTick();
                    }
                }

                @Override
                public void onAdSkip() {
                    if (splashListener != null) {
                        splashListener.onAdSkip();
                    }
                    next();
                    finish();
                }

                @Override
                public void onError(String msg) {
                    if (splashListener != null) {
                        splashListener.onError(msg);
                    }
                    next();
                    finish();
                }
            }, platform);
        }
    }

    /**
     * Set by getSplashView and read by onStart, both as the view the ad is placed in and as the
     * sign that the layout was already built.
     */
    public LinearLayout container;

    /**
     * The container gets height 0 and weight 1, so it takes whatever height the logo strip leaves.
     * For example, that is the full screen minus 80dp when a logo is set, or the full screen when
     * it is not.
     */
    public View getSplashView(Context context) {
        LinearLayout contentView = new LinearLayout(context);
        // A LinearLayout created this way has no layout params yet, so the null branch runs. The
        // else branch would only adjust params that already exist.
        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        if (contentLayoutParams == null) {
            contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            contentLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            contentLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        contentView.setLayoutParams(contentLayoutParams);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        container = new LinearLayout(context);
        LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (containerLayoutParams == null) {
            containerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        } else {
            containerLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            containerLayoutParams.height = 0;
        }
        containerLayoutParams.weight = 1;
        container.setLayoutParams(containerLayoutParams);
        contentView.addView(container);

        // splashLogoResId is read as a drawable resource id. A value of 0 means no logo strip, and the
        // container then fills the whole screen.
        if (AdConfig2.splashLogoResId != 0) {
            // The logo strip is 80dp high and centres an image of 160 by 54 dp. All sizes are
            // converted to pixels for the current screen density.
            LinearLayout.LayoutParams logoLayoutParams;
            LinearLayout logoView = new LinearLayout(context);
            logoLayoutParams = (LinearLayout.LayoutParams) logoView.getLayoutParams();
            if (logoLayoutParams == null) {
                logoLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdUtils.dpToPx(context, 80));
            } else {
                logoLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                logoLayoutParams.height = AdUtils.dpToPx(context, 80);
            }
            logoView.setLayoutParams(logoLayoutParams);
            logoView.setGravity(Gravity.CENTER);

            ImageView ivLogo = new ImageView(context);
            LinearLayout.LayoutParams logoImageLayoutParams = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
            if (logoImageLayoutParams == null) {
                logoImageLayoutParams = new LinearLayout.LayoutParams(
                        AdUtils.dpToPx(context, 160),
                        AdUtils.dpToPx(context, 54)
                );
            } else {
                logoImageLayoutParams.width = AdUtils.dpToPx(context, 160);
                logoImageLayoutParams.height = AdUtils.dpToPx(context, 54);
            }
            ivLogo.setLayoutParams(logoImageLayoutParams);
            // If the id does not name a drawable resource, getDrawable throws
            // Resources.NotFoundException, and onStart fails before any ad is requested.
            ivLogo.setImageDrawable(getResources().getDrawable(AdConfig2.splashLogoResId));
            int width = AdUtils.dpToPx(context, 160);
            int height = AdUtils.dpToPx(context, 54);

            // By now ivLogo already holds the LinearLayout params set above, so the else branch
            // runs and writes the same 160 by 54 dp size again.
            ViewGroup.LayoutParams logoSizeParams = ivLogo.getLayoutParams();
            if (logoSizeParams == null) {
                logoSizeParams = new ViewGroup.LayoutParams(
                        width,
                        height
                );
            } else {
                logoSizeParams.width = width;
                logoSizeParams.height = height;
            }
            ivLogo.setLayoutParams(logoSizeParams);
            logoView.addView(ivLogo);
            contentView.addView(logoView);
        }
        return contentView;
    }
}
