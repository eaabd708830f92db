/*
 * Connects CabinetOrderPayFragment to its inflated layout by looking up each annotated field by id
 * and casting it to its widget type. The five clickable views get listeners that call the matching
 * fragment method. References to those views are kept so unbind can remove the listeners and clear
 * every field, after which the binding cannot be used again.
 */
package com.tornenia.android.personal.cabinet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class CabinetOrderPayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CabinetOrderPayFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. tvAgreement has no
   * fragment field, so agreementView is its only reference.
   */
  private View backView;
  private View chargeView;
  private View aliPayView;
  private View weixinPayView;
  private View agreementView;

  @UiThread
  public CabinetOrderPayFragment_ViewBinding(final CabinetOrderPayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // renamed id breaks binding when the binding is created rather than later.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    // Clicks reach the fragment through ButterKnife's DebouncingOnClickListener, which forwards
    // them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onClickCharge'");
    target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay' and method 'onClickAliPay'");
    target.rlAliPay = Utils.castView(view, R.id.rlAliPay, "field 'rlAliPay'", RelativeLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAliPay();
      }
    });
    // Views bound without a listener use findRequiredViewAsType, which finds and casts in one
    // step.
    target.ivAliPaySelect = Utils.findRequiredViewAsType(source, R.id.ivAliPaySelect, "field 'ivAliPaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlWeixinPay, "field 'rlWeixinPay' and method 'onClickWeixinPay'");
    target.rlWeixinPay = Utils.castView(view, R.id.rlWeixinPay, "field 'rlWeixinPay'", RelativeLayout.class);
    weixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeixinPay();
      }
    });
    target.ivWeixinPaySelect = Utils.findRequiredViewAsType(source, R.id.ivWeixinPaySelect, "field 'ivWeixinPaySelect'", ImageView.class);
    target.cbHasRead = Utils.findRequiredViewAsType(source, R.id.cbHasRead, "field 'cbHasRead'", CheckBox.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etUserAddress = Utils.findRequiredViewAsType(source, R.id.etUserAddress, "field 'etUserAddress'", EditText.class);
    // For tvAgreement only the click method is bound, since the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'getAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CabinetOrderPayFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the layout's views.
    target.iBtnBack = null;
    target.tvCharge = null;
    target.rlAliPay = null;
    target.ivAliPaySelect = null;
    target.rlWeixinPay = null;
    target.ivWeixinPaySelect = null;
    target.cbHasRead = null;
    target.etUserName = null;
    target.etPhone = null;
    target.etUserAddress = null;

    // Each listener is removed before its reference is dropped, so a later click on a retained
    // view no longer calls into the fragment.
    backView.setOnClickListener(null);
    backView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    weixinPayView.setOnClickListener(null);
    weixinPayView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
