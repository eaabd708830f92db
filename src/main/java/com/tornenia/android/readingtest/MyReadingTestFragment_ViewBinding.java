/*
 * Connects the view fields of MyReadingTestFragment to views in an inflated layout and wires the
 * back button to onClickBtnBack. unbind undoes both, so the fragment no longer holds the views.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyReadingTestFragment_ViewBinding implements Unbinder {
  private MyReadingTestFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backButton;

  @UiThread
  public MyReadingTestFragment_ViewBinding(final MyReadingTestFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or the view has another type, so the
    // layout must contain all four ids.
    target.mPtrFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.lvReadingTest = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lvReadingTest, "field 'lvReadingTest'", ListView.class);
    target.tvTitleName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "method 'onClickBtnBack'");
    backButton = view;
    // The debouncing listener drops clicks that follow one another too quickly, so rapid taps call
    // onClickBtnBack once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyReadingTestFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.lvReadingTest = null;
    target.tvTitleName = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
