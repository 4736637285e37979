/*
 * Horizontal pager that lays its children side by side and pages through them. Drags scroll it
 * directly, lifting the finger snaps to the nearest page, and the view posts itself as a Runnable
 * to auto-scroll back and forth. computeScroll advances the Scroller, tracks currentPage and
 * recolours the indicator children of the listener, which is cast to LinearLayoutHolder. onMeasure
 * starts auto-scroll once there are two or more children. Hiding the window stops it, and showing
 * it again after a measure restarts it.
 */
package app.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import app.ad.click.DebugLog;

public final class CarouselLayout extends ViewGroup implements Runnable
{
	/**
	 * Gate for the run loop: when false, run returns without posting itself again.
	 */
	public boolean autoScrollStarted;
	public int autoScrollDelay;
	public int currentPage;
	public int maxScrollX;
	public boolean measured;
	public int minScrollX;
	public PageChangeListener listener;
	public Scroller scroller;
	/**
	 * 0 pages forward and 1 pages back; run flips it at either end.
	 */
	public int scrollDirection;
	public int scrollDuration;
	public boolean touching;
	/**
	 * Raw pixels, compared against getRawX distances, not converted from dp.
	 */
	public int touchSlop;
	/**
	 * Set to the current time on every computeScroll call; run holds off auto-scrolling for 2 s
	 * after it.
	 */
	public long lastTouchTime;
	public float lastTouchX;
	public float downX;
	
	public CarouselLayout(Context context)
	{
		super(context);
		touchSlop = 32;
		scrollDirection = 0;
		autoScrollDelay = 4000;
		currentPage = 0;
		scrollDuration = 1000;
		scroller = new Scroller(getContext());
	}

	@Override
	public final void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
		lastTouchTime = System.currentTimeMillis();
		// The midpoint of the visible area picks the page: width 1000 and scrollX 1600 give (1600
		// + 500) / 1000 = 2. A zero width makes this integer division throw.
		int page = (getScrollX() + getWidth() / 2) / getWidth();
		if (page == currentPage)
			return;
		currentPage = page;
		if (listener != null)
		{
			// Highlight the indicator of the current page
			LinearLayoutHolder holder = (LinearLayoutHolder) listener;
			int childCount = holder.layout.getChildCount();
			for (int i = 0; i < childCount; i++)
				holder.layout.getChildAt(i).setBackgroundColor(i == page ? 0xffffffff : 0xff888888);
		}
	}

	public final void scrollToNext()
	{
		// Scrolls one full width to the right over scrollDuration; invalidate makes computeScroll
		// drive the animation frame by frame.
		scroller.startScroll(getScrollX(), 0, getWidth(), 0, scrollDuration);
		invalidate();
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				downX = ev.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				// Also gives onTouchEvent its starting point for the first drag delta.
				lastTouchX = ev.getRawX();
				// Past touchSlop the gesture is taken from the children, so later moves go to
				// onTouchEvent.
				if (Math.abs(lastTouchX - downX) > touchSlop)
					return true;
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b)
	{
		if (changed)
		{
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++)
			{
				View child = getChildAt(i);
				// Page i starts at i times the child's own measured width, so pages line up only
				// when all children share one width.
				child.layout(child.getMeasuredWidth() * i, 0, child.getMeasuredWidth() * (i + 1), child.getMeasuredHeight());
			}
			// Scroll bounds for dragging: three 1000 px pages give 0 and 3000.
			minScrollX = getChildAt(0).getLeft();
			maxScrollX = getChildAt(childCount - 1).getRight();
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++)
			measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
		// Posted only once; autoScrollStarted blocks a second loop on later measures.
		if (!autoScrollStarted && childCount > 1)
		{
			autoScrollStarted = true;
			postDelayed(this, autoScrollDelay);
		}
		measured = true;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_MOVE:
				touching = true;
				float touchX = event.getRawX();
				// A finger moving left gives a positive dx, which scrolls the content right.
				float dx = (float) (lastTouchX - touchX);
				// Dragging past either end pins the view to that end instead of scrolling.
				if ((float) (getScrollX() + dx) < minScrollX)
				{
					scrollTo(minScrollX, 0);
					return true;
				}
				if ((float) (getScrollX() + getWidth() + dx) > maxScrollX)
				{
					scrollTo(maxScrollX - getWidth(), 0);
					return true;
				}
				scrollBy((int) dx, 0);
				lastTouchX = touchX;
				break;
			case MotionEvent.ACTION_UP:
				// Snap to the nearest page
				int page = (getScrollX() + getWidth() / 2) / getWidth();
				// No duration is passed, so the Scroller's default is used.
				scroller.startScroll(getScrollX(), 0, getWidth() * page - getScrollX(), 0);
				invalidate();
				touching = false;
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		if (visibility != View.VISIBLE)
		{
			DebugLog.logDebug("invisible");
			// The pending run sees the cleared flag and stops without reposting.
			autoScrollStarted = false;
		} else
		{
			DebugLog.logDebug("visible");
			if (!autoScrollStarted && measured)
			{
				autoScrollStarted = true;
				// A run still pending from before would loop as well
				removeCallbacks(this);
				postDelayed(this, autoScrollDelay);
			}
		}
	}

	// Auto-scrolls forth and back between the pages, waiting while the user drags or right after a scroll
	@Override
	public final void run()
	{
		if (getChildCount() < 2)
			return;
		if (!autoScrollStarted)
			return;
		long delay = autoScrollDelay;
		// While dragging the delay stays the full autoScrollDelay; within 2 s of lastTouchTime it
		// shrinks, e.g. 500 ms after it 4000 − 500 = 3500 ms.
		if (touching);
		else if (System.currentTimeMillis() - lastTouchTime < 2000L)
			delay = (lastTouchTime + autoScrollDelay) - System.currentTimeMillis();
		else
		{
			if (scrollDirection == 0)
			{
				// With three pages the order is 0, 1, 2, 1, 0, 1 and so on: direction flips at the
				// last page and again at page 0.
				if (currentPage == getChildCount() - 1)
				{
					scrollDirection = 1;
					scroller.startScroll(getScrollX(), 0, -getWidth(), 0, scrollDuration);
					invalidate();
				} else
				{
					scrollToNext();
				}
			} else
			{
				if (currentPage != 0)
				{
					scroller.startScroll(getScrollX(), 0, -getWidth(), 0, scrollDuration);
					invalidate();
				} else
				{
					scrollDirection = 0;
					scrollToNext();
				}
			} 
		} 
		// Every pass that gets past both checks posts the next run.
		postDelayed(this, delay);
	}

	/**
	 * Has no methods; computeScroll casts any listener to LinearLayoutHolder.
	 */
	public static interface PageChangeListener
	{
	}
}
