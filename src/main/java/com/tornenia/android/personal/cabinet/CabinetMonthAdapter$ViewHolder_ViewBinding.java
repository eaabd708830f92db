/*
 * Fills the six view fields of a CabinetMonthAdapter.ViewHolder from one book grid cell and clears
 * them on unbind. The constructor runs when the holder binds itself with ButterKnife.bind. Each
 * lookup is required and type-checked, so a cell layout that lacks one of these ids, or holds a
 * different widget type there, throws instead of producing a null field.
 */
package com.tornenia.android.personal.cabinet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class CabinetMonthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CabinetMonthAdapter.ViewHolder target;

  @UiThread
  public CabinetMonthAdapter$ViewHolder_ViewBinding(CabinetMonthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llBookInfo = Utils
        .findRequiredViewAsType(source, R.id.llBookInfo, "field 'llBookInfo'", LinearLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleOther = Utils
        .findRequiredViewAsType(source, R.id.tvTitleOther, "field 'tvTitleOther'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceOther = Utils
        .findRequiredViewAsType(source, R.id.tvPriceOther, "field 'tvPriceOther'", TextView.class);
  }

  @Override
  public void unbind() {
    CabinetMonthAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind: the first call nulls target, so any later call throws.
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
