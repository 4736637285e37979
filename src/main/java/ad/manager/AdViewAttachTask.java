/*
 * Runnable that puts a rendered ad view into a banner's container: it detaches the holder's
 * wrapper layout from any old parent, empties it, shapes the ad view by the holder's radius, then
 * makes the wrapper the container's only child.
 */
package ad.manager;

import android.view.View;
import android.view.ViewGroup;

import app.callback.DownloadManager;

/**
 * 一个用来将广告视图添加到指定容器显示的任务
 */

public final class AdViewAttachTask implements Runnable {
    public AdViewManager.BannerHolder parentHolder;
    //广告视图
    public View adView;

    /**
     * 构造方法
     */
    public AdViewAttachTask(AdViewManager.BannerHolder parentHolder, View adView) {
        this.parentHolder = parentHolder;
        this.adView = adView;
    }

    @Override
    public final void run() {
        AdViewManager.BannerHolder holder = this.parentHolder;
        View view = adView;
        // 先把包裹布局从旧的父容器中移除
        if (holder.layout.getParent() != null) {
            ((ViewGroup) holder.layout.getParent()).removeView(holder.layout);
        }
        // Clears a previous ad so the wrapper holds only the new view.
        holder.layout.removeAllViews();
        // A radius of -1 selects the default shape; any other value is taken as dp and converted
        // to pixels before shaping.
        if (holder.radius == -1) {
            DownloadManager.applyDefaultShape(view);
        } else {
            DownloadManager.applyShape(view, DownloadManager.dpToPx(view.getContext(), holder.radius));
        }
        holder.layout.addView(view);
        // Emptying the container first leaves the wrapper as its single child.
        holder.container.removeAllViews();
        holder.container.addView(holder.layout);
    }
}
