/*
 * Binds a ReadingTestHeader's views from a source view, wires one click, and undoes both when
 * asked. The constructor looks up each view by id, checks its type and stores it into the target's
 * fields. It also routes taps on the exam-list row to target.onClickMyList. unbind clears those
 * fields and detaches the listener. Construction must happen on the UI thread, and unbind may run
 * only once per instance.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class ReadingTestHeader_ViewBinding implements Unbinder {
  private ReadingTestHeader target;

  /**
   * Kept only so that unbind can detach the click listener from this row, which has no field on
   * the target.
   */
  private View examListView;

  @UiThread
  public ReadingTestHeader_ViewBinding(final ReadingTestHeader target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes this throw, and the quoted text names the
    // field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvMyTestCount = Utils.findRequiredViewAsType(source, R.id.tvMyTestCount, "field 'tvMyTestCount'", TextView.class);
    target.llMyTestList = Utils.findRequiredViewAsType(source, R.id.llMyTestList, "field 'llMyTestList'", LinearLayout.class);
    target.ivMyListBg = Utils.findRequiredViewAsType(source, R.id.ivMyListBg, "field 'ivMyListBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlExamList, "method 'onClickMyList'");
    examListView = view;
    // Taps that arrive before the debounce resets are ignored, so a fast double tap calls
    // onClickMyList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickMyList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingTestHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.ivAvatar = null;
    target.tvMemberName = null;
    target.tvSchoolName = null;
    target.tvClass = null;
    target.tvMyTestCount = null;
    target.llMyTestList = null;
    target.ivMyListBg = null;

    examListView.setOnClickListener(null);
    examListView = null;
  }
}
