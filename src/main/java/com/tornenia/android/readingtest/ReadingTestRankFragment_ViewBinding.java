/*
 * Attaches a ReadingTestRankFragment to its layout. The constructor finds the pull-to-refresh
 * frame, the list and the title view inside source and stores them on the fragment's fields. It
 * also gives the back and share buttons debounced click listeners that call the fragment's
 * handlers. unbind undoes all of this and works only once.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class ReadingTestRankFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here means the bindings are already cleared.
   */
  private ReadingTestRankFragment target;

  /**
   * Kept, like shareButton, only so unbind can remove the click listener it was given.
   */
  private View backButton;

  private View shareButton;

  @UiThread
  public ReadingTestRankFragment_ViewBinding(final ReadingTestRankFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without one of these views fails here at bind time.
    target.mPtrFrame = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", in.srain.cube.views.ptr.PtrClassicFrameLayout.class);
    target.lvReadingTest = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.lvReadingTest, "field 'lvReadingTest'", android.widget.ListView.class);
    target.tvTitleName = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", android.widget.TextView.class);
    view = butterknife.internal.Utils
        .findRequiredView(source, R.id.iBtnBack, "method 'onClickBtnBack'");
    backButton = view;
    // ButterKnife's debouncing listener suppresses rapid repeated taps, so a double tap does not
    // call the handler twice in a row.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBtnBack();
      }

    });
    view = butterknife.internal.Utils
        .findRequiredView(source, R.id.iBtnTitleShare, "method 'onClickShare'");
    shareButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickShare();
      }

    });
  }

  @Override
  @UiThread
  public void unbind() {
    ReadingTestRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the null check above and throws.
    this.target = null;

    target.mPtrFrame = null;
    target.lvReadingTest = null;
    target.tvTitleName = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    backButton.setOnClickListener(null);
    backButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
