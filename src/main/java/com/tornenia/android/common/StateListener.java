package com.tornenia.android.common;

/**
 * Told by BaseListFragment's loadHandler when loading state changes.
 */
public interface StateListener {
    void onVisibilityChanged(boolean visible);

    void onRefresh();
}
