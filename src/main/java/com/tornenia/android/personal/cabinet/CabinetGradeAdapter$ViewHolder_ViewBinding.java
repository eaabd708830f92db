package com.tornenia.android.personal.cabinet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

/**
 * Fills the six view fields of a CabinetGradeAdapter.ViewHolder from one inflated list-item view,
 * and clears them again on unbind. The ButterKnife.bind call in the holder's constructor is what
 * creates it.
 */
public class CabinetGradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CabinetGradeAdapter.ViewHolder target;

  @UiThread
  public CabinetGradeAdapter$ViewHolder_ViewBinding(CabinetGradeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the item layout lacks the id or holds a
    // different view type there. Fields looked up before the failing one stay assigned.
    target.llBookInfo = Utils.findRequiredViewAsType(source, R.id.llBookInfo, "field 'llBookInfo'", LinearLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleOther = Utils.findRequiredViewAsType(source, R.id.tvTitleOther, "field 'tvTitleOther'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceOther = Utils.findRequiredViewAsType(source, R.id.tvPriceOther, "field 'tvPriceOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CabinetGradeAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws. The stored target is dropped first, and then the holder's view
    // references are released below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBookInfo = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvTitleOther = null;
    target.tvPrice = null;
    target.tvPriceOther = null;
  }
}
