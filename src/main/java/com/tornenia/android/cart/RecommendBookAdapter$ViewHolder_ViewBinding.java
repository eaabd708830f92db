/*
 * Fills a RecommendBookAdapter.ViewHolder from one inflated row. Each of the five fields is looked
 * up by id in source and cast to its type, and the lookup fails if any view is absent. unbind
 * nulls the fields again.
 */
package com.tornenia.android.cart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class RecommendBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendBookAdapter.ViewHolder target;

  @UiThread
  public RecommendBookAdapter$ViewHolder_ViewBinding(RecommendBookAdapter.ViewHolder target, View source) {
    this.target = target;

    // Runs once per inflated row, when the adapter creates a new holder; recycled rows reuse the
    // holder stored in the view's tag.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleOther = Utils.findRequiredViewAsType(source, R.id.tvTitleOther, "field 'tvTitleOther'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceOther = Utils.findRequiredViewAsType(source, R.id.tvPriceOther, "field 'tvPriceOther'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendBookAdapter.ViewHolder target = this.target;
    // A holder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvTitleOther = null;
    target.tvPrice = null;
    target.tvPriceOther = null;
  }
}
