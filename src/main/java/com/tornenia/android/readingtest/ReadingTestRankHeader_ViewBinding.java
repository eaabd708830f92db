/*
 * Copies the four header views (cover, exam name, exam info and rank) found in source onto a
 * ReadingTestRankHeader's fields, and clears them again on unbind. A missing or wrongly typed view
 * makes the constructor throw. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class ReadingTestRankHeader_ViewBinding implements Unbinder {
  private ReadingTestRankHeader target;

  @UiThread
  public ReadingTestRankHeader_ViewBinding(ReadingTestRankHeader target, View source) {
    this.target = target;

    target.ivCover = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", android.widget.ImageView.class);
    target.tvExamName = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.tvExamName, "field 'tvExamName'", android.widget.TextView.class);
    target.tvExamInfo = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.tvExamInfo, "field 'tvExamInfo'", android.widget.TextView.class);
    target.tvRank = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", android.widget.TextView.class);
  }

  @Override
  @UiThread
  public void unbind() {
    ReadingTestRankHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind fail fast.
    this.target = null;

    target.ivCover = null;
    target.tvExamName = null;
    target.tvExamInfo = null;
    target.tvRank = null;
  }
}
