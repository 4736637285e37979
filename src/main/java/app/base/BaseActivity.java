/*
 * Applies the saved language to the context, sets and binds the subclass layout, makes the status
 * bar draw over the content, then calls the subclass hooks. getLayoutId is read first. initView
 * and then initData run only after the layout is bound and the window is set up, so subclasses can
 * use bound views in them.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.util.SpUtils;
import app.util.StatusBarUtils;

import butterknife.ButterKnife;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    public Activity activity;
    public int layoutResId =0;

    @Override
    public void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            // The stored "language" preference selects the locale: 0, which is also the value when
            // the key is absent, gives English, and any other number gives Chinese. The context is
            // rebuilt with this configuration only on Android N and later.
            configuration.locale =  (SpUtils.getDefault().prefs.getInt("language",0)==0)? Locale.ENGLISH:Locale.CHINESE ; //设置默认语言
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        layoutResId=getLayoutId();
        // A subclass that returns 0 from getLayoutId gets no content view and no ButterKnife
        // binding here.
        if(layoutResId!=0){
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the whole window, descendants included, is excluded from
            // autofill.
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        float statusBarAlpha = StatusBarUtils.statusBarAlpha;
        Window window = getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        int visibility;
        // On Lollipop and later the window draws the status bar itself in the color from
        // adjustColorAlpha. The layout flags let the content extend under the status bar.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(StatusBarUtils.adjustColorAlpha(0, statusBarAlpha));
            visibility = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(visibility);
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int statusColor = StatusBarUtils.adjustColorAlpha(0, statusBarAlpha);
                // a colored view placed behind the translucent status bar
                View statusBarView = decorView.findViewById(android.R.id.custom);
                // The view is created once and found again later by its id android.R.id.custom. It
                // is not created at all when the computed color is 0.
                if (statusBarView == null && statusColor != 0) {
                    statusBarView = new View(decorView.getContext());
                    statusBarView.setId(android.R.id.custom);
                    Context context = decorView.getContext();
                    int identifier = context.getResources()
                            .getIdentifier("status_bar_height", "dimen", "android");
                    // system status bar height, 24dp when the resource is missing
                    int statusBarHeight = identifier > 0
                            ? context.getResources().getDimensionPixelSize(identifier)
                            : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
                    decorView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
                }
                if (statusBarView != null) {
                    statusBarView.setBackgroundColor(statusColor);
                }
            }
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT && sdkInt > Build.VERSION_CODES.JELLY_BEAN) {
            visibility = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(visibility);
        }
        StatusBarUtils.setDarkStatusBar(this, true);
        // The hooks run last, after the window flags and status bar color are final.
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
