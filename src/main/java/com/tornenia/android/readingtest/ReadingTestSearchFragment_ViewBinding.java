/*
 * Connects the search fragment's views to its fields and routes taps on the cancel text to
 * onClickBack(). The constructor looks up each required view and assigns it, and unbind() later
 * clears the same fields. The two calls must come in that order, and unbind() may run only once.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollListView;

public class ReadingTestSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value marks the bindings as already
   * released.
   */
  private ReadingTestSearchFragment target;

  /**
   * Holds the cancel view so unbind() can remove its click listener after the fragment field has
   * been nulled.
   */
  private View viewCancel;

  @UiThread
  public ReadingTestSearchFragment_ViewBinding(final ReadingTestSearchFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming this field and method if the layout has no view
    // with this id, so a missing id shows up as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClickBack'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so onClickBack is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rlEmptyMessage = Utils.findRequiredViewAsType(source, R.id.rlEmptyMessage, "field 'rlEmptyMessage'", RelativeLayout.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.llClear, "field 'llClear'", LinearLayout.class);
    target.svRecordList = Utils.findRequiredViewAsType(source, R.id.svRecordList, "field 'svRecordList'", ScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
    target.searchResultListView = Utils.findRequiredViewAsType(source, R.id.searchResultListView, "field 'searchResultListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ReadingTestSearchFragment target = this.target;
    // A second unbind() throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.etSearch = null;
    target.rlEmptyMessage = null;
    target.llClear = null;
    target.svRecordList = null;
    target.listView = null;
    target.searchResultListView = null;

    // The listener is removed so the view no longer calls back into a fragment whose bindings are
    // gone.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
