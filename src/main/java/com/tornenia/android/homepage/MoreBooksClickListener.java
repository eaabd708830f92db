/*
 * Handles a tap on a section's "more" link by calling the adapter's shared StatusCallback.onError
 * with the section's color type when that value is positive, and with 0 otherwise; if no callback
 * is set, the tap does nothing.
 */
package com.tornenia.android.homepage;

import android.view.View;

import com.tornenia.android.homepage.bean.MainListBooks;

final class MoreBooksClickListener implements View.OnClickListener {
  final HomePageV2Adapter adapter;

  final MainListBooks books;

  MoreBooksClickListener(HomePageV2Adapter adapter, MainListBooks books) {
    this.adapter = adapter;
    this.books = books;
  }

  @Override
  public final void onClick(View v) {
    if(adapter.clickListener!=null){
      if(books!=null && books.getColorType()!=null && books.getColorType().intValue()>0)
          adapter.clickListener.onError(books.getColorType());
      else
        adapter.clickListener.onError(0);
    }
  }
}
