/*
 * Shows a splash ad before the app's first screen, but only once the user has accepted the privacy
 * agreement. onCreate either shows the agreement dialog, whose finish callback initialises the SDK
 * and then starts the splash, or starts the splash at once when agreement was given earlier. The
 * ad listener, a fallback timer and onResume all lead into gotoNextPage, which checks isFinishing
 * so the next screen starts only once. The static adHandled and adClicked flags are shared by
 * these paths. After a click, navigation waits until the activity is resumed again.
 */
package com.elnotra.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.util.AdUtils;

import com.valdavo.YAPI;
import com.valdavo.listener.SplashListener;
import com.valdavo.util.Lg;
import com.game.ui.BeTogetherActivity;
import com.game.ui.MainActivity;
import com.singsh.jnrjl.R;

import app.ad.shell.App;
import app.ad.shell.SdkInit;
import app.ad.shell.StatusBarUtils;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created only when agreement is still missing, and stays null otherwise.
     */
    public DialogAgree agreeDialog;
    /**
     * Host view that YAPI fills with the splash ad; onCreate assigns it before any call to
     * showSplash.
     */
    public FrameLayout splashContainer;
    /**
     * Static, so both flags outlive this instance; showSplash clears them for each new splash. Any
     * ad callback except onTick sets this, and the 5 second timer only leaves the page while it is
     * false.
     */
    public static boolean adHandled;
    /**
     * Set by onClick so that onClosed skips navigation and onResume performs it once the user
     * returns from the clicked ad.
     */
    public static boolean adClicked;

    /**
     * Opens another splash with no extras; when it lands on top of other screens rather than as
     * task root, gotoNextPage only finishes it and the screen underneath shows again.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * Clears both flags first, so values left from an earlier splash cannot cancel the timeout or
     * trigger onResume navigation; needs splashContainer to be assigned already.
     */
    public final void showSplash() {
        adHandled = false;
        adClicked = false;
        YAPI.showSplash(this, splashContainer, new SplashListener() {

            @Override
            public void onShow() {
                adHandled = true;
                Lg.d("onShow");
            }

            @Override
            public void onAdSkip() {
                adHandled = true;
                Lg.d("onAdSkip");
                gotoNextPage();
            }

            @Override
            public void onClick() {
                adHandled = true;
                adClicked = true;
                Lg.d("onClick");

            }

            @Override
            public void onClosed() {
                adHandled = true;
                Lg.d("onClosed");
                // After a click the page is left from onResume instead
                if (!adClicked)
                    gotoNextPage();

            }

            // Errors move on right away, so a failed load does not wait for the timer.
            @Override
            public void onError(String s) {
                adHandled = true;
                Lg.d("onError " + s);
                gotoNextPage();
            }

            @Override
            public void onTick() {
                Lg.d("onTick");

            }
        });
        // Leave the splash if the ad has not reacted within 5 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler is bound to the main thread that calls showSplash. Example: onShow
                // at 2 s sets adHandled, so nothing happens here at 5 s and the ad's own skip or
                // close leaves the page; with no callback at all, the user moves on at 5 s.
                if (!adHandled) {
                    gotoNextPage();
                }
            }
        }, 5000);
    }

    /**
     * Goes to MainActivity when getBeTogether() is positive and to BeTogetherActivity otherwise,
     * once. A splash shown again over the app's own screens only closes. finish() keeps the splash
     * out of the back stack.
     */
    private void gotoNextPage() {
        // The timer, onClosed, onError, onAdSkip and onResume can all call this for the same
        // splash; after the first finish() the later calls return here.
        if (isFinishing()) return;
        if (isTaskRoot()) {
            if (AdUtils.getBeTogether() > 0) {
                MainActivity.start(SplashActivity.this);
            } else {
                BeTogetherActivity.start(SplashActivity.this);
            }
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on first display, when adClicked is normally false because showSplash
        // cleared it, so only a return from a clicked ad navigates.
        if (adClicked) {
            gotoNextPage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out under a transparent status bar; setStatusBarColor exists only from API
        // 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        StatusBarUtils.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_splash_main);
        splashContainer = findViewById(R.id.splash_container);
        // Without agreement the SDK is not initialised yet. The dialog callback initialises it
        // with the application instance and shows the splash, or finishes the activity if
        // agreement is still missing.
        if (!SdkInit.isAgreed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    agreeDialog = new DialogAgree(SplashActivity.this, "https://docs.example/privacy-policy", "隐私政策");
                    agreeDialog.agreeListener = new DialogAgree.AgreeListener() {
                        @Override
                        public void onFinish() {
                            if (SdkInit.isAgreed()) {
                                SdkInit.initYsdk(App.instance);
                                showSplash();
                            } else {
                                finish();
                            }
                        }
                    };
                    agreeDialog.show();
                }
            });
        } else {
            showSplash();
        }
    }
}
