/*
 * Connects MyConsumeFragment to its layout. The constructor finds the list view and the
 * empty-message container by id and stores them in the fragment's fields, and unbind clears them
 * again. A second unbind throws.
 */
package com.tornenia.android.personal.chargedetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MyConsumeFragment_ViewBinding implements Unbinder {

    private MyConsumeFragment target;

    @UiThread
    public MyConsumeFragment_ViewBinding(MyConsumeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view found there
        // has another type.
        target.myConsumeListView = Utils.findRequiredViewAsType(source, R.id.myConsumeListView, "field 'myConsumeListView'", ListView.class);
        target.llEmptyMessage = Utils.findRequiredViewAsType(source, R.id.llEmptyMessage, "field 'llEmptyMessage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyConsumeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myConsumeListView = null;
        target.llEmptyMessage = null;
    }
}
