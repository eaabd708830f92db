/*
 * Binds WebViewActivity's view fields and back-button click to the layout by id, and unbind
 * reverses this once.
 */
package com.tornenia.android.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View backButtonView;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
    // Looked up once, then cast for the field and reused as the click target.
    View view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backButtonView = view;
    // Debouncing keeps rapid repeat taps from calling onClickBack several times.
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Guards against a second unbind, which throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mWebview = null;
    target.iBtnBack = null;
    target.tvTitleName = null;

    // Clearing the listener drops its reference to the activity, so the button no longer keeps the
    // activity reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
