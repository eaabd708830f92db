/*
 * Fills the five fields of a HomePageAdapter.ViewHolder from a list item's view tree and clears
 * them again on unbind. No click listeners are set here, so unbind only has to null fields.
 */
package com.tornenia.android.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class HomePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.ViewHolder target;

  @UiThread
  public HomePageAdapter$ViewHolder_ViewBinding(HomePageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; a missing view or a wrong
    // type fails with the field name in the message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleOther = Utils.findRequiredViewAsType(source, R.id.tvTitleOther, "field 'tvTitleOther'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceOther = Utils.findRequiredViewAsType(source, R.id.tvPriceOther, "field 'tvPriceOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvTitleOther = null;
    target.tvPrice = null;
    target.tvPriceOther = null;
  }
}
