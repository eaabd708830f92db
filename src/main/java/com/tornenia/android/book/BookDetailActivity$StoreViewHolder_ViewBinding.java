/*
 * Binds a StoreViewHolder's two TextViews from a row view by resource id, failing at once if
 * either is missing or of another type; unbind() later sets both fields back to null.
 */
package com.tornenia.android.book;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class BookDetailActivity$StoreViewHolder_ViewBinding implements Unbinder {
  private BookDetailActivity.StoreViewHolder target;

  @UiThread
  public BookDetailActivity$StoreViewHolder_ViewBinding(BookDetailActivity.StoreViewHolder target,
      View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    BookDetailActivity.StoreViewHolder target = this.target;
    // unbind() may run only once per binding, because target is nulled right after this check and
    // a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvDistance = null;
  }
}
