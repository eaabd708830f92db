/*
 * Looks up the nine view fields of MyMathAdapter.ViewHolder in one list row and clears them in
 * unbind. It attaches no listeners, so unbind only nulls fields; the more/less click is set by the
 * adapter each time a row is bound. The constructor runs from ViewHolder's constructor through
 * ButterKnife.bind, once per newly inflated row.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MyMathAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMathAdapter.ViewHolder target;

  @UiThread
  public MyMathAdapter$ViewHolder_ViewBinding(MyMathAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or of the wrong type, so the row layout must
    // contain all nine views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tvTestTime, "field 'tvTestTime'", TextView.class);
    target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tvCostTime, "field 'tvCostTime'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.llScore, "field 'llScore'", LinearLayout.class);
    target.llQuestions = Utils.findRequiredViewAsType(source, R.id.llQuestions, "field 'llQuestions'", LinearLayout.class);
    target.gvQuestions = Utils.findRequiredViewAsType(source, R.id.gvQuestions, "field 'gvQuestions'", GridView.class);
    target.llMoreLess = Utils.findRequiredViewAsType(source, R.id.llMoreLess, "field 'llMoreLess'", LinearLayout.class);
    target.tvMoreLess = Utils.findRequiredViewAsType(source, R.id.tvMoreLess, "field 'tvMoreLess'", TextView.class);
    target.ivMoreLess = Utils.findRequiredViewAsType(source, R.id.ivMoreLess, "field 'ivMoreLess'", ImageView.class);
  }

  /**
   * Callable once; a second call finds target null and throws instead of clearing fields twice.
   */
  public void unbind() {
    MyMathAdapter.ViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTestTime = null;
    target.tvCostTime = null;
    target.llScore = null;
    target.llQuestions = null;
    target.gvQuestions = null;
    target.llMoreLess = null;
    target.tvMoreLess = null;
    target.ivMoreLess = null;

    // Dropping the holder reference is what marks these bindings as cleared for the check above.
    this.target = null;
  }
}
