/*
 * Looks up each of the ten row views of MyBorrowAdapter.ViewHolder by id inside a list row, stores
 * them in the holder, and clears those fields again in unbind. The holder's constructor triggers
 * this through ButterKnife.bind, once for each newly inflated row.
 */
package com.tornenia.android.personal.mbook;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class MyBorrowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBorrowAdapter.ViewHolder target;

  @UiThread
  public MyBorrowAdapter$ViewHolder_ViewBinding(MyBorrowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a row layout lacking one of these ids, or holding a view of
    // another type, makes the constructor throw IllegalStateException. No listeners are attached
    // here.
    target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvBookName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvAuthor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvTotalFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    target.rlBreakage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlBreakage, "field 'rlBreakage'", RelativeLayout.class);
    target.rlQRCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlQRCode, "field 'rlQRCode'", RelativeLayout.class);
    target.tvOrgPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOrgPrice, "field 'tvOrgPrice'", TextView.class);
    target.tvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvFree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFree, "field 'tvFree'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBorrowAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer references the row's views.
    target.tvTime = null;
    target.ivCover = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvTotalFee = null;
    target.rlBreakage = null;
    target.rlQRCode = null;
    target.tvOrgPrice = null;
    target.tvPrice = null;
    target.tvFree = null;
  }
}
