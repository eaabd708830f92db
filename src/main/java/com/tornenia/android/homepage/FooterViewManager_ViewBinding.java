/*
 * Binds the footer manager's progress bar and tip text fields to their views in the source,
 * failing if either is missing or has another type. unbind nulls both fields once and throws if
 * the bindings were already cleared.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class FooterViewManager_ViewBinding implements Unbinder {
  private FooterViewManager target;

  @UiThread
  public FooterViewManager_ViewBinding(FooterViewManager target, View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvShowLoadMoreTip = Utils.findRequiredViewAsType(source, R.id.tvShowLoadMoreTip, "field 'tvShowLoadMoreTip'", TextView.class);
  }

  @Override
  public void unbind() {
    FooterViewManager target = this.target;
    // A null target means the fields were already cleared, so a second call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.tvShowLoadMoreTip = null;
  }
}
