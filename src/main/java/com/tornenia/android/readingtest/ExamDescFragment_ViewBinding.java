/*
 * Wires the exam summary fragment's views and its two click handlers. It looks up seven views by
 * id, assigns them to the fragment's fields, and routes clicks on the back button to onClickBack
 * and clicks on the start text to onClickStart. Unbind clears the fields and removes both
 * listeners, and it can run only once.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class ExamDescFragment_ViewBinding implements Unbinder {
  private ExamDescFragment target;

  private View backButtonView;

  private View startButtonView;

  @UiThread
  public ExamDescFragment_ViewBinding(final ExamDescFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView split the lookup from the type check, so the same view can be
    // kept for its listener; a missing id or a wrong class throws here.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backButtonView = view;
    // ButterKnife's debouncing listener passes clicks to the fragment one at a time, so a fast
    // double tap does not run the handler twice at once.
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tvQuestionNum, "field 'tvQuestionNum'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tvQuestionTime, "field 'tvQuestionTime'", TextView.class);
    target.gvBooks = Utils.findRequiredViewAsType(source, R.id.gvBooks, "field 'gvBooks'", GridView.class);
    target.svExamDesc = Utils.findRequiredViewAsType(source, R.id.svExamDesc, "field 'svExamDesc'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onClickStart'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    startButtonView = view;
    startButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickStart();
      }
    });
  }

  @Override
  public void unbind() {
    ExamDescFragment target = this.target;
    // A second unbind throws, because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.tvTitleName = null;
    target.tvQuestionNum = null;
    target.tvQuestionTime = null;
    target.gvBooks = null;
    target.svExamDesc = null;
    target.tvStart = null;

    // The listeners are removed so these views no longer call into the fragment after unbind.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
