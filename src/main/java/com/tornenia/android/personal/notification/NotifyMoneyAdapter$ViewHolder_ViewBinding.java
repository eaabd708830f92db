package com.tornenia.android.personal.notification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

/**
 * Looks up the four text views of a trade row by id in the inflated item view.
 */
public class NotifyMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyMoneyAdapter.ViewHolder target;

  @UiThread
  public NotifyMoneyAdapter$ViewHolder_ViewBinding(NotifyMoneyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = butterknife.a.b.a(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoney = butterknife.a.b.a(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTradeTime = butterknife.a.b.a(source, R.id.tvTradeTime, "field 'tvTradeTime'", TextView.class);
    target.tvTradeType = butterknife.a.b.a(source, R.id.tvTradeType, "field 'tvTradeType'", TextView.class);
  }
}
