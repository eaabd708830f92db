/*
 * Implements the ButterKnife Unbinder that connects MainActivity's annotated fields and its click
 * handler to views in the inflated layout, and later clears them. The constructor looks up each
 * required view by id and type, and wires rlCenterTab to onClickCenterCircle through a debouncing
 * listener. unbind nulls the activity's view fields and removes that listener, and it may run only
 * once per binding.
 */
package com.tornenia.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.common.ui.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View centerTabView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.tvCenterTab = Utils.findRequiredViewAsType(source, R.id.tvCenterTab, "field 'tvCenterTab'", TextView.class);
    target.rlCenterTabText = Utils.findRequiredViewAsType(source, R.id.rlCenterTabText, "field 'rlCenterTabText'", RelativeLayout.class);
    target.ivCenterCircleTab = Utils.findRequiredViewAsType(source, R.id.ivCenterCircleTab, "field 'ivCenterCircleTab'", ImageView.class);
    target.ivMissionCircle = Utils.findRequiredViewAsType(source, R.id.ivMissionCircle, "field 'ivMissionCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlCenterTab, "method 'onClickCenterCircle'");
    centerTabView = view;
    // A debouncing listener ignores rapid repeat clicks, so a quick double tap does not open
    // CommonFragmentActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCenterCircle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.tvCenterTab = null;
    target.rlCenterTabText = null;
    target.ivCenterCircleTab = null;
    target.ivMissionCircle = null;

    centerTabView.setOnClickListener(null);
    centerTabView = null;
  }
}
