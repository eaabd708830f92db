/*
 * Looks up the view pager under the given root and assigns it to
 * CommonFragmentActivity.mViewPager, failing if it is missing or is not a NoScrollViewPager.
 * unbind only drops the held target reference, so calling it a second time throws.
 */
package com.tornenia.android.poem;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.NoScrollViewPager;

public class CommonFragmentActivity_ViewBinding implements Unbinder {

    @UiThread
    public CommonFragmentActivity_ViewBinding(CommonFragmentActivity target, View source) {
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        this.target = target;
    }

    private CommonFragmentActivity target;

  @Override
  public void unbind() {
    CommonFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
