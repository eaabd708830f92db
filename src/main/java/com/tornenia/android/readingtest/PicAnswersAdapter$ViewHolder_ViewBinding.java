/*
 * Looks up the four views of one picture-answer row by id and stores them in a
 * PicAnswersAdapter.ViewHolder. unbind nulls those fields and can run only once; a second call
 * throws because target is already cleared.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.RoundImageView;

public class PicAnswersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicAnswersAdapter.ViewHolder target;

  @UiThread
  public PicAnswersAdapter$ViewHolder_ViewBinding(PicAnswersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks any of these ids, or holds a view of
    // another type under one, construction throws.
    target.rlPicAnswerFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlPicAnswerFrame, "field 'rlPicAnswerFrame'", RelativeLayout.class);
    target.rlExamAnswers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlExamAnswers, "field 'rlExamAnswers'", RelativeLayout.class);
    target.ivAnswer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivAnswer, "field 'ivAnswer'", RoundImageView.class);
    target.ivTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    PicAnswersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPicAnswerFrame = null;
    target.rlExamAnswers = null;
    target.ivAnswer = null;
    target.ivTag = null;
  }
}
