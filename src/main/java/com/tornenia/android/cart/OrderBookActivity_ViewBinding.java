package com.tornenia.android.cart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollListView;

/**
 * Assigns the view fields of an OrderBookActivity and wires the back button's click to
 * onClickBack.
 */
public class OrderBookActivity_ViewBinding implements Unbinder {
  private OrderBookActivity target;

  private View iBtnBackView;

  @UiThread
  public OrderBookActivity_ViewBinding(final OrderBookActivity target, View source) {
    this.target = target;

    View view;
    // The back button view is fetched once. It serves both the iBtnBack field and the click
    // listener, and it is also kept in iBtnBackView.
    view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public final void a() {
        target.onClickBack();
      }
    });
    // The remaining fields only receive views. No listeners are attached to them here.
    target.tvTitle = butterknife.a.b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDiscount = butterknife.a.b.a(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvDocCode = butterknife.a.b.a(source, R.id.tvDocCode, "field 'tvDocCode'", TextView.class);
    target.tvMember = butterknife.a.b.a(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvCreateTime = butterknife.a.b.a(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvDiscountMessage = butterknife.a.b.a(source, R.id.tvDiscountMessage, "field 'tvDiscountMessage'", TextView.class);
    target.ivDocCode = butterknife.a.b.a(source, R.id.ivDocCode, "field 'ivDocCode'", ImageView.class);
    target.listView = butterknife.a.b.a(source, R.id.listView, "field 'listView'", ScrollListView.class);
    target.svBookOrderResult = butterknife.a.b.a(source, R.id.svBookOrderResult, "field 'svBookOrderResult'", ScrollView.class);
  }
}
