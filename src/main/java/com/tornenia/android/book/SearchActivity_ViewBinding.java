/*
 * Connects SearchActivity's view fields to the views with matching ids under a given root. It
 * wires the search and back views to onClickSearch and onClickBack through debouncing click
 * listeners. unbind reverses this: it nulls every bound field, removes both click listeners and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.tornenia.android.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollListView;

/**
 * A View binding for "com.tornenia.android.book.SearchActivity"
 */
public class SearchActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null from then on marks the binding as cleared.
     */
    private SearchActivity target;

    /**
     * Kept apart from the activity's field so that unbind can still remove the listener after the
     * field is nulled.
     */
    private View viewTvSearch;

    private View viewIBtnBack;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the quoted field name, so a
        // layout mismatch shows up at bind time.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        View view;
        // Found once and used both for the field and for the click listener, so the message names
        // both uses.
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClickSearch'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        // The debouncing listener ignores a click that follows another before it resets, so a
        // double tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        viewIBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
        target.searchResultListView = Utils.findRequiredViewAsType(source, R.id.searchResultListView, "field 'searchResultListView'", ListView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
        target.svRecordList = Utils.findRequiredViewAsType(source, R.id.svRecordList, "field 'svRecordList'", ScrollView.class);
        target.llClear = Utils.findRequiredViewAsType(source, R.id.llClear, "field 'llClear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSearch = null;
        target.iBtnBack = null;
        target.tvEmptyMessage = null;
        target.searchResultListView = null;
        target.listView = null;
        target.svRecordList = null;
        target.llClear = null;

        // Uses the kept view references, because the activity fields are already null at this
        // point.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewIBtnBack.setOnClickListener(null);
        viewIBtnBack = null;

    }
}
