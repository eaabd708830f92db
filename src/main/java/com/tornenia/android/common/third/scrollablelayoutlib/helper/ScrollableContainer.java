package com.tornenia.android.common.third.scrollablelayoutlib.helper;

import android.view.View;

/**
 * A page whose scrolling view a ScrollableLayout watches.
 */
public interface ScrollableContainer {
    View getContentView();
}
