/*
 * Connects OrderBookSuccessActivity to its layout. The constructor finds each required view by id
 * in source, casts it to the field's type, and stores it in the activity. It also routes clicks on
 * the back, main-page and order-detail buttons to onClickBack, onClickMainPage and
 * onClickOrderDetail. unbind nulls every bound field, detaches the three click listeners, and may
 * run only once.
 */
package com.tornenia.android.cart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollGridView;

public class OrderBookSuccessActivity_ViewBinding implements Unbinder {
  private OrderBookSuccessActivity target;

  /**
   * The three clickable views are kept so unbind can clear their listeners after the activity
   * fields are nulled.
   */
  private View iBtnBackView;

  private View btnMainPageView;

  private View btnOrderDetailView;

  @UiThread
  public OrderBookSuccessActivity_ViewBinding(final OrderBookSuccessActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: the view is found, cast into the activity
    // field, saved, and given its listener before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMainPage, "field 'btnMainPage' and method 'onClickMainPage'");
    target.btnMainPage = Utils.castView(view, R.id.btnMainPage, "field 'btnMainPage'", Button.class);
    btnMainPageView = view;
    // Each button gets its own debouncing listener. The target parameter is final so the anonymous
    // listeners can call into it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickMainPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrderDetail, "field 'btnOrderDetail' and method 'onClickOrderDetail'");
    target.btnOrderDetail = Utils.castView(view, R.id.btnOrderDetail, "field 'btnOrderDetail'", Button.class);
    btnOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickOrderDetail();
      }
    });
    target.gvRecommend = Utils.findRequiredViewAsType(source, R.id.gvRecommend, "field 'gvRecommend'", ScrollGridView.class);
    target.llRecommendTitle = Utils.findRequiredViewAsType(source, R.id.llRecommendTitle, "field 'llRecommendTitle'", LinearLayout.class);
    target.svBookOrderResult = Utils.findRequiredViewAsType(source, R.id.svBookOrderResult, "field 'svBookOrderResult'", ScrollView.class);
  }

  @Override
  public void unbind() {
    OrderBookSuccessActivity target = this.target;
    // Fails on a second call, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.btnMainPage = null;
    target.btnOrderDetail = null;
    target.gvRecommend = null;
    target.llRecommendTitle = null;
    target.svBookOrderResult = null;

    // Clearing the listeners releases the activity that each anonymous listener holds.
    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    btnMainPageView.setOnClickListener(null);
    btnMainPageView = null;
    btnOrderDetailView.setOnClickListener(null);
    btnOrderDetailView = null;
  }
}
