/*
 * Connects the activity's pager field to its view. The constructor finds R.id.mViewPager in the
 * source view, checks that it is a NoScrollViewPager and stores it on the target. unbind clears
 * that field and drops the target reference.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.CallSuper;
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

    // Fails with a message naming the field if the id is absent or the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFragmentActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
