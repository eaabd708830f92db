/*
 * Looks up MathTestFragment's grid and refresh frame in its root view and sends back-button taps
 * to onClickBack; unbind undoes both. Each lookup throws when the id is missing or of another
 * type, so a bad layout fails at bind time instead of leaving null fields.
 */
package com.tornenia.android.userability.mathtest;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MathTestFragment_ViewBinding implements Unbinder {
  private MathTestFragment target;

  private View backButton;

  @UiThread
  public MathTestFragment_ViewBinding(final MathTestFragment target, View source) {
    this.target = target;

    View view;
    target.rotateHeaderGridView = Utils.findRequiredViewAsType(source, R.id.rotateHeaderGridView, "field 'rotateHeaderGridView'", GridViewWithHeaderAndFooter.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iBtnBack, "method 'onClickBack'");
    backButton = view;
    // The debouncing listener drops taps that arrive while a previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  /**
   * Only one unbind is allowed; a second call finds target null and throws.
   */
  public void unbind() {
    MathTestFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.rotateHeaderGridView = null;
    target.mPtrFrame = null;

    // The listener is removed so the button no longer calls into the fragment after unbinding.
    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
