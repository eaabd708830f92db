/*
 * Inflates the load-more footer once and exposes footerView for the list to attach; setText
 * updates the state line below the spinner.
 */
package com.tornenia.android.common.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.ui.recycleview.CommonRecycleView;

/**
 * The load-more footer of a CommonRecycleView: a spinner and a state text.
 */
public class FooterLoadingViewManager {
    public View footerView;
    private TextView tvFooterState;

    public FooterLoadingViewManager(BaseActivity activity, CommonRecycleView recycleView) {
        // The recycle view is passed only for layout params; attachToRoot false leaves adding the
        // footer to the caller.
        footerView = LayoutInflater.from(activity).inflate(R.layout.layout_footer_loading, recycleView, false);
        tvFooterState = (TextView) footerView.findViewById(R.id.tvFooterState);
    }

    public void setText(String text) {
        tvFooterState.setText(text);
    }
}
