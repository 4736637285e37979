/*
 * Full-screen dialog that shows a title and a web page and waits for the user to confirm or
 * refuse. The constructor inflates the layout, binds views with ButterKnife, sizes the window and
 * configures the WebView with its chrome, page and download handlers. Confirm saves an isAgree
 * flag of true in SpUtils preferences; both buttons then call agreeListener, if set, and dismiss
 * the dialog.
 */
package com.elnotra.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.singsh.jnrjl.R;

import app.ad.shell.DialogDownloadListener;
import app.ad.shell.DialogWebViewClient;
import app.ad.shell.ProgressChromeClient;
import app.ad.shell.SpUtils;

public class DialogAgree extends Dialog {
    public Activity activity;
    public String url;
    public String title;
    public DialogAgree(Activity activity, String url, String title) {
        super(activity);
        this.activity = activity;
        this.url = url;
        this.title = title;
        setContentView(R.layout.dialog_agree);
        // Not cancelable: back presses and outside taps don't close it, so only the two buttons
        // do.
        setCancelable(false);
        // Must follow setContentView, since binding looks up views in that layout; tvTitle is used
        // right after.
        ButterKnife.bind(this);
        tvTitle.setText(this.title);

        // Transparent background, zero decor padding and match-parent size make the dialog cover
        // the whole window.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }

        webview.loadUrl(this.url);
        // WebView progress runs from 0 to 100, matching this maximum.
        pbWeb.setMax(100);

        WebSettings webSettings = webview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Serves cached copies even when expired and uses the network only when nothing is
            // cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // The second call wins, leaving the WebView on a hardware layer.
        webview.setLayerType(View.LAYER_TYPE_HARDWARE,null);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(true);
        webSettings.setDomStorageEnabled(true);

        webview.setSaveEnabled(true);
        webview.setKeepScreenOn(true);

        // 设置setWebChromeClient对象
        chromeClient = new ProgressChromeClient(this);
        webview.setWebChromeClient(chromeClient);

        webViewClient=new DialogWebViewClient(this);
        // 设置WebViewClient对象
        webview.setWebViewClient(webViewClient);

        // Like the chrome and page clients above, the download handler is built around this
        // dialog.
        webview.setDownloadListener(new DialogDownloadListener(this));
    }

    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.pb_web)
    public ProgressBar pbWeb;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public WebChromeClient chromeClient;
    public WebViewClient webViewClient;

    @OnClick({R.id.tv_confirm, R.id.tv_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // commit writes synchronously, so the flag is stored before the listener runs.
                SpUtils.getInstance("", Context.MODE_PRIVATE).preferences.edit().putBoolean("isAgree",true).commit();
                if (agreeListener!=null){
                    agreeListener.onFinish();
                }
                break;
            case R.id.tv_refuse:
                if (agreeListener!=null){
                    agreeListener.onFinish();
                }
                break;
            // Any other id returns without dismissing.
            default:
                return;
        }
        dismiss();
    }

    /**
     * Optional; when null the buttons only dismiss, though confirm still saves the flag.
     */
    public AgreeListener agreeListener;
    public interface AgreeListener{
        void onFinish();
    }
}
