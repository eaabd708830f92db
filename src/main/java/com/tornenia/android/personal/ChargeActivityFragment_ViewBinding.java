/*
 * Wires ChargeActivityFragment's views and click handlers from the inflated layout, and releases
 * them again. The constructor looks up each required id in source and stores it in the fragment's
 * package-visible field. For the back, charge, Alipay and WeChat views it also keeps the view and
 * attaches a debounced listener that calls the matching fragment method. unbind reverses all of
 * this and may run only once per instance.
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

/**
 * ButterKnife.bind(this, rootView) in the fragment finds this class by the fragment's name plus
 * _ViewBinding and calls its constructor.
 */
public class ChargeActivityFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the binding as already released.
   */
  private ChargeActivityFragment target;
  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * fragment fields are nulled.
   */
  private View iBtnBackView;
  private View tvChargeView;
  private View rlAliPayView;


  private View rlWeixinPayView;

  /**
   * Must run on the UI thread; the lookup and cast helpers throw if an id is missing or has
   * another type, and put the quoted description in the message.
   */
  @UiThread
  public ChargeActivityFragment_ViewBinding(final ChargeActivityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // re-enabled on the main thread, so a fast double tap reaches onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvActivityDay = Utils.findRequiredViewAsType(source, R.id.tvActivityDay, "field 'tvActivityDay'", TextView.class);
    target.tvActivityDepositDay = Utils.findRequiredViewAsType(source, R.id.tvActivityDepositDay, "field 'tvActivityDepositDay'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tvActivityPrice, "field 'tvActivityPrice'", TextView.class);
    target.tvMaxBookNum = Utils.findRequiredViewAsType(source, R.id.tvMaxBookNum, "field 'tvMaxBookNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onClickCharge'");
    target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay' and method 'onClickAliPay'");
    target.rlAliPay = Utils.castView(view, R.id.rlAliPay, "field 'rlAliPay'", RelativeLayout.class);
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAliPay();
      }
    });
    target.ivAliPaySelect = Utils.findRequiredViewAsType(source, R.id.ivAliPaySelect, "field 'ivAliPaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlWeixinPay, "field 'rlWeixinPay' and method 'onClickWeixinPay'");
    target.rlWeixinPay = Utils.castView(view, R.id.rlWeixinPay, "field 'rlWeixinPay'", RelativeLayout.class);
    rlWeixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeixinPay();
      }
    });
    target.ivWeixinPaySelect = Utils.findRequiredViewAsType(source, R.id.ivWeixinPaySelect, "field 'ivWeixinPaySelect'", ImageView.class);
  }

@Override
  @CallSuper
  public void unbind() {
    ChargeActivityFragment target = this.target;
    // A second unbind fails fast instead of nulling fields on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.ivCover = null;
    target.tvActivityDay = null;
    target.tvActivityDepositDay = null;
    target.tvActivityPrice = null;
    target.tvMaxBookNum = null;
    target.tvCharge = null;
    target.rlAliPay = null;
    target.ivAliPaySelect = null;
    target.rlWeixinPay = null;
    target.ivWeixinPaySelect = null;

    // Removing the listeners stops the kept views from holding the anonymous classes, which
    // reference the fragment.
    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    rlWeixinPayView.setOnClickListener(null);
    rlWeixinPayView = null;
  }
}
