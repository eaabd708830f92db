/*
 * Binds the four TextViews of a NotifyMoneyAdapter row holder (time, amount, trade time and trade
 * type) from the inflated row, and nulls them on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.tornenia.android.personal.notification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class NotifyMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyMoneyAdapter.ViewHolder target;

  @UiThread
  public NotifyMoneyAdapter$ViewHolder_ViewBinding(NotifyMoneyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws at bind time if the row layout lacks the id or the view is not a
    // TextView.
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTradeTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTradeTime, "field 'tvTradeTime'", TextView.class);
    target.tvTradeType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTradeType, "field 'tvTradeType'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyMoneyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvMoney = null;
    target.tvTradeTime = null;
    target.tvTradeType = null;
  }
}
