/*
 * Finds the cover image and title views of one book row by id and stores them in a
 * ReadingExamBooksAdapter.ViewHolder. unbind clears them once and throws if called again.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class ReadingExamBooksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadingExamBooksAdapter.ViewHolder target;

  @UiThread
  public ReadingExamBooksAdapter$ViewHolder_ViewBinding(ReadingExamBooksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so the row layout must contain ivPic as an ImageView and tvTitle
    // as a TextView.
    target.ivPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadingExamBooksAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
  }
}
