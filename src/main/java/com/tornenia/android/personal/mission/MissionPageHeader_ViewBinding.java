/*
 * Binds the header's energy text view from its inflated layout, failing if the id is missing or
 * the view is not a TextView. unbind nulls the field, and a second call throws because target was
 * already cleared.
 */
package com.tornenia.android.personal.mission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MissionPageHeader_ViewBinding implements Unbinder {
  private MissionPageHeader target;

  @UiThread
  public MissionPageHeader_ViewBinding(MissionPageHeader target, View source) {
    this.target = target;

    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tvEnergyValue, "field \'tvEnergyValue\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionPageHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnergyValue = null;
  }
}
