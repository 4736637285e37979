/*
 * ViewPager whose swipe paging can be switched off with setNoScroll, and which reports each touch
 * down, move and up to an optional PagerTouchListener whether or not paging is enabled.
 */
package com.common.witget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    // true if scrolling should be disabled
    public boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With noScroll set it never intercepts, so touches go on to the page's children instead of
     * turning into swipes.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //禁止Viewpager滑动
        if (!noScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    public PagerTouchListener touchListener;

    /**
     * The listener is called before the noScroll check, so callbacks still fire while paging is
     * off. getAction is compared unmasked, so pointer actions of extra fingers match none of the
     * three.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
            touchListener.onTouchDown();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE&& touchListener != null) {
            touchListener.onTouchMove();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && touchListener != null) {
            touchListener.onTouchUp();
        }
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * The one-argument form always jumps to the page without animation.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    public interface PagerTouchListener {

         void onTouchUp();

         void onTouchDown();

         void onTouchMove();
    }

    public void setOnTouchScreenListener(PagerTouchListener screenListener) {
        touchListener = screenListener;
    }
}
