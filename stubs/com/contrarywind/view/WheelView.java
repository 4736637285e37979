// Stands in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served); its timer tasks and handler are the project's app.wheel pieces.
package com.contrarywind.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.res.PickerDimens;
import app.wheel.res.PickerStyleable;
import app.wheel.task.InertiaScrollTask;
import app.wheel.task.SmoothScrollTask;
import app.wheel.task.WheelHandler;

/**
 * Rows are drawn flat, without the library wheel's curved, shrinking look.
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final int VISIBLE_ITEMS = 7;

    public boolean isLoop;
    public OnItemSelectedListener onItemSelectedListener;

    private final Handler handler = new WheelHandler(this);
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    private List<String> items = new ArrayList<>();
    private float totalScrollY;
    private int initPosition;
    private float lineSpacingMultiplier = 1.6f;
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = getResources().getDimensionPixelSize(PickerDimens.pickerview_textsize);
        int colorOut = 0xFFA8A8A8, colorCenter = 0xFF2A2A2A, colorDivider = 0xFFD5D5D5;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, PickerStyleable.pickerview, 0, 0);
            colorDivider = a.getColor(PickerStyleable.pickerview_wheelview_dividerColor, colorDivider);
            lineSpacingMultiplier = a.getFloat(PickerStyleable.pickerview_wheelview_lineSpacingMultiplier, lineSpacingMultiplier);
            colorCenter = a.getColor(PickerStyleable.pickerview_wheelview_textColorCenter, colorCenter);
            colorOut = a.getColor(PickerStyleable.pickerview_wheelview_textColorOut, colorOut);
            textSize = a.getDimension(PickerStyleable.pickerview_wheelview_textSize, textSize);
            a.recycle();
        }
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        setTextSize(textSize);
        setTextColorOut(colorOut);
        setTextColorCenter(colorCenter);
        setDividerColor(colorDivider);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = executor.scheduleWithFixedDelay(new InertiaScrollTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    /**
     * Takes a plain list; the library's wheel is fed through an adapter.
     */
    public void setItems(List<String> items) {
        this.items = items;
        if (initPosition >= items.size()) {
            setCurrentItem(items.size() - 1);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    /**
     * The size is used as pixels; the library's setter multiplies its argument by screen density.
     */
    public void setTextSize(float px) {
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = Math.max(0, index);
        totalScrollY = 0;
        invalidate();
    }

    /**
     * Works the index out from the scroll offset on each call, while the library returns the row
     * it last drew as selected.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        float itemHeight = getItemHeight();
        int index = initPosition + (itemHeight > 0 ? Math.round(totalScrollY / itemHeight) : 0);
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return lineSpacingMultiplier * (fm.descent - fm.ascent);
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    public void smoothScroll(ACTION action) {
        cancelFuture();
        float itemHeight = getItemHeight();
        if (itemHeight <= 0) {
            return;
        }
        int offset = (int) (((totalScrollY % itemHeight) + itemHeight) % itemHeight);
        offset = offset > itemHeight / 2.0f ? (int) (itemHeight - offset) : -offset;
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * A quick tap only snaps to the nearest row; the library scrolls to the row that was tapped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += previousY - event.getRawY();
                previousY = event.getRawY();
                if (!isLoop) {
                    float itemHeight = getItemHeight();
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2.0f;
        int centerIndex = initPosition + (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - (float) Math.floor(totalScrollY / itemHeight) * itemHeight;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2.0f;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = centerIndex + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2.0f ? paintCenter : paintOuter;
            canvas.drawText(items.get(index), getWidth() / 2.0f, y + baseline, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2.0f, getWidth(), centerY - itemHeight / 2.0f, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2.0f, getWidth(), centerY + itemHeight / 2.0f, paintDivider);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        executor.shutdownNow();
    }
}
