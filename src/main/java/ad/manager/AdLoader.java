/*
 * Interstitial loading. start moves request onto AdSdk's executor; request fetches and decodes the
 * ad list and starts one image download per ad. When the count of finished downloads reaches the
 * list size, LoadCompleteTask is posted to the main looper to open the CpView dialog. No-ad
 * results also reach the listener through the main-looper handler.
 */
package ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obnero.bean.Ad;
import com.obnero.bean.Ads;
import com.obnero.listener.AdListener;
import com.obnero.view.CpView;

import app.ad.click.AppUtils;
import app.ad.config.AdSettings.AdEncoder;
import app.callback.DownloadFiles;
import app.callback.DownloadManager;
import app.net.AdHttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告加载：请求广告，下载全部图片，然后在顶层 activity 上弹出
 */
public final class AdLoader {
    public Context context;
    public AdListener adListener;
    public List<Ad> ads = new ArrayList<>();
    /**
     * Finished downloads, compared with ads.size(). Neither this nor ads is ever reset, so each
     * instance serves a single request.
     */
    public int downloaded;
    public Handler handler = new Handler(Looper.getMainLooper());

    public AdLoader(Context context, AdListener adListener) {
        this.context = context;
        this.adListener = adListener;
    }

    public void start() {
        AdSdk.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
    }

    public void request() {
        String json = AdHttpManager.requestAds(AdHttpManager.SLOT_CP);
        Ads result = TextUtils.isEmpty(json) ? null : AdEncoder.decode(json, Ads.class);
        // A missing or undecodable body, a positive code, or a null or empty list all end in
        // onNoAD. Only a null result yields code "-1".
        if (result == null || result.getCode() > 0 || result.getAds() == null || result.getAds().size() == 0) {
            // For example, a response with code 3 reports "3" together with the response's own
            // message.
            final String code = result == null ? "-1" : result.getCode() + "";
            final String msg = result == null ? "没有广告" : result.getMsg();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onNoAD(code, msg);
                    }
                }
            });
            return;
        }
        ads.addAll(result.getAds());
        // The returned instance is not used; the call is made once, before any downloadPic.
        DownloadManager.getInstance(context);
        for (Ad ad : ads) {
            File file = DownloadFiles.getImageFile(ad.getImgUrl());
            DownloadManager.downloadPic(ad.getImgUrl(), file, new AdDownloadCallback(this, ad, file));
        }
    }

    /**
     * The dialog opens once every image is on disk.
     */
    public void onAdDownloaded(Ad ad, File file) {
        downloaded++;
        // With 3 ads, only the third report posts the completion task; if any download never
        // reports, the dialog never opens.
        if (downloaded == ads.size()) {
            handler.post(new LoadCompleteTask(this));
        }
    }

    /**
     * A null top activity reports onNoAD("-1", ...) and shows nothing. Otherwise onADLoad comes
     * before the dialog is built and shown.
     */
    public static void onLoadComplete(AdLoader loader) {
        Activity activity = AppUtils.getTopActivity();
        if (activity == null) {
            if (loader.adListener != null) {
                loader.adListener.onNoAD("-1", "activity为空");
            }
            return;
        }
        if (loader.adListener != null) {
            loader.adListener.onADLoad();
        }
        new CpView(activity, loader.ads, loader.adListener).show();
    }
}
