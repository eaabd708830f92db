/*
 * Wires ChargeActivity's views and click handlers the same way: required lookups by id, typed
 * casts, and debounced listeners on the back button, both pay rows and the charge button, each
 * calling the matching activity method. The balance label and the ScrollGridView gvChargePrice are
 * bound with no listener. unbind nulls the activity fields, detaches the four listeners and may
 * run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollGridView;

/**
 * ButterKnife looks this class up by the activity's name plus _ViewBinding when the activity binds
 * itself.
 */
public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, so a second call can detect that the bindings are already cleared.
   */
  private ChargeActivity target;
  /**
   * Each listener-bearing view is kept so unbind can detach its listener even after the activity
   * field is nulled.
   */
  private View iBtnBackView;
  private View tvChargeView;
  private View rlAliPayView;


  private View rlWeixinPayView;

  /**
   * UI-thread only; a missing id or a view of the wrong type throws, and the message carries the
   * quoted field and method names.
   */
  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay' and method 'onClickAliPay'");
    target.rlAliPay = Utils.castView(view, R.id.rlAliPay, "field 'rlAliPay'", RelativeLayout.class);
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWeixinPay, "field 'rlWeixinPay' and method 'onClickWeixinPay'");
    target.rlWeixinPay = Utils.castView(view, R.id.rlWeixinPay, "field 'rlWeixinPay'", RelativeLayout.class);
    rlWeixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeixinPay();
      }
    });
    target.ivAliPaySelect = Utils.findRequiredViewAsType(source, R.id.ivAliPaySelect, "field 'ivAliPaySelect'", ImageView.class);
    target.ivWeixinPaySelect = Utils.findRequiredViewAsType(source, R.id.ivWeixinPaySelect, "field 'ivWeixinPaySelect'", ImageView.class);
    // The lookup fails unless the view with this id is a ScrollGridView or a subclass of it.
    target.gvChargePrice = Utils.findRequiredViewAsType(source, R.id.gvChargePrice, "field 'gvChargePrice'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onClickCharge'");
    target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCharge();
      }
    });
  }

@Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // Calling unbind twice throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.tvBalance = null;
    target.rlAliPay = null;
    target.rlWeixinPay = null;
    target.ivAliPaySelect = null;
    target.ivWeixinPaySelect = null;
    target.gvChargePrice = null;
    target.tvCharge = null;

    // Detaching the listeners releases the anonymous classes that hold the activity through the
    // final target parameter.
    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    rlWeixinPayView.setOnClickListener(null);
    rlWeixinPayView = null;
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
  }
}
