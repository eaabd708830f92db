/*
 * Fills a row holder's rlExamAnswers and tvTitle from the row view, failing if either is missing
 * or has another type. unbind only drops the holder reference, so the holder keeps its views and a
 * second unbind throws.
 */
package com.tornenia.android.poem;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MindManagerQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public MindManagerQuestionsAdapter$ViewHolder_ViewBinding(MindManagerQuestionsAdapter.ViewHolder target, View source) {
        target.rlExamAnswers = Utils.findRequiredViewAsType(source, R.id.rlExamAnswers, "field 'rlExamAnswers'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        this.target = target;
    }

    private MindManagerQuestionsAdapter.ViewHolder target;

  @Override
  public void unbind() {
    MindManagerQuestionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
