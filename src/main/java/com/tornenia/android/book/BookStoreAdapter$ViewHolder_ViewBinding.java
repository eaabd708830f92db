/*
 * Fills a BookStoreAdapter row holder's two text fields from the row view by id, failing at once
 * if either is missing or not a TextView, and clears them again in unbind().
 */
package com.tornenia.android.book;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class BookStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookStoreAdapter.ViewHolder target;

  @UiThread
  public BookStoreAdapter$ViewHolder_ViewBinding(BookStoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    BookStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the holder's references to the row's text views.
    target.tvStoreName = null;
    target.tvDistance = null;
  }
}
