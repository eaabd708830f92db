package com.tornenia.android.common.third.scrollablelayoutlib.helper;

import android.view.View;

/**
 * Tells whether the current page's scrolling view is at its top.
 */
public class ScrollableHelper {
    public ScrollableContainer container;

    public boolean isTop() {
        View view = container == null ? null : container.getContentView();
        return view == null || !view.canScrollVertically(-1);
    }
}
