/*
 * Inflates the empty-list tip layout once and keeps it in emptyView for the caller to place;
 * setTips changes only its text.
 */
package com.tornenia.android.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.recycleview.CommonRecycleView;

/**
 * The tip a CommonRecycleView shows when its list is empty.
 */
public class EmptyViewManager {
    public View emptyView;
    private TextView tvEmptyTips;

    public EmptyViewManager(Context context, CommonRecycleView recycleView) {
        // Passing the recycle view with attachToRoot false gives the tip matching layout params
        // without adding it as a child.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_tips, recycleView, false);
        tvEmptyTips = (TextView) emptyView.findViewById(R.id.tvEmptyTips);
    }

    public void setTips(String tips) {
        tvEmptyTips.setText(tips);
    }
}
