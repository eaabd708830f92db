/*
 * Binds the answer-row holder's container, tag image and title by id, checking each against its
 * class, and clears all three on unbind.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class ExamAnswersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamAnswersAdapter.ViewHolder target;

  @UiThread
  public ExamAnswersAdapter$ViewHolder_ViewBinding(ExamAnswersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llExamAnswers = Utils.findRequiredViewAsType(source, R.id.llExamAnswers, "field 'llExamAnswers'", LinearLayout.class);
    // Throws if ivTag is missing from the row layout or is not an ImageView.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamAnswersAdapter.ViewHolder target = this.target;
    // Unbind works once: the target is dropped first, so a repeated call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llExamAnswers = null;
    target.ivTag = null;
    target.tvTitle = null;
  }
}
