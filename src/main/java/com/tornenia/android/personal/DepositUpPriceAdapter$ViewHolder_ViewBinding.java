/*
 * Fills the two views of a price cell's ViewHolder from the inflated item view and fails if either
 * id is missing or has the wrong type. unbind clears both fields again.
 */
package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class DepositUpPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DepositUpPriceAdapter.ViewHolder target;

  @UiThread
  public DepositUpPriceAdapter$ViewHolder_ViewBinding(DepositUpPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tvDepositPrice, "field 'tvDepositPrice'", TextView.class);
    target.llDepositPriceItem = Utils.findRequiredViewAsType(source, R.id.llDepositPriceItem, "field 'llDepositPriceItem'", LinearLayout.class);
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because target is set to null on
   * the first call.
   */
  @Override
  public void unbind() {
    DepositUpPriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositPrice = null;
    target.llDepositPriceItem = null;
  }
}
