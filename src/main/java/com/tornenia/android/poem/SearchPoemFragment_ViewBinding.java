/*
 * Connects SearchPoemFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the fragment, and it routes clicks on the back
 * button to onClickBack through a debouncing listener. unbind reverses this by nulling the
 * fragment's fields and removing that click listener.
 */
package com.tornenia.android.poem;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.ScrollListView;
import com.tornenia.android.common.ui.recycleview.CommonRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchPoemFragment_ViewBinding implements Unbinder {
    private SearchPoemFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public SearchPoemFragment_ViewBinding(final SearchPoemFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when an id is missing or has another type. The quoted text
        // names the field in that error.
        target.rvPoemList = Utils.findRequiredViewAsType(source, R.id.rvPoemList, "field 'rvPoemList'", CommonRecycleView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
        target.ivSearchBg = Utils.findRequiredViewAsType(source, R.id.ivSearchBg, "field 'ivSearchBg'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
        target.svRecordList = Utils.findRequiredViewAsType(source, R.id.svRecordList, "field 'svRecordList'", ScrollView.class);
        target.llClear = Utils.findRequiredViewAsType(source, R.id.llClear, "field 'llClear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iBtnBack, "method 'onClickBack'");
        backView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call
        // onClickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        SearchPoemFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPoemList = null;
        target.ptrFrame = null;
        target.ivSearchBg = null;
        target.etSearch = null;
        target.listView = null;
        target.svRecordList = null;
        target.llClear = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
