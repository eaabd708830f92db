/*
 * Binds the two views of a blank-question row holder by resource id when it is constructed, and
 * unbind clears them again, so the holder's view fields are set only between those two calls.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class BlankQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlankQuestionsAdapter.ViewHolder target;

  @UiThread
  public BlankQuestionsAdapter$ViewHolder_ViewBinding(BlankQuestionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the row layout or the view is not of the named class, so a
    // layout change that drops this id fails at bind time.
    target.llExamAnswers = Utils.findRequiredViewAsType(source, R.id.llExamAnswers, "field 'llExamAnswers'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BlankQuestionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llExamAnswers = null;
    target.tvTitle = null;
  }
}
