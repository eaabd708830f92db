/*
 * Fills the six view fields of a mission row holder from its inflated row layout and clears them
 * again in unbind. Each lookup fails at once if the id is missing or the view has a different
 * type.
 */
package com.tornenia.android.personal.mission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MissionPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MissionPageAdapter.ViewHolder target;

  @UiThread
  public MissionPageAdapter$ViewHolder_ViewBinding(MissionPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description only names the field in the error message; it plays no part in
    // selecting the view.
    target.rlMissionItem = Utils.findRequiredViewAsType(source, R.id.rlMissionItem, "field \'rlMissionItem\'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field \'tvName\'", TextView.class);
    target.ivEnergyLogo = Utils.findRequiredViewAsType(source, R.id.ivEnergyLogo, "field \'ivEnergyLogo\'", ImageView.class);
    target.tvAddEnergy = Utils.findRequiredViewAsType(source, R.id.tvAddEnergy, "field \'tvAddEnergy\'", TextView.class);
    target.tvMissionDesc = Utils.findRequiredViewAsType(source, R.id.tvMissionDesc, "field \'tvMissionDesc\'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tvOperation, "field \'tvOperation\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionPageAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time, so a row holder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMissionItem = null;
    target.tvName = null;
    target.ivEnergyLogo = null;
    target.tvAddEnergy = null;
    target.tvMissionDesc = null;
    target.tvOperation = null;
  }
}
