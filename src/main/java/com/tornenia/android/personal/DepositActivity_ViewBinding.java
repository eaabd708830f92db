/*
 * Connects DepositActivity's views and click handlers to the inflated layout. The constructor
 * looks up each required view by id in source and stores it in the activity's fields. It attaches
 * a debouncing click listener to each of the four clickable views, which forwards to the matching
 * onClick method. Those four views are also kept here so unbind can detach their listeners. unbind
 * nulls every bound field and listener, and it can run only once.
 */
package com.tornenia.android.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollGridView;

public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private DepositActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same applies to the three view fields
   * below.
   */
  private View backView;

  private View aliPayView;

  private View weixinPayView;

  private View chargeView;

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from source, so the layout
    // must contain every bound id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before calling onClickBack.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without a click method use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay' and method 'onClickAliPay'");
    target.rlAliPay = butterknife.internal.Utils.castView(view, R.id.rlAliPay, "field 'rlAliPay'", RelativeLayout.class);
    aliPayView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAliPay();
      }
    });
    target.ivAliPaySelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivAliPaySelect, "field 'ivAliPaySelect'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlWeixinPay, "field 'rlWeixinPay' and method 'onClickWeixinPay'");
    target.rlWeixinPay = butterknife.internal.Utils.castView(view, R.id.rlWeixinPay, "field 'rlWeixinPay'", RelativeLayout.class);
    weixinPayView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeixinPay();
      }
    });
    target.ivWeixinPaySelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivWeixinPaySelect, "field 'ivWeixinPaySelect'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onClickCharge'");
    target.tvCharge = butterknife.internal.Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    chargeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCharge();
      }
    });
    target.gvDepositPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gvDepositPrice, "field 'gvDepositPrice'", ScrollGridView.class);
    target.tvWaitConfig = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWaitConfig, "field 'tvWaitConfig'", TextView.class);
    target.tvBookCountDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBookCountDesc, "field 'tvBookCountDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.rlAliPay = null;
    target.ivAliPaySelect = null;
    target.rlWeixinPay = null;
    target.ivWeixinPaySelect = null;
    target.tvCharge = null;
    target.gvDepositPrice = null;
    target.tvWaitConfig = null;
    target.tvBookCountDesc = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    weixinPayView.setOnClickListener(null);
    weixinPayView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
  }
}
