/*
 * Binds PoemListFragment's rvPoemList to the view with id rvPoemList in the inflated layout;
 * unbind sets that field back to null.
 */
package com.tornenia.android.poem;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.recycleview.CommonRecycleView;

public class PoemListFragment_ViewBinding implements Unbinder {
  private PoemListFragment target;

  @UiThread
  public PoemListFragment_ViewBinding(PoemListFragment target, View source) {
    this.target = target;

    target.rvPoemList = Utils.findRequiredViewAsType(source, R.id.rvPoemList, "field 'rvPoemList'", CommonRecycleView.class);
  }

  @Override
  public void unbind() {
    PoemListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPoemList = null;
  }
}
