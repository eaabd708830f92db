/*
 * Connects MyBookListActivity's annotated fields and click handlers to views found under a source
 * view, and undoes that in unbind. The constructor assigns every field and attaches two click
 * listeners. unbind nulls the fields and detaches the listeners, and it may run only once.
 */
package com.tornenia.android.personal.mbook;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class MyBookListActivity_ViewBinding implements Unbinder {
  private MyBookListActivity target;

  private View feeDetailView;

  private View backView;

  @UiThread
  public MyBookListActivity_ViewBinding(final MyBookListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout or the view has another type.
    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    // The view is kept so unbind can remove its listener later.
    backView = view;
    // The debouncing listener drops taps that arrive before it is re-enabled on the main thread,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvFeeDetail, "field 'tvFeeDetail' and method 'onClickFeeDetail'");
    target.tvFeeDetail = butterknife.internal.Utils.castView(view, R.id.tvFeeDetail, "field 'tvFeeDetail'", TextView.class);
    feeDetailView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickFeeDetail();
      }
    });
  }

  @Override
  public void unbind() {
    MyBookListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.tvTitle = null;
    target.iBtnBack = null;
    target.tvFeeDetail = null;

    // Detaching the listeners drops the anonymous classes that hold target.
    backView.setOnClickListener(null);
    backView = null;
    feeDetailView.setOnClickListener(null);
    feeDetailView = null;
  }
}
