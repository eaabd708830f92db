/*
 * Connects ReadAbilityHomeFragment's back button and test list fields to views found under the
 * fragment's root view, and routes back-button clicks to onClickBack. The back view is also kept
 * in its own field so unbind can detach the click listener after nulling the fragment's fields.
 * Lookups throw when an id is missing or has the wrong type, and unbind throws on a second call.
 */
package com.tornenia.android.userability;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class ReadAbilityHomeFragment_ViewBinding implements Unbinder {
  private ReadAbilityHomeFragment target;

  private View backView;

  @UiThread
  public ReadAbilityHomeFragment_ViewBinding(ReadAbilityHomeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener suppresses clicks that follow one another in quick succession, so
    // a double tap normally calls onClickBack only once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.lvTestList = Utils.findRequiredViewAsType(source, R.id.lvTestList, "field 'lvTestList'", ListView.class);
  }

  @Override
  public void unbind() {
    ReadAbilityHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.lvTestList = null;

    // Detaching the listener drops its captured reference to the fragment, so the view no longer
    // keeps the fragment reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
