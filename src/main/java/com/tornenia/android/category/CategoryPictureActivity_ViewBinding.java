/*
 * Connects CategoryPictureActivity to its layout: the constructor looks up each required view by
 * id, stores the back button, list, refresh frame and toolbar in the activity's fields, and
 * attaches debounced click listeners that call onClickBack and onClickSearch. unbind reverses this
 * by clearing those fields and listeners, and may run only once.
 */
package com.tornenia.android.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;

import com.tornenia.android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CategoryPictureActivity_ViewBinding implements Unbinder {
  private CategoryPictureActivity target;

  private View iBtnBackView;

  private View etSearchInputView;

  @UiThread
  public CategoryPictureActivity_ViewBinding(CategoryPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing; the view is kept so
    // unbind can detach its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.lvBookList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lvBookList, "field 'lvBookList'", ListView.class);
    target.mPtrFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.categoryToolBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.categoryToolBar, "field 'categoryToolBar'", Toolbar.class);
    // The search input is only a click target; no activity field receives it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.etSearchInput, "method 'onClickSearch'");
    etSearchInputView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryPictureActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.lvBookList = null;
    target.mPtrFrame = null;
    target.categoryToolBar = null;

    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    etSearchInputView.setOnClickListener(null);
    etSearchInputView = null;
  }
}
