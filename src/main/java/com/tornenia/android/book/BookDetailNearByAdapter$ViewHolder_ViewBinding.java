/*
 * Fills the five TextView fields of a BookDetailNearByAdapter.ViewHolder from one inflated row,
 * and clears them again in unbind. The constructor throws if an id is missing from source or the
 * view found is not a TextView. unbind throws on a second call because target is then null.
 */
package com.tornenia.android.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class BookDetailNearByAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookDetailNearByAdapter.ViewHolder target;

  @UiThread
  public BookDetailNearByAdapter$ViewHolder_ViewBinding(BookDetailNearByAdapter.ViewHolder target,
      View source) {
    // No listeners are attached here, so unbind only has fields to clear.
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvNearest = Utils.findRequiredViewAsType(source, R.id.tvNearest, "field 'tvNearest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailNearByAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvEmpty = null;
    target.tvAddr = null;
    target.tvDistance = null;
    target.tvNearest = null;
  }
}
