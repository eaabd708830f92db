/*
 * Connects PKHomePageHeader to its header layout. The constructor fills the four view fields and
 * sends clicks on the rules image, the score image and the energy area to onClickRules,
 * onClickScore and onClickEnergy. The energy area has a listener but no field, so its view is kept
 * here only for unbind. unbind may run once; it nulls the fields and removes all three listeners.
 */
package com.tornenia.android.readingtest.pk;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class PKHomePageHeader_ViewBinding implements Unbinder {
  private PKHomePageHeader target;

  private View rulesView;

  private View scoreView;

  private View energyView;

  @UiThread
  public PKHomePageHeader_ViewBinding(final PKHomePageHeader target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the inflated header, so the layout must contain
    // all five ids.
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tvEnergyValue, "field 'tvEnergyValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPKRules, "field 'ivPKRules' and method 'onClickRules'");
    target.ivPKRules = Utils.castView(view, R.id.ivPKRules, "field 'ivPKRules'", ImageView.class);
    rulesView = view;
    // The debounced listeners drop repeat clicks until the next frame, so a double tap opens only
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRules();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMyScore, "field 'ivMyScore' and method 'onClickScore'");
    target.ivMyScore = Utils.castView(view, R.id.ivMyScore, "field 'ivMyScore'", ImageView.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScore();
      }
    });
    target.ivPKLogo = Utils.findRequiredViewAsType(source, R.id.ivPKLogo, "field 'ivPKLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlEnergy, "method 'onClickEnergy'");
    energyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnergy();
      }
    });
  }

  @Override
  public void unbind() {
    PKHomePageHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above rather than touch views that
    // are already cleared.
    this.target = null;

    target.tvEnergyValue = null;
    target.ivPKRules = null;
    target.ivMyScore = null;
    target.ivPKLogo = null;

    rulesView.setOnClickListener(null);
    rulesView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    energyView.setOnClickListener(null);
    energyView = null;
  }
}
