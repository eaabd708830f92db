/*
 * Fills the two TextView fields of a BookMapActivity.StoreViewHolder from an info-window view, and
 * clears them in unbind. A lookup throws when an id is missing or the view found is not a
 * TextView, and a second unbind throws because target is already null.
 */
package com.tornenia.android.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class BookMapActivity$StoreViewHolder_ViewBinding implements Unbinder {
  private BookMapActivity.StoreViewHolder target;

  @UiThread
  public BookMapActivity$StoreViewHolder_ViewBinding(BookMapActivity.StoreViewHolder target,
      View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMapActivity.StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvDistance = null;
  }
}
