/*
 * Assigns CommonFragmentActivity's mViewPager field from the R.id.mViewPager view under the given
 * source, and nulls it again on unbind. The constructor throws if that view is missing or is not a
 * NoScrollViewPager.
 */
package com.tornenia.android.userability;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.NoScrollViewPager;

public class CommonFragmentActivity_ViewBinding implements Unbinder {
  private CommonFragmentActivity target;

  @UiThread
  public CommonFragmentActivity_ViewBinding(CommonFragmentActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    CommonFragmentActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
