package com.tornenia.android.homepage;

import com.tornenia.android.common.ui.recycleview.RecycleViewRefreshListener;

/**
 * Passes a row's horizontal-list refresh state up to the outer adapter's refreshEnabled flag.
 */
final class HomePageV2Adapter$1 implements RecycleViewRefreshListener {
  final HomePageV2Adapter adapter;

  HomePageV2Adapter$1(HomePageV2Adapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void setRefreshEnabled(boolean enabled) {
    adapter.refreshEnabled = enabled;
  }
}
