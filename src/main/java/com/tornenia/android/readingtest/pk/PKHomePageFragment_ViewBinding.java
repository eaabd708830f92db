/*
 * Connects PKHomePageFragment to its layout. The constructor finds the back button, the list and
 * the refresh frame in the source view and sends back-button clicks to onClickBack. unbind clears
 * those fields and the listener, and a second call throws.
 */
package com.tornenia.android.readingtest.pk;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PKHomePageFragment_ViewBinding implements Unbinder {
  private PKHomePageFragment target;

  private View backView;

  @UiThread
  public PKHomePageFragment_ViewBinding(final PKHomePageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the error names the field and the method.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.lvPKList = Utils.findRequiredViewAsType(source, R.id.lvPKList, "field 'lvPKList'", ListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    PKHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.iBtnBack = null;
    target.lvPKList = null;
    target.mPtrFrame = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
