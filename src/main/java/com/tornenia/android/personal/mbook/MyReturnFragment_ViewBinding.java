/*
 * Binds the fragment's list view and empty-message text from its inflated root, and clears both in
 * unbind, which throws if called twice.
 */
package com.tornenia.android.personal.mbook;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MyReturnFragment_ViewBinding implements Unbinder {
    private MyReturnFragment target;
    @UiThread
    public MyReturnFragment_ViewBinding(MyReturnFragment target, View source) {
        this.target = target;
        // Throws with the field name if either id is missing from source or has the wrong view
        // type.
        target.myReturnListView = Utils.findRequiredViewAsType(source, R.id.myReturnListView, "field \'myReturnListView\'", ListView.class);
        target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field \'tvEmptyMessage\'", TextView.class);
    }

    @Override
    public void unbind() {
        MyReturnFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myReturnListView = null;
        target.tvEmptyMessage = null;
    }
}
