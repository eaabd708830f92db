/*
 * Takes a row list's report that refresh is enabled or disabled and stores it in the adapter's
 * shared refreshEnabled flag, so the latest report from any row wins.
 */
package com.tornenia.android.homepage;

import com.tornenia.android.common.ui.recycleview.RecycleViewRefreshListener;

final class RowRefreshListener implements RecycleViewRefreshListener {
  final HomePageV2Adapter adapter;

  RowRefreshListener(HomePageV2Adapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void setRefreshEnabled(boolean enabled) {
    adapter.refreshEnabled = enabled;
  }
}
