package com.tornenia.android.personal.cabinet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.third.pageindicator.TabPageIndicator;

/**
 * Connects a CabinetAllListFragment to its tab indicator and pager. The constructor looks both
 * views up by id in the given root and stores them in the fragment's fields, and unbind clears
 * them again.
 */
public class CabinetAllListFragment_ViewBinding implements Unbinder {
  private CabinetAllListFragment target;

  @UiThread
  public CabinetAllListFragment_ViewBinding(CabinetAllListFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has a different type.
    target.tabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tabPageIndicator, "field 'tabPageIndicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CabinetAllListFragment target = this.target;
    // A second call to unbind fails here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPageIndicator = null;
    target.mViewPager = null;
  }
}
