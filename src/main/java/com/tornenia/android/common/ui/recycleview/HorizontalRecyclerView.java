/*
 * Keeps gestures that are mostly horizontal from being taken over by an enclosing scrolling
 * parent, and tells an optional RecycleViewRefreshListener to turn refreshing off while this view
 * owns the gesture. On down, and on each move where horizontal travel plus 20 pixels exceeds
 * vertical travel since the down point, it forbids parent interception and disables refresh.
 * Otherwise, and on up or cancel, it lets the parent intercept again and re-enables refresh.
 */
package com.tornenia.android.common.ui.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecyclerView extends RecyclerView {
    /**
     * Raw screen coordinates of the last ACTION_DOWN; every move is measured from this point, not
     * from the previous move.
     */
    private float lastX, lastY;
    private RecycleViewRefreshListener refreshListener = null;

    /**
     * True when the parent may intercept; the same value is passed to the listener each time it
     * changes.
     */
    boolean interceptEnabled = true;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // The event is dispatched first, then the parent is told not to intercept the rest
                // of the gesture.
                boolean tempResult = super.dispatchTouchEvent(event);
                getParent().requestDisallowInterceptTouchEvent(true);
                interceptEnabled = false;
                if (refreshListener != null) {
                    refreshListener.setRefreshEnabled(interceptEnabled);
                }
                return tempResult;

            case MotionEvent.ACTION_MOVE:
                new StringBuilder("--x-- ").append(Math.abs(event.getRawX() - lastX));
                new StringBuilder("--y-- ").append(Math.abs(event.getRawY() - lastY));
                // Vertical travel must beat horizontal by more than 20 pixels to release the
                // gesture: dx 5, dy 20 gives 25 > 20 and stays here; dx 0, dy 25 gives 20 < 25 and
                // releases it.
                if (Math.abs(event.getRawX() - lastX) + 20 > Math.abs(event.getRawY() - lastY)) {
                    tempResult = super.dispatchTouchEvent(event);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    interceptEnabled = false;
                    if (refreshListener != null) {
                        refreshListener.setRefreshEnabled(interceptEnabled);
                    }
                    return tempResult;

                } else {
                    // This branch falls through to the normal dispatch at the end of the method.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    interceptEnabled = true;
                    if (refreshListener != null) {
                        refreshListener.setRefreshEnabled(interceptEnabled);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                interceptEnabled = true;
                if (refreshListener != null) {
                    refreshListener.setRefreshEnabled(interceptEnabled);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setRecycleViewRefreshListener(RecycleViewRefreshListener listener) {
        refreshListener = listener;
    }
}
