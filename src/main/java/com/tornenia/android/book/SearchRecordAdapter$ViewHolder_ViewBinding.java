/*
 * Binds the tvText field of a search-record row holder to the row's view with that id. Binding
 * fails if the view is missing or is not a TextView. unbind checks that the target is set and then
 * clears the field.
 */
package com.tornenia.android.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

/**
 * A View binding for "com.tornenia.android.book.SearchRecordAdapter$ViewHolder"
 */
public class SearchRecordAdapter$ViewHolder_ViewBinding implements Unbinder {

    private SearchRecordAdapter.ViewHolder target;

    @UiThread
    public SearchRecordAdapter$ViewHolder_ViewBinding(SearchRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvText = null;

    }
}
