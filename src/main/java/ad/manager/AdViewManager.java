/*
 * Banner display. loadAd stores a BannerHolder for the container, under its activity and as
 * currentBanner, and builds a 60dp-high BannerView whose callbacks forward to the AdListener. It
 * then posts AdViewAttachTask to the main looper to put the view in place.
 */
package ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obnero.listener.AdListener;

import app.ad.view.BannerView;
import app.callback.DownloadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 横幅广告管理：每个 activity 一个横幅，最近加载的为当前横幅
 */
public final class AdViewManager {
    public static AdViewManager instance;
    public BannerHolder currentBanner;
    /**
     * A second loadAd in the same activity replaces that activity's holder. A container whose
     * context is not an Activity is tracked only through currentBanner.
     */
    public Map<Activity, BannerHolder> bannerMap = new HashMap<>();
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Builds a BannerView for the container; the view loads its ads itself and is put into the
     * container on the main thread.
     */
    public void loadAd(ViewGroup container, final AdListener adListener) {
        Context context = container.getContext();
        final BannerHolder holder = new BannerHolder();
        holder.container = container;
        holder.layout = new RelativeLayout(context);
        holder.radius = -1;
        if (context instanceof Activity) {
            bannerMap.put((Activity) context, holder);
        }
        currentBanner = holder;

        final BannerView bannerView = new BannerView(context);
        DownloadManager.setFixedHeight(bannerView, DownloadManager.dpToPx(context, 60));
        bannerView.listener = new BannerView.BannerListener() {
            @Override
            public void onBannerVisible() {
                if (adListener != null) adListener.onADShow();
            }

            @Override
            public void onBannerClick(View view) {
                if (adListener != null) adListener.onADClicked();
            }

            @Override
            public void onBannerError(String code, String msg) {
                if (adListener != null) adListener.onNoAD(code, msg);
            }

            @Override
            public void onBannerClosed() {
                // Closing empties both the container and the holder's layout before onADDismissed
                // runs, so the listener already sees an empty container.
                holder.container.removeAllViews();
                holder.layout.removeAllViews();
                if (adListener != null) adListener.onADDismissed();
            }
        };
        // The attach is always deferred to a main-looper message, even when loadAd runs on the
        // main thread. The listener is set just before, so it is in place first.
        handler.post(new AdViewAttachTask(holder, bannerView));
    }

    public static final class BannerHolder {
        public ViewGroup container;
        public RelativeLayout layout;
        public int radius;
    }
}
