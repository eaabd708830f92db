/*
 * ButterKnife binding that fills the six TextView fields of a MyChargeAdapter.ViewHolder from a
 * row view, then clears them on unbind. The constructor runs once per bind, and unbind may run
 * only once after it.
 */
package com.tornenia.android.personal.chargedetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MyChargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyChargeAdapter.ViewHolder target;

  @UiThread public MyChargeAdapter$ViewHolder_ViewBinding(MyChargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row layout or the view found there is not a TextView.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tvBonus, "field 'tvBonus'", TextView.class);
    target.tvDiv = Utils.findRequiredViewAsType(source, R.id.tvDiv, "field 'tvDiv'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
  }

  @Override public void unbind() {
    MyChargeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvOrderPrice = null;
    target.tvBonus = null;
    target.tvDiv = null;
    target.tvPayType = null;
  }
}
