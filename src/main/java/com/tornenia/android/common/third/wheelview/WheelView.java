/*
 * Keeps the wheel's position as a current item plus a pixel offset. Touch drags and flingStep
 * frames both go through moveItems, which turns whole rows of offset into item changes and tells
 * the changing listeners. On release, or when the fling runs out, settle drops the offset and
 * tells the selected listeners. The row height comes from onMeasure when the height is exact,
 * otherwise from measuring one adapter item; onDraw draws the adapter's own views row by row
 * around the middle.
 */
package com.tornenia.android.common.third.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.tornenia.android.common.third.wheelview.adapter.BaseWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's item views; the middle row holds the current item. A drag or
 * fling moves the items, telling the changing listeners each time the middle item changes; when
 * the wheel stops it settles on the middle item and tells the selected listeners.
 */
public class WheelView extends View {
    private BaseWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    // how far the items are drawn from their rows, kept within half an item
    private int scrollOffset = 0;
    /**
     * Zero means unknown; getItemHeight then measures it from an item.
     */
    private int itemHeight = 0;
    private float lastTouchY;
    /**
     * The scroller's last y, so each frame moves the items only by the difference.
     */
    private int lastScrollerY;
    /**
     * True while a fling runs, so lifting the finger leaves settling to flingStep.
     */
    private boolean flinging = false;
    private final List<OnWheelSelectedListener> selectedListeners = new ArrayList<OnWheelSelectedListener>();
    private final List<OnWheelChangingListener> changingListeners = new ArrayList<OnWheelChangingListener>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();

    /**
     * Runs each animation frame, moving the items by the scroller's progress until the scroller
     * finishes.
     */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                moveItems(y - lastScrollerY);
                lastScrollerY = y;
            }
            if (scroller.isFinished()) {
                flinging = false;
                settle();
            } else {
                postOnAnimation(this);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollerY = 0;
                // Starts at 0 with almost unbounded limits, so only friction ends the fling;
                // moveItems keeps the items between the first and the last.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                flinging = true;
                postOnAnimation(flingStep);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(BaseWheelTextAdapter adapter) {
        this.adapter = adapter;
        // Cleared so the next getItemHeight measures the new adapter's item.
        itemHeight = 0;
        scrollOffset = 0;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Keeps the current item inside the new adapter; an empty one gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        // Jumps without animation; selected listeners hear only of a real change.
        scrollOffset = 0;
        invalidate();
        if (index != currentItem) {
            currentItem = index;
            for (OnWheelSelectedListener listener : new ArrayList<OnWheelSelectedListener>(selectedListeners)) {
                listener.onSelected(this);
            }
        }
    }

    public void addSelectedListener(OnWheelSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public void addChangingListener(OnWheelChangingListener listener) {
        changingListeners.add(listener);
    }

    private int getItemHeight() {
        if (itemHeight == 0 && adapter != null && adapter.getItemsCount() > 0) {
            View item = adapter.getItem(currentItem, null, null);
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The row is half again the item's own height: a 40 px item gives 60 px rows.
            itemHeight = item.getMeasuredHeight() * 3 / 2;
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // An exact height is split evenly: 300 px over 5 rows gives 60 px each.
            itemHeight = height / Math.max(1, visibleItems);
        } else {
            height = getItemHeight() * visibleItems;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Moves the items by dy pixels (down is positive); the middle item changes each time they
     * pass half a row. The first and last items stop the wheel.
     */
    private void moveItems(int dy) {
        int height = getItemHeight();
        if (adapter == null || height == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        scrollOffset += dy;
        // Each half row of offset counts as one row: a row of 60, item 4 and offset 100 give
        // round(1.67) = 2 rows, so item 2 with offset 100 - 120 = -20.
        int newItem = currentItem - Math.round((float) scrollOffset / height);
        if (newItem <= 0) {
            newItem = 0;
        } else if (newItem >= count - 1) {
            newItem = Math.max(0, count - 1);
        }
        scrollOffset -= (currentItem - newItem) * height;
        // Past the first item downward or the last item upward, the leftover offset is dropped, so
        // the ends stop the wheel.
        if ((newItem == 0 && scrollOffset > 0) || (newItem == count - 1 && scrollOffset < 0)) {
            scrollOffset = 0;
        }
        if (newItem != currentItem) {
            currentItem = newItem;
            // A copy, so a listener may add listeners while being told.
            for (OnWheelChangingListener listener : new ArrayList<OnWheelChangingListener>(changingListeners)) {
                listener.onChanging(this);
            }
        }
        invalidate();
    }

    private void settle() {
        // Listeners are told even if the item did not change.
        scrollOffset = 0;
        invalidate();
        for (OnWheelSelectedListener listener : new ArrayList<OnWheelSelectedListener>(selectedListeners)) {
            listener.onSelected(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed, so a disabled wheel passes no touches on.
        if (!isEnabled() || adapter == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling where it is.
                scroller.forceFinished(true);
                removeCallbacks(flingStep);
                flinging = false;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getY() - lastTouchY);
                if (dy != 0) {
                    // Adds only the whole pixels used rather than taking the new y, so fractions
                    // carry over to the next move.
                    lastTouchY += dy;
                    moveItems(dy);
                }
                break;
        }
        // The detector sees every event and may start a fling when the finger lifts.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            settle();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getItemHeight();
        if (adapter == null || height == 0) {
            return;
        }
        int middleTop = (getHeight() - height) / 2;
        // One extra row on each side draws rows partly scrolled into view: 5 visible rows draw
        // offsets -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            // The adapter hands out its own views; each is sized to a row here before being drawn
            // in its place.
            View item = adapter.getItem(index, null, null);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), height);
            canvas.save();
            canvas.translate(0, middleTop + i * height + scrollOffset);
            item.draw(canvas);
            canvas.restore();
        }
        // Lines mark the middle row's top and bottom.
        canvas.drawLine(0, middleTop, getWidth(), middleTop, linePaint);
        canvas.drawLine(0, middleTop + height, getWidth(), middleTop + height, linePaint);
    }
}
