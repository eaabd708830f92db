/*
 * Binds CabinetMonthDataFragment's grid field to gvMonthData in the given root view, failing at
 * bind time if that id is missing or is not a GridViewWithHeaderAndFooter. unbind clears the
 * field.
 */
package com.tornenia.android.personal.cabinet;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class CabinetMonthDataFragment_ViewBinding implements Unbinder {
  private CabinetMonthDataFragment target;

  @UiThread
  public CabinetMonthDataFragment_ViewBinding(CabinetMonthDataFragment target, View source) {
    this.target = target;

    target.gvMonthData = Utils
        .findRequiredViewAsType(source, R.id.gvMonthData, "field 'gvMonthData'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  public void unbind() {
    CabinetMonthDataFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMonthData = null;
  }
}
