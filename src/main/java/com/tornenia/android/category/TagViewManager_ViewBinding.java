/*
 * Sets TagViewManager.tclAge by id from the inflated view, and the lookup fails if the view is
 * missing or is not a TagContainerLayout. unbind clears the field again, and calling unbind a
 * second time throws.
 */
package com.tornenia.android.category;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.tornenia.android.R;

public class TagViewManager_ViewBinding implements Unbinder {
  private TagViewManager target;

  @UiThread
  public TagViewManager_ViewBinding(TagViewManager target, View source) {
    this.target = target;

    target.tclAge = Utils.findRequiredViewAsType(source, R.id.tclAge, "field 'tclAge'", TagContainerLayout.class);
  }

  @Override
  public void unbind() {
    TagViewManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tclAge = null;
  }
}
