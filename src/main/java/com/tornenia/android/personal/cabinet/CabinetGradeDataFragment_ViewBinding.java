/*
 * Binds the fragment's grid and pull-to-refresh frame for ButterKnife: the constructor finds both
 * views by id in source, casts them to the field types and stores them on the target, and unbind
 * sets those fields back to null. Both lookups are required ones, so a layout lacking either id
 * fails during binding instead of leaving a field null.
 */
package com.tornenia.android.personal.cabinet;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CabinetGradeDataFragment_ViewBinding implements Unbinder {
  private CabinetGradeDataFragment target;

  @UiThread
  public CabinetGradeDataFragment_ViewBinding(CabinetGradeDataFragment target, View source) {
    this.target = target;

    target.gvGradeData = Utils.findRequiredViewAsType(source, R.id.gvGradeData, "field 'gvGradeData'", GridViewWithHeaderAndFooter.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    CabinetGradeDataFragment target = this.target;
    // A second unbind throws because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvGradeData = null;
    target.mPtrFrame = null;
  }
}
