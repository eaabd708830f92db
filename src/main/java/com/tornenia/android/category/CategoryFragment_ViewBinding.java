/*
 * Connects CategoryFragment to its inflated layout. The constructor finds the four required views
 * by id, casts them into the fragment's fields, and routes clicks on the search input to
 * onClickSearch through a debouncing listener. unbind nulls those fields, removes the listener,
 * and may run only once after construction.
 */
package com.tornenia.android.category;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.recycleview.EmptyRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View searchInputView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.lvBookList = Utils.findRequiredViewAsType(source, R.id.lvBookList, "field 'lvBookList'", ListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    // The untyped lookup is used here because the same view also receives the click listener
    // below.
    view = Utils.findRequiredView(source, R.id.etSearchInput, "field 'etSearchInput' and method 'onClickSearch'");
    target.etSearchInput = Utils.castView(view, R.id.etSearchInput, "field 'etSearchInput'", EditText.class);
    searchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.rvCategoryTypes = Utils.findRequiredViewAsType(source, R.id.rvCategoryTypes, "field 'rvCategoryTypes'", EmptyRecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBookList = null;
    target.mPtrFrame = null;
    target.etSearchInput = null;
    target.rvCategoryTypes = null;

    searchInputView.setOnClickListener(null);
    searchInputView = null;
  }
}
