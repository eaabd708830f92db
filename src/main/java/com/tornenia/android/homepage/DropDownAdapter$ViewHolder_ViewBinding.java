/*
 * Binds the drop-down row holder's tvValue field to the TextView in the row view. unbind nulls
 * that field once and throws if the bindings were already cleared.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class DropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DropDownAdapter.ViewHolder target;

  @UiThread
  public DropDownAdapter$ViewHolder_ViewBinding(DropDownAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    DropDownAdapter.ViewHolder target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind is reported
    // instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
  }
}
