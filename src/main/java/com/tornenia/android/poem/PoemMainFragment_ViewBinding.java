/*
 * Binds PoemMainFragment's tab layout, pager, scrollable layout, refresh frame and search
 * background from the inflated layout, and wires the back button and the search field to
 * onClickBack and onClickSearch. Each required lookup throws when its id is missing, naming the
 * quoted field or method in the message. unbind undoes all of this once.
 */
package com.tornenia.android.poem;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.third.scrollablelayoutlib.ScrollableLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PoemMainFragment_ViewBinding implements Unbinder {
  private PoemMainFragment target;

  /**
   * Kept so unbind can remove the click listener set below.
   */
  private View backView;

  private View searchView;

  @UiThread
  public PoemMainFragment_ViewBinding(final PoemMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.ivSearchBg = Utils.findRequiredViewAsType(source, R.id.ivSearchBg, "field 'ivSearchBg'", ImageView.class);
    backView = Utils.findRequiredView(source, R.id.iBtnBack, "method 'onClickBack'");
    // DebouncingOnClickListener drops clicks that come in quick succession after one it has
    // accepted, so a fast double tap runs onClickBack once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    searchView = Utils.findRequiredView(source, R.id.etSearchInput, "method 'onClickSearch'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PoemMainFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
    target.scrollableLayout = null;
    target.mPtrFrame = null;
    target.ivSearchBg = null;

    // Removing the listeners drops the references to target that the anonymous listeners hold.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
