package com.tornenia.android.common.ui.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reserves dividerSize below each item and draws a line there, using the theme listDivider
 * drawable, the paint colour, or both.
 */
public final class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private Paint dividerPaint;
    private int dividerSize = 1;
    private int orientation = LinearLayoutManager.VERTICAL;
    /**
     * When set, break ends the loop at the first index classed as header, footer or empty, so
     * later children get no line.
     */
    public ProxyRecycleViewAdapter proxyAdapter = null;

    /**
     * Loads the theme's listDivider. The public constructor also sets a paint, so when the theme
     * has a divider, both are drawn in the same rect with the paint on top.
     */
    private DividerItemDecoration2(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    public DividerItemDecoration2(Context context, int dividerSize, int dividerColor) {
        this(context);
        this.dividerSize = dividerSize;
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setColor(dividerColor);
        this.dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, whatever the orientation, gets a bottom offset of dividerSize.
        outRect.set(0, 0, 0, dividerSize);     //留出分隔空间
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            final int paddingLeft = parent.getPaddingLeft();
            // The line runs between the parent's paddings; with width 1080 and paddings of 16, it
            // spans 16 to 1064.
            final int paddingRight = parent.getMeasuredWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                //header view, footer view 底部不需要分隔线
                if (proxyAdapter != null && (proxyAdapter.isFooterPosition(i) || proxyAdapter.isHeaderPosition(i) || proxyAdapter.isEmptyPosition(i))) {
                    break;
                }

                //item view 间添加分隔线
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The line starts below the child's bottom margin; with bottom 200, margin 0 and
                // size 1, it covers 200 to 201.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;

                if (divider != null) {
                    divider.setBounds(paddingLeft, top, paddingRight, bottom);
                    divider.draw(canvas);
                }

                if (dividerPaint != null) {
                    canvas.drawRect(paddingLeft, top, paddingRight, bottom, dividerPaint);
                }
            }
        } else {
            final int paddingTop = parent.getPaddingTop();
            final int paddingBottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                //header view, footer view 底部不需要分隔线
                if (proxyAdapter != null && (proxyAdapter.isFooterPosition(i) || proxyAdapter.isHeaderPosition(i) || proxyAdapter.isEmptyPosition(i))) {
                    break;
                }
                //item view 间添加分隔线
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The same as the vertical case, with the line drawn to the right of the child's
                // right margin.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerSize;

                if (divider != null) {
                    divider.setBounds(left, paddingTop, right, paddingBottom);
                    divider.draw(canvas);
                }
                if (dividerPaint != null) {
                    canvas.drawRect(left, paddingTop, right, paddingBottom, dividerPaint);
                }
            }
        }
    }
}
