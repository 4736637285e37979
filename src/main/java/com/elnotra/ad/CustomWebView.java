/*
 * WebView that reports each touch down, move and up to an optional WebTouchListener and then
 * passes the event to normal WebView handling, so scrolling, zooming and taps behave as usual.
 */
package com.elnotra.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {


    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public WebTouchListener touchListener;

    /**
     * Each matching action calls the listener once; with no listener set the event goes straight
     * to the WebView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN&& touchListener != null) {
            touchListener.onTouchDown();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE&& touchListener != null) {
            touchListener.onTouchMove();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP&& touchListener != null) {
            touchListener.onTouchUp();
        }
        return super.onTouchEvent(ev);
    }
    /**
     * 触屏监听
     */
    public interface WebTouchListener {

        void onTouchUp();

        void onTouchDown();

        void onTouchMove();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnTouchScreenListener(WebTouchListener screenListener) {
        touchListener = screenListener;
    }


}
