/*
 * Touch listener that passes every touch on the image to TrackManager.recordClick and returns
 * false, so the event is not consumed and normal click handling still runs.
 */
package app.ad.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.net.TrackManager;

/**
 * 一个接口监听器，用来监听触摸点击
 */
public final class ImageTouchListener implements View.OnTouchListener {
    //被点击的组件
    public ImageView imageView;

    /**
     * 构造方法
     *
     * @param imageView 传入需要被点击的组件
     */
    public ImageTouchListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        TrackManager.recordClick(imageView, event);
        return false;
    }
}
