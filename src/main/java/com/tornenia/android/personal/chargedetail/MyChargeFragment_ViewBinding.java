/*
 * Links MyChargeFragment to its layout. The constructor finds the list, the empty-message layout
 * and the charge text view in the given root view and stores them in the fragment's fields. It
 * also routes taps on the charge view to onClickCharge. unbind clears those fields and the click
 * listener, and works once; a second call throws IllegalStateException.
 */
package com.tornenia.android.personal.chargedetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class MyChargeFragment_ViewBinding implements Unbinder {
  private MyChargeFragment target;

  private View chargeView;

  @UiThread
  public MyChargeFragment_ViewBinding(final MyChargeFragment target, View source) {
    this.target = target;

    View view;
    target.myChargeListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.myChargeListView, "field 'myChargeListView'", ListView.class);
    target.llEmptyMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llEmptyMessage, "field 'llEmptyMessage'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onClickCharge'");
    target.tvCharge = butterknife.internal.Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    chargeView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // adds to the ten-second guard inside onClickCharge.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCharge();
      }
    });
  }

  @Override
  public void unbind() {
    MyChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.myChargeListView = null;
    target.llEmptyMessage = null;
    target.tvCharge = null;

    chargeView.setOnClickListener(null);
    chargeView = null;
  }
}
