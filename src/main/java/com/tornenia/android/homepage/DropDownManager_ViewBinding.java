/*
 * Binds the manager's vDivider field to the required divider view in the source. unbind clears the
 * field once and throws if the bindings were already cleared.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class DropDownManager_ViewBinding implements Unbinder {
  private DropDownManager target;

  @UiThread
  public DropDownManager_ViewBinding(DropDownManager target, View source) {
    this.target = target;

    // A plain View lookup with no cast, because the field is declared as View.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    DropDownManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
  }
}
