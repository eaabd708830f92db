/*
 * Binds the single label view of a FilterListViewAdapter row into its ViewHolder, and unbind nulls
 * it again; a second unbind throws because the target is cleared first.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class FilterListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilterListViewAdapter.ViewHolder target;

    @UiThread
    public FilterListViewAdapter$ViewHolder_ViewBinding(FilterListViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails at bind time if the row layout has no tvLabel view or if that view is not a
        // TextView.
        target.tvLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterListViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
    }
}
