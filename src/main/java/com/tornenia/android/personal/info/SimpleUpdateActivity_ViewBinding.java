/*
 * ButterKnife binding that finds the required mViewPager view in the source and assigns it to the
 * activity. unbind clears the field and drops the target, so a second unbind throws.
 */
package com.tornenia.android.personal.info;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class SimpleUpdateActivity_ViewBinding implements Unbinder {
    private SimpleUpdateActivity target;

    @UiThread
    public SimpleUpdateActivity_ViewBinding(SimpleUpdateActivity target, View source) {
        this.target = target;
        // Fails at bind time if the layout has no view with this id or that view is not a
        // ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SimpleUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
