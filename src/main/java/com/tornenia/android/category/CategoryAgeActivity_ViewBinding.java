/*
 * Connects CategoryAgeActivity's annotated view fields and click methods to views in its layout.
 * The constructor looks up each required view by id, failing with the quoted field or method name
 * if one is missing or has the wrong type. It then sets click listeners that call onClickBack and
 * onClickSearch. unbind reverses this once: it nulls the activity's view fields and detaches both
 * listeners, and throws if called again.
 */
package com.tornenia.android.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CategoryAgeActivity_ViewBinding implements Unbinder {
  private CategoryAgeActivity target;

  private View iBtnBackView;

  private View searchInputView;

  @UiThread
  public CategoryAgeActivity_ViewBinding(final CategoryAgeActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so one lookup serves both, and the view
    // is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.lvBookList = Utils.findRequiredViewAsType(source, R.id.lvBookList, "field 'lvBookList'", ListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.categoryToolBar = Utils.findRequiredViewAsType(source, R.id.categoryToolBar, "field 'categoryToolBar'", Toolbar.class);
    // The search input is only a click target, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.etSearchInput, "method 'onClickSearch'");
    searchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.lvBookList = null;
    target.mPtrFrame = null;
    target.categoryToolBar = null;

    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    searchInputView.setOnClickListener(null);
    searchInputView = null;
  }
}
