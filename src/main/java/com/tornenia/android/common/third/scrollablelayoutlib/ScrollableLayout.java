package com.tornenia.android.common.third.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.tornenia.android.common.third.scrollablelayoutlib.helper.ScrollableHelper;

/**
 * A vertical layout whose first child, the header, scrolls away before the content below it
 * scrolls. The layout is measured taller than its place by the header's height (maxY); a vertical
 * drag first moves the layout between minY and maxY, and moves it back down only while the
 * helper's list is at its top. What the layout moves, the list below does not see.
 */
public class ScrollableLayout extends LinearLayout {
    public boolean ptrEnabled = true;
    public int currentY;
    public int minY = 0;
    public int maxY = 0;
    public ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxY = header.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(minY, Math.min(y, maxY));
        super.scrollTo(x, y);
        currentY = y;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop
                        && Math.abs(y - downY) > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                    lastY = y;
                }
                if (dragging) {
                    int dy = (int) (lastY - y);
                    lastY = y;
                    // dy > 0: the finger goes up and the header scrolls away first
                    if ((dy > 0 && currentY < maxY) || (dy < 0 && currentY > minY && helper.isTop())) {
                        scrollBy(0, dy);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
