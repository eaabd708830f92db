/*
 * Looks up MathTestHeader's seven views in its header view and sends exam-list taps to
 * onClickMyList; unbind clears the fields and detaches the listener. Each lookup throws when the
 * id is missing from the layout or has another view type.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MathTestHeader_ViewBinding implements Unbinder {
  private MathTestHeader target;

  private View examListButton;

  @UiThread
  public MathTestHeader_ViewBinding(final MathTestHeader target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvMyTestCount = Utils.findRequiredViewAsType(source, R.id.tvMyTestCount, "field 'tvMyTestCount'", TextView.class);
    target.llMyTestList = Utils.findRequiredViewAsType(source, R.id.llMyTestList, "field 'llMyTestList'", LinearLayout.class);
    target.ivMyListBg = Utils.findRequiredViewAsType(source, R.id.ivMyListBg, "field 'ivMyListBg'", ImageView.class);
    // rlExamList is only looked up as a plain View for its click; the reference is kept so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.rlExamList, "method 'onClickMyList'");
    examListButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyList();
      }
    });
  }

  /**
   * Callable once; later calls throw. After it the header's view fields are null, so
   * updateTestCount must not run on this header again.
   */
  public void unbind() {
    MathTestHeader target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvMemberName = null;
    target.tvSchoolName = null;
    target.tvClass = null;
    target.tvMyTestCount = null;
    target.llMyTestList = null;
    target.ivMyListBg = null;

    // Detaching the listener stops taps from reaching the header once it is unbound.
    examListButton.setOnClickListener(null);
    examListButton = null;

    this.target = null;
  }
}
