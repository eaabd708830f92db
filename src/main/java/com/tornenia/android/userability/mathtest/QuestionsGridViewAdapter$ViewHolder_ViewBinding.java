/*
 * Fills a QuestionsGridViewAdapter row holder with its question text view and its right/wrong flag
 * view, both required in the row layout. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class QuestionsGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionsGridViewAdapter.ViewHolder target;

  @UiThread
  public QuestionsGridViewAdapter$ViewHolder_ViewBinding(QuestionsGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionsGridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.ivFlag = null;
  }
}
