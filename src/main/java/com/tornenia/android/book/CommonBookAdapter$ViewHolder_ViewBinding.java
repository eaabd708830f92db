/*
 * Looks up the six views of a book row by id in the row view and assigns them to a
 * CommonBookAdapter.ViewHolder. Each lookup throws IllegalStateException if the id is missing or
 * the view has the wrong type, so a layout mismatch surfaces as soon as the holder is created.
 * unbind() releases the same six references.
 */
package com.tornenia.android.book;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class CommonBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonBookAdapter.ViewHolder target;

  @UiThread
  public CommonBookAdapter$ViewHolder_ViewBinding(CommonBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tvOrgPrice, "field 'tvOrgPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tvFree, "field 'tvFree'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before the null check, then clears every bound field.
    CommonBookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvOrgPrice = null;
    target.tvPrice = null;
    target.tvFree = null;
  }
}
