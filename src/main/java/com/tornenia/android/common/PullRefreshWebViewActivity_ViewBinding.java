/*
 * Connects the activity's annotated view fields and click handlers to the inflated layout by id,
 * and undoes this on unbind. The constructor looks up each required view, casts it to the field
 * type, and wires the back and share buttons through debouncing listeners to onClickBack and
 * onClickShare. unbind clears the fields and listeners and may run only once.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PullRefreshWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private PullRefreshWebViewActivity target;

  /**
   * Kept so unbind can detach the click listeners set in the constructor.
   */
  private View backButtonView;
  private View shareButtonView;

  @UiThread
  public PullRefreshWebViewActivity_ViewBinding(final PullRefreshWebViewActivity target, View
      source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
    // Looked up once, cast to ImageButton for the field, then reused as the click target.
    View view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backButtonView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so rapid taps call
    // onClickBack once.
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtnTitleShare, "field 'iBtnTitleShare' and method 'onClickShare'");
    target.iBtnTitleShare = Utils.castView(view, R.id.iBtnTitleShare, "field 'iBtnTitleShare'", ImageButton.class);
    shareButtonView = view;
    shareButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotateHeaderGridViewFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PullRefreshWebViewActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is cleared first, so the guard above rejects any later call.
    this.target = null;

    target.mWebview = null;
    target.iBtnBack = null;
    target.tvTitleName = null;
    target.iBtnTitleShare = null;
    target.mPtrFrame = null;

    // Removing the listeners drops their references to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
