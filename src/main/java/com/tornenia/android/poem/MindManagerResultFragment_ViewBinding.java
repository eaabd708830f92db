/*
 * Connects MindManagerResultFragment's annotated fields and click handlers to its inflated view
 * tree. The constructor looks up each id in source, casts it to the field's type and stores it on
 * the fragment. The back button and the two text buttons also get listeners that forward to
 * onClickClose, onClickRightAnswer and onClickWrongExam. unbind reverses all of this and may be
 * called only once.
 */
package com.tornenia.android.poem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class MindManagerResultFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Being null afterwards is how a second unbind call is
   * detected.
   */
  private MindManagerResultFragment target;

  /**
   * The three clickable views are kept here so unbind can still detach their listeners after it
   * has nulled the fragment's own fields.
   */
  private View backView;

  private View rightAnswerView;

  private View wrongExamView;

  @UiThread
  public MindManagerResultFragment_ViewBinding(final MindManagerResultFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent or has another widget
    // type, so the layout must contain every id used here.
    target.llRootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickClose'");
    target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.tvMindManagerName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMindManagerName, "field 'tvMindManagerName'", TextView.class);
    target.tvScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvPreScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPreScore, "field 'tvPreScore'", TextView.class);
    target.tvNewScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNewScore, "field 'tvNewScore'", TextView.class);
    target.tvLastDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLastDate, "field 'tvLastDate'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvRightAnswer, "field 'tvRightAnswer' and method 'onClickRightAnswer'");
    target.tvRightAnswer = butterknife.internal.Utils.castView(view, R.id.tvRightAnswer, "field 'tvRightAnswer'", TextView.class);
    rightAnswerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightAnswer();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvWrongExam, "field 'tvWrongExam' and method 'onClickWrongExam'");
    target.tvWrongExam = butterknife.internal.Utils.castView(view, R.id.tvWrongExam, "field 'tvWrongExam'", TextView.class);
    wrongExamView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWrongExam();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MindManagerResultFragment target = this.target;
    // Clearing target first makes any later call fail at this check instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootView = null;
    target.iBtnBack = null;
    target.tvMindManagerName = null;
    target.tvScore = null;
    target.tvPreScore = null;
    target.tvNewScore = null;
    target.tvLastDate = null;
    target.tvRightAnswer = null;
    target.tvWrongExam = null;

    // Removing the listeners breaks the link from the views back to this binding and, through it,
    // to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    rightAnswerView.setOnClickListener(null);
    rightAnswerView = null;
    wrongExamView.setOnClickListener(null);
    wrongExamView = null;
  }
}
