/*
 * Connects DepositUpActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id inside the source view and fails if a required view is
 * missing or has the wrong type. For the back, Alipay, Weixin and charge views it installs a
 * DebouncingOnClickListener that forwards to the matching activity method. Those four views are
 * also kept here, so that unbind can remove their listeners after clearing every field on the
 * activity.
 */
package com.tornenia.android.personal;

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

public class DepositUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private DepositUpActivity target;

  /**
   * This view and the three below are kept only so unbind can detach their click listeners after
   * the activity fields have been set to null.
   */
  private View viewIBtnBack;

  private View viewRlAliPay;

  private View viewRlWeixinPay;

  private View viewTvCharge;

  /**
   * Must run on the UI thread. Each message string names the field and method, so a missing view
   * reports which binding failed.
   */
  @UiThread
  public DepositUpActivity_ViewBinding(final DepositUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    viewIBtnBack = view;
    // DebouncingOnClickListener ignores taps that arrive before its posted reset runs, so a fast
    // double tap calls the activity method once. This matters most for onClickCharge, which starts
    // a network order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views with no click method are looked up and cast in a single call, and no reference to them
    // is kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay' and method 'onClickAliPay'");
    target.rlAliPay = Utils.castView(view, R.id.rlAliPay, "field 'rlAliPay'", RelativeLayout.class);
    viewRlAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAliPay();
      }
    });
    target.ivAliPaySelect = Utils.findRequiredViewAsType(source, R.id.ivAliPaySelect, "field 'ivAliPaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlWeixinPay, "field 'rlWeixinPay' and method 'onClickWeixinPay'");
    target.rlWeixinPay = Utils.castView(view, R.id.rlWeixinPay, "field 'rlWeixinPay'", RelativeLayout.class);
    viewRlWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeixinPay();
      }
    });
    target.ivWeixinPaySelect = Utils.findRequiredViewAsType(source, R.id.ivWeixinPaySelect, "field 'ivWeixinPaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onClickCharge'");
    target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    viewTvCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCharge();
      }
    });
    target.gvDepositPrice = Utils.findRequiredViewAsType(source, R.id.gvDepositPrice, "field 'gvDepositPrice'", ScrollGridView.class);
    target.tvDepositDesc = Utils.findRequiredViewAsType(source, R.id.tvDepositDesc, "field 'tvDepositDesc'", TextView.class);
    target.tvBookCountDesc = Utils.findRequiredViewAsType(source, R.id.tvBookCountDesc, "field 'tvBookCountDesc'", TextView.class);
    target.tvWaitConfig = Utils.findRequiredViewAsType(source, R.id.tvWaitConfig, "field 'tvWaitConfig'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositUpActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity stops holding its views after unbinding.
    target.iBtnBack = null;
    target.tvTitle = null;
    target.rlAliPay = null;
    target.ivAliPaySelect = null;
    target.rlWeixinPay = null;
    target.ivWeixinPaySelect = null;
    target.tvCharge = null;
    target.gvDepositPrice = null;
    target.tvDepositDesc = null;
    target.tvBookCountDesc = null;
    target.tvWaitConfig = null;

    // Listeners are removed through the saved views, because the activity fields are already null
    // at this point.
    viewIBtnBack.setOnClickListener(null);
    viewIBtnBack = null;
    viewRlAliPay.setOnClickListener(null);
    viewRlAliPay = null;
    viewRlWeixinPay.setOnClickListener(null);
    viewRlWeixinPay = null;
    viewTvCharge.setOnClickListener(null);
    viewTvCharge = null;
  }
}
