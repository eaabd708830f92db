/*
 * Callback through which HorizontalRecyclerView switches refreshing off while it handles a
 * horizontal gesture and back on afterwards.
 */
package com.tornenia.android.common.ui.recycleview;

public interface RecycleViewRefreshListener {
    void setRefreshEnabled(boolean enabled);
}
