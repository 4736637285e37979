/*
 * Full-screen in-app browser that loads one URL passed through start's extras, shows an optional
 * title and a progress bar, and lets the back key walk the page history before it closes. onCreate
 * reads the extras, then configures WebSettings for JavaScript, zoom, caching, DOM storage and
 * text size, attaches the progress, page and download clients, and loads the URL. The public
 * fields are filled only in onCreate.
 */
package com.elnotra.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.singsh.jnrjl.R;

import app.ad.shell.ActivityWebViewClient;
import app.ad.shell.BackClickListener;
import app.ad.shell.DownloadListenerImpl;
import app.ad.shell.StatusBarUtils;
import app.ad.shell.WebViewProgressClient;

public class WebViewActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public WebView webView;
    public String url;
    public TextView titleView;
    public String title;

    /**
     * Always passes a text scale of 1.0, so pages opened this way use text zoom 100.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // onCreate reads the title back under this same key, so the two must change together.
        intent.putExtra("", title);
        intent.putExtra("fontMultiple", 1.0f);
        context.startActivity(intent);
    }

    /**
     * Scale for page text; onCreate turns it into a percent, e.g. 1.0 gives setTextZoom(100) and
     * 1.25 gives 125. The default applies when the intent has no such extra.
     */
    public float fontMultiple = 1.0f;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_webview);
        StatusBarUtils.setDarkStatusIcon(this, true);
        progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.webview);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_return).setOnClickListener(new BackClickListener(this));
        Intent intent = getIntent();
        // If there is no intent, url and title keep their null defaults.
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("");
            fontMultiple = intent.getFloatExtra("fontMultiple", 1.0f);

        }
        // Without a title extra, the text already set in the layout stays.
        if (title != null)
            titleView.setText(title);
        // WebView reports load progress from 0 to 100, so this maximum lets those values be used
        // directly.
        progressBar.setMax(100);
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webSettings.setLoadsImagesAutomatically(true);
        else
            webSettings.setLoadsImagesAutomatically(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // The cast truncates, e.g. 1.255 becomes 125 rather than 126.
        webSettings.setTextZoom((int) (fontMultiple * 100));
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // Application cache files go into the app's own cache directory.
        webSettings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(true);
        webSettings.setDomStorageEnabled(true);
        webView.setSaveEnabled(true);
        webView.setKeepScreenOn(true);
        webView.setWebChromeClient(new WebViewProgressClient(this));
        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.setDownloadListener(new DownloadListenerImpl(this));
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Each back press steps one page back in history; only from the first page does the
        // default behaviour close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
