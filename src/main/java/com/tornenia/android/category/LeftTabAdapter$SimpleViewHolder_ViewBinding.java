/*
 * Fills and clears the view fields of a LeftTabAdapter.SimpleViewHolder. The constructor looks up
 * tvTitle, rvItem and greenLine by id in the row view, and the lookup fails if a view is missing
 * or has the wrong type. unbind sets the three fields back to null.
 */
package com.tornenia.android.category;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class LeftTabAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private LeftTabAdapter.SimpleViewHolder target;

  @UiThread
  public LeftTabAdapter$SimpleViewHolder_ViewBinding(LeftTabAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RelativeLayout.class);
    target.greenLine = Utils.findRequiredView(source, R.id.greenLine, "field 'greenLine'");
  }

  @Override
  public void unbind() {
    LeftTabAdapter.SimpleViewHolder target = this.target;
    // A second unbind throws, because the target was released by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvItem = null;
    target.greenLine = null;
  }
}
