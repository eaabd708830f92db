package com.tornenia.android.cart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollGridView;

/**
 * Assigns the view fields of an OrderBookSuccessActivity and wires three clicks: back to
 * onClickBack, main page to onClickMainPage, order detail to onClickOrderDetail.
 */
public class OrderBookSuccessActivity_ViewBinding implements Unbinder {
  private OrderBookSuccessActivity target;

  private View iBtnBackView;

  private View btnMainPageView;

  private View btnOrderDetailView;

  @UiThread
  public OrderBookSuccessActivity_ViewBinding(final OrderBookSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is also kept in its own field (iBtnBackView, btnMainPageView,
    // btnOrderDetailView), besides the target's field.
    view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public final void a() {
        target.onClickBack();
      }
    });
    target.tvTitle = butterknife.a.b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The local view variable is reused for each button. Its listener is attached before the
    // variable is overwritten.
    view = butterknife.a.b.a(source, R.id.btnMainPage, "field 'btnMainPage' and method 'onClickMainPage'");
    target.btnMainPage = butterknife.a.b.b(view, R.id.btnMainPage, "field 'btnMainPage'", Button.class);
    btnMainPageView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public final void a() {
        target.onClickMainPage();
      }
    });
    view = butterknife.a.b.a(source, R.id.btnOrderDetail, "field 'btnOrderDetail' and method 'onClickOrderDetail'");
    target.btnOrderDetail = butterknife.a.b.b(view, R.id.btnOrderDetail, "field 'btnOrderDetail'", Button.class);
    btnOrderDetailView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public final void a() {
        target.onClickOrderDetail();
      }
    });
    // The grid, title row and scroll view get no listeners here. The activity sets the grid's item
    // clicks itself.
    target.gvRecommend = butterknife.a.b.a(source, R.id.gvRecommend, "field 'gvRecommend'", ScrollGridView.class);
    target.llRecommendTitle = butterknife.a.b.a(source, R.id.llRecommendTitle, "field 'llRecommendTitle'", LinearLayout.class);
    target.svBookOrderResult = butterknife.a.b.a(source, R.id.svBookOrderResult, "field 'svBookOrderResult'", ScrollView.class);
  }
}
