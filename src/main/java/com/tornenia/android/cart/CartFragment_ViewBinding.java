/*
 * Wires CartFragment's view fields and click handlers to the inflated layout for ButterKnife.bind
 * in onCreateView. The constructor looks up each id in source, failing if a required view is
 * missing or has the wrong type. It keeps the four clickable views so unbind can detach their
 * listeners. unbind nulls every bound field on the fragment and may run only once.
 */
package com.tornenia.android.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.recycleview.EmptyRecyclerView;

/**
 * 购物车
 */
public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private CartFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewFeeDetail;

  private View viewCartScan;

  private View viewCartConfirm;

  private View viewBtnScan;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // has another type.
    target.iBtnBack = Utils.findRequiredViewAsType(source, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvBookList = Utils.findRequiredViewAsType(source, R.id.rvBookList, "field 'rvBookList'", EmptyRecyclerView.class);
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.llOperate, "field 'llOperate'", LinearLayout.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tvMoneyCount, "field 'tvMoneyCount'", TextView.class);
    target.cbBuyAll = Utils.findRequiredViewAsType(source, R.id.cbBuyAll, "field 'cbBuyAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvCartScan, "field 'tvCartScan' and method 'onClickScan'");
    target.tvCartScan = Utils.castView(view, R.id.tvCartScan, "field 'tvCartScan'", TextView.class);
    viewCartScan = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so one tap runs
    // onClickScan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCartConfirm, "field 'tvCartConfirm' and method 'onClickOrderBook'");
    target.tvCartConfirm = Utils.castView(view, R.id.tvCartConfirm, "field 'tvCartConfirm'", TextView.class);
    viewCartConfirm = view;
    // Same debounced pattern, routed to onClickOrderBook.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrderBook();
      }
    });
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rlEmptyView, "field 'rlEmptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFeeDetail, "field 'tvFeeDetail' and method 'onClickFeeDetail'");
    target.tvFeeDetail = Utils.castView(view, R.id.tvFeeDetail, "field 'tvFeeDetail'", TextView.class);
    viewFeeDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClickBtnScan'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", ImageButton.class);
    viewBtnScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // Checked first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.rvBookList = null;
    target.llOperate = null;
    target.tvMoneyCount = null;
    target.cbBuyAll = null;
    target.tvCartScan = null;
    target.tvCartConfirm = null;
    target.rlEmptyView = null;
    target.tvFeeDetail = null;
    target.btnScan = null;

    // Listeners are removed before the view references are dropped, so these views stop calling
    // into the fragment.
    viewCartScan.setOnClickListener(null);
    viewCartScan = null;
    viewCartConfirm.setOnClickListener(null);
    viewCartConfirm = null;
    viewFeeDetail.setOnClickListener(null);
    viewFeeDetail = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
  }
}
