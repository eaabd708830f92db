/*
 * Binds MyBorrowFragment's list view and empty-message text view from the inflated layout, failing
 * if either id is missing or has the wrong type, and clears both fields on unbind.
 */
package com.tornenia.android.personal.mbook;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MyBorrowFragment_ViewBinding implements Unbinder {
  private MyBorrowFragment target;

  @UiThread
  public MyBorrowFragment_ViewBinding(MyBorrowFragment target, View source) {
    this.target = target;

    target.myBorrowListView = Utils.findRequiredViewAsType(source, R.id.myBorrowListView, "field 'myBorrowListView'", ListView.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBorrowFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBorrowListView = null;
    target.tvEmptyMessage = null;
  }
}
