/*
 * Binds CabinetListActivity's views and click handlers for ButterKnife. The constructor finds the
 * tab bar, pager, back button and call text by id, requiring each one to exist and casting it to
 * its field type. It wires the back and call views to onClickBack and onClickCall through
 * DebouncingOnClickListener, which ignores rapid repeated clicks. The two clickable views are also
 * kept in fields of their own, so that unbind can remove their listeners after setting the
 * activity's fields to null.
 */
package com.tornenia.android.personal.cabinet;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.NoScrollViewPager;

public class CabinetListActivity_ViewBinding implements Unbinder {
  private CabinetListActivity target;

  private View iBtnBackView;

  private View tvCallView;

  @UiThread
  public CabinetListActivity_ViewBinding(final CabinetListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    View view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'onClickCall'");
    target.tvCall = Utils.castView(view, R.id.tvCall, "field 'tvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall();
      }
    });
  }

  @Override
  public void unbind() {
    CabinetListActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.iBtnBack = null;
    target.tvCall = null;

    // The anonymous listeners refer to the activity, so removing them stops these views from
    // holding on to it after unbinding.
    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
