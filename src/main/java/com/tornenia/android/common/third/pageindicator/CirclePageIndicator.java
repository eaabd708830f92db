/*
 * Registers itself as the pager's page-change listener and keeps the filled dot as the pager
 * position modulo the page count. It passes every event on to the one listener set through
 * setOnPageChangeListener. setDataSize and setViewPager may come in either order, since each
 * recomputes the dot once both are known. Each dot takes four radii of width, so the measured
 * width grows with the page count.
 */
package com.tornenia.android.common.third.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per real page (setDataSize), the current one filled. A looping pager may
 * hold many laps of the pages: page p shows dot p % dataSize.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int dataSize = 0;
    private int currentPage = 0;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xFFFFFFFF);
        emptyPaint.setColor(0x80FFFFFF);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // This replaces any listener already on the pager, so others must listen through this
        // indicator.
        viewPager.setOnPageChangeListener(this);
        // Skipped while there are no pages, which would divide by zero.
        if (dataSize > 0) {
            currentPage = viewPager.getCurrentItem() % dataSize;
        }
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
        if (viewPager != null && dataSize > 0) {
            currentPage = viewPager.getCurrentItem() % dataSize;
        }
        // The width depends on the dot count, so layout is redone.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (dataSize > 0) {
            // With 3 pages, looping position 7 fills dot 1.
            currentPage = position % dataSize;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private float radius() {
        // Three density-independent pixels: 6 px at density 2.
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (radius() * 4 * dataSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page shows no dots, though its space is still measured.
        if (dataSize <= 1) {
            return;
        }
        float radius = radius();
        float step = radius * 4;
        // Centres the row: width 200 and radius 6 give a step of 24, so 5 dots span 120 and the
        // first centre is 40 + 12 = 52.
        float left = (getWidth() - step * dataSize) / 2 + step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < dataSize; i++) {
            canvas.drawCircle(left + i * step, y, radius, i == currentPage ? fillPaint : emptyPaint);
        }
    }
}
