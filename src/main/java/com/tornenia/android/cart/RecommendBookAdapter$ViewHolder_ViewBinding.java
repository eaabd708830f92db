package com.tornenia.android.cart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

/**
 * Assigns the five views of a recommendation cell, the picture, the titles and the prices, to the
 * holder's fields.
 */
public class RecommendBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendBookAdapter.ViewHolder target;

  @UiThread
  public RecommendBookAdapter$ViewHolder_ViewBinding(RecommendBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = butterknife.a.b.a(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTitle = butterknife.a.b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleOther = butterknife.a.b.a(source, R.id.tvTitleOther, "field 'tvTitleOther'", TextView.class);
    target.tvPrice = butterknife.a.b.a(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceOther = butterknife.a.b.a(source, R.id.tvPriceOther, "field 'tvPriceOther'", TextView.class);
  }
}
