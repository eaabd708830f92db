/*
 * Binds CommonFragmentActivity's single view pager field from the layout and clears it on
 * unbind(), which throws if the bindings were already cleared.
 */
package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.NoScrollViewPager;

public class CommonFragmentActivity_ViewBinding implements Unbinder {
    private CommonFragmentActivity target;

    @UiThread
    public CommonFragmentActivity_ViewBinding(CommonFragmentActivity target, View source) {
        this.target = target;
        
        // This throws if R.id.mViewPager is missing from the layout or is not a NoScrollViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        CommonFragmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
