/*
 * Connects the empty-state manager to its retry button. It finds the button in the source view,
 * checks that it is a Button, and routes its clicks through a debouncing listener to onClickTry.
 * unbind clears the field and the listener once and throws if it is called again.
 */
package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class EmptyViewManager_ViewBinding implements Unbinder {
  private EmptyViewManager target;

  private View tryButtonView;

  @UiThread
  public EmptyViewManager_ViewBinding(EmptyViewManager target, View source) {
    this.target = target;

    View buttonView = Utils.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'onClickTry'");
    // castView fails with the given description if the view found under btnTry is not a Button.
    target.btnTry = Utils.castView(buttonView, R.id.btnTry, "field 'btnTry'", Button.class);
    tryButtonView = buttonView;
    // ButterKnife's debouncing listener filters rapid repeated taps, so one burst of taps triggers
    // a single refresh request.
    tryButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTry();
      }
    });
  }

  @Override
  public void unbind() {
    EmptyViewManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTry = null;

    // Removing the listener drops its reference to target, so the button no longer keeps the
    // manager reachable.
    tryButtonView.setOnClickListener(null);
    tryButtonView = null;
  }
}
