/*
 * Lays out RecyclerView items left to right in rows, starting a new row whenever the next item
 * would overflow the width inside the padding, and scrolls the result vertically. onLayoutChildren
 * rebuilds everything on each pass: it measures every item, records its frame in childRects and
 * collects items into FlowRow objects, with commitRow closing each row and centering shorter items
 * in it. layoutRowsOnScreen then attaches every item and places it at its frame shifted up by
 * scrollOffset, and scrollVerticallyBy moves that offset within totalHeight before calling it
 * again.
 */
package com.common.witget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public int width;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int innerWidth;
    public final FlowLayoutManager self=this;
    /**
     * Pixels scrolled from the top; scrollVerticallyBy keeps it between 0 and totalHeight minus
     * the viewport height.
     */
    public int scrollOffset = 0;
    /**
     * Sum of committed row heights, raised to at least the viewport height at the end of each
     * layout pass.
     */
    public int totalHeight = 0;

    /**
     * One row of items; top and height are in content coordinates, before scrollOffset is
     * subtracted, and height is the tallest item's decorated height.
     */
    public class FlowRow {
        public float top;
        public float height;
        public List<FlowItem> items = new ArrayList<FlowItem>();
    }

    public class FlowItem {
        public int height;
        public View view;
        public Rect rect;
        public FlowItem(int h, View v, Rect r) {
            height=h;
            view=v;
            rect=r;
        };
    }

    /**
     * Row being filled during onLayoutChildren; commitRow appends it to rows and replaces it with
     * a fresh one.
     */
    public FlowRow currentRow = new FlowRow();
    public List<FlowRow> rows= new ArrayList<FlowRow>();
    /**
     * Frame of each item keyed by adapter position, in content coordinates; cleared at the start
     * of every layout pass.
     */
    public SparseArray<Rect> childRects= new SparseArray<Rect>();


    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    // Vertically centers the items of the current row and stores the row
    public final void commitRow()
    {
        List<FlowItem> items=currentRow.items;
        for(int i=0;i<items.size();i++)
        {
            FlowItem item=items.get(i);
            View view=item.view;
            int position = getPosition(view);
            // An item moves only if its top lies above the centered position, so the tallest item
            // stays put. Example: row top 100, row height 60, item height 20 gives a target top of
            // 100 + (60 - 20) / 2 = 120, so the frame becomes 120..140 with left and right
            // unchanged.
            if(childRects.get(position).top <    (currentRow.top+((currentRow.height-items.get(i).height)/2))) {
                Rect frame = childRects.get(position);
                if (null == frame) { frame = new Rect(); }
                frame.set(childRects.get(position).left,
                        (int) (currentRow.top + (currentRow.height - items.get(i).height) / 2),
                        childRects.get(position).right,
                        (int) (currentRow.top + (currentRow.height - items.get(i).height) / 2 + getDecoratedMeasuredHeight(view)));
                childRects.put(position, frame);
                item.rect = frame;
                items.set(i, item);
            }
        }
        currentRow.items=items;
        // The row is stored and a new empty one started, so later items never join a committed
        // row.
        rows.add(currentRow);
        currentRow=new FlowRow();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // All layout state is reset so each pass rebuilds rows and frames from scratch;
            // nothing from the previous pass is reused.
            totalHeight = 0;
            int top = paddingTop;
            currentRow = new FlowRow();
            rows.clear();
            childRects.clear();
            removeAllViews();
            if (getItemCount() == 0) {
                detachAndScrapAttachedViews(recycler);
                scrollOffset = 0;
                return;
            }
            // A pre-layout pass with no attached children stops here, leaving rows and frames
            // empty.
            if (getChildCount() == 0 && state.isPreLayout()) {
                return;
            }
            detachAndScrapAttachedViews(recycler);
            // Width and padding are read only when no child is attached; innerWidth is the space
            // that rows wrap within.
            if (getChildCount() == 0) {
                width = getWidth();
                getHeight();
                paddingLeft = getPaddingLeft();
                paddingRight = getPaddingRight();
                paddingTop = getPaddingTop();
                innerWidth = width - paddingLeft - paddingRight;
            }
            int totalWidth = 0;
            int maxh = 0, w = 0;
            for (int index = 0; index < getItemCount(); index++) {
                final View child = recycler.getViewForPosition(index);
                // GONE items take no space and belong to no row. A GONE last item still commits
                // the final row.
                if (View.GONE == child.getVisibility()) {
                    if (index == getItemCount() - 1) {
                        commitRow();
                        totalHeight += maxh;
                    }
                    continue;
                }
                measureChildWithMargins(child, 0, 0);
                int width_ = getDecoratedMeasuredWidth(child);
                int height_ = getDecoratedMeasuredHeight(child);
                // Example with innerWidth 300 and items 120 wide: the first goes at left 0, the
                // second at 120 (used width 240), and the third would reach 360, so it takes the
                // else branch and starts a new row.
                if (totalWidth + width_ <= innerWidth) {
                    w = totalWidth;
                    totalWidth += width_;
                    int left = w + paddingLeft;
                    Rect frame = childRects.get(index);
                    if (null == frame) { frame = new Rect(); }
                    frame.set(left, top, left + width_, top + height_);
                    childRects.put(index, frame);
                    maxh = Math.max(maxh, height_);
                    FlowItem item = new FlowItem(height_, child, frame);
                    currentRow.items.add(item);
                    currentRow.top = top;
                    currentRow.height = maxh;
                } else {
                    // The finished row is committed first, then top drops by that row's tallest
                    // height and the new item opens the next row at the left padding. An item
                    // wider than innerWidth also lands here and gets a row to itself at full
                    // width.
                    w = 0;
                    totalWidth = w + width_;
                    commitRow();
                    top = top + maxh;
                    totalHeight += maxh;
                    maxh = height_;
                    int left = w + paddingLeft;
                    Rect frame = childRects.get(index);
                    if (null == frame) { frame = new Rect(); }
                    frame.set(left, top, left + width_, top + height_);
                    childRects.put(index, frame);
                    FlowItem item = new FlowItem(height_, child, frame);
                    currentRow.items.add(item);
                    currentRow.top = top;
                    currentRow.height = maxh;
                }
                // The last item closes the final row, since no later item will trigger a wrap.
                if (index == getItemCount() - 1) {
                    commitRow();
                    totalHeight += maxh;
                }
            }
            // Keeping totalHeight at least the viewport height stops the scroll limit totalHeight
            // minus viewport from going negative.
            totalHeight = Math.max(totalHeight, getViewportHeight());
            layoutRowsOnScreen(state);
        }catch (Exception e)
        {
            // Any exception is printed and swallowed, so the layout pass ends silently where it
            // failed.
            e.printStackTrace();
        }
    }

    /**
     * Attaches every item of every row, whatever its position, and places it at its stored frame
     * shifted up by scrollOffset; a frame top of 120 with scrollOffset 50 is laid out at 70.
     * Skipped during pre-layout and when there are no items.
     */
    public final void layoutRowsOnScreen(RecyclerView.State state) {
        if (state.isPreLayout() || getItemCount() == 0) return;
        int startx = getPaddingLeft();
        int starty = getPaddingTop() + scrollOffset;
        int endx = getWidth() - getPaddingRight();
        int endy = getHeight() - getPaddingBottom() + scrollOffset;

        Rect area = new Rect(startx, starty, endx, endy);
        for (int ri = 0; ri < rows.size(); ri++) {
            FlowRow row = rows.get(ri);
            List<FlowItem> items = row.items;
            for (int i = 0; i < items.size(); i++) {
                View child =items.get(i). view;
                measureChildWithMargins(child, 0, 0);
                addView(child);
                Rect frame=items.get(i).rect;
                layoutDecoratedWithMargins(child, frame.left, frame.top - scrollOffset, frame.right, frame.bottom - scrollOffset);
            }
        }
    }

    /**
     * Wrap-content params let measureChildWithMargins size each item to its content, which the row
     * wrapping depends on.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Clamps dy so scrollOffset stays in range and returns the amount actually used. Example:
     * totalHeight 1000, viewport 600, offset 380 and dy 50 would give 430, above the limit 400, so
     * dy becomes 20 and the offset ends at 400.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if(dy + scrollOffset < 0) {
            dy = -scrollOffset; }
        else if(dy + scrollOffset > totalHeight - getViewportHeight()) {
            dy = totalHeight - getViewportHeight() - scrollOffset; }
        scrollOffset += dy;
        // Attached children are shifted first, then layoutRowsOnScreen places every item again
        // from its frame and the new offset.
        offsetChildrenVertical(-dy);
        layoutRowsOnScreen(state);
        return dy;
    }

    /**
     * Height available for content: the view height minus top and bottom padding.
     */
    public final int getViewportHeight() {
        return self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
    }

}
