/*
 * Connects RefundDepositSuccessActivity to its views. The back button and OK are found, stored in
 * the activity's fields and given click listeners that call onClickBack and onClickOK, while the
 * title and price views are plain field lookups. unbind reverses all of it.
 */
package com.tornenia.android.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class RefundDepositSuccessActivity_ViewBinding implements Unbinder {
  private RefundDepositSuccessActivity target;

  private View backView;
  private View okView;

  /**
   * Must be constructed on the main thread. If any of the four ids is missing from source, its
   * lookup throws at bind time.
   */
  @UiThread
  public RefundDepositSuccessActivity_ViewBinding(final RefundDepositSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onClickOK'");
    target.tvOK = butterknife.internal.Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    okView = view;
    okView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickOK();
      }
    });
    target.tvDepositPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDepositPrice, "field 'tvDepositPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDepositSuccessActivity target = this.target;
    // A second unbind throws because target is already null. Removing the listeners stops the
    // views from holding the activity through the anonymous listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.tvOK = null;
    target.tvDepositPrice = null;

    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
