/*
 * Connects MyMathListFragment to its inflated views. The constructor looks up the title, the list
 * and the pull-to-refresh frame by id, and sends back-button clicks to onClickBack; unbind
 * reverses all of this.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyMathListFragment_ViewBinding implements Unbinder {
  private MyMathListFragment target;

  private View viewBack;

  @UiThread
  public MyMathListFragment_ViewBinding(final MyMathListFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lvMyMath = Utils.findRequiredViewAsType(source, R.id.lvMyMathList, "field 'lvMyMath'", ListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    // The back button is only a click target, not a field, so its view is kept here for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyMathListFragment target = this.target;
    // Reading and then nulling target makes a second unbind throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvMyMath = null;
    target.mPtrFrame = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
