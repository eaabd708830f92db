/*
 * Connects OrderBookActivity to its layout. The constructor finds each required view in source by
 * id, casts it to the field's type, stores it in the activity, and wires the back button to
 * onClickBack. unbind reverses this by nulling the fields and removing the back button's listener,
 * and it may be called only once.
 */
package com.tornenia.android.cart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollListView;

public class OrderBookActivity_ViewBinding implements Unbinder {
  private OrderBookActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View iBtnBackView;

  @UiThread
  public OrderBookActivity_ViewBinding(final OrderBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    // Taps reach onClickBack through a debouncing listener, so a burst of rapid taps does not
    // trigger it repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvDocCode = Utils.findRequiredViewAsType(source, R.id.tvDocCode, "field 'tvDocCode'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvDiscountMessage = Utils.findRequiredViewAsType(source, R.id.tvDiscountMessage, "field 'tvDiscountMessage'", TextView.class);
    target.ivDocCode = Utils.findRequiredViewAsType(source, R.id.ivDocCode, "field 'ivDocCode'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
    target.svBookOrderResult = Utils.findRequiredViewAsType(source, R.id.svBookOrderResult, "field 'svBookOrderResult'", ScrollView.class);
  }

  @Override
  public void unbind() {
    OrderBookActivity target = this.target;
    // The reference is read and nulled first, so a second call fails here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.tvDiscount = null;
    target.tvDocCode = null;
    target.tvMember = null;
    target.tvCreateTime = null;
    target.tvDiscountMessage = null;
    target.ivDocCode = null;
    target.listView = null;
    target.svBookOrderResult = null;

    // Removing the listener drops the view's hold on the anonymous listener, which in turn holds
    // the activity.
    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
  }
}
