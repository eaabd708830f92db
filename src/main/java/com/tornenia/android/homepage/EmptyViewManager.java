/*
 * Owns the empty-state view inflated from layout_empty and its retry button. show and hide toggle
 * the view's visibility and top padding. A retry click calls onRefresh on the listener when one is
 * set.
 */
package com.tornenia.android.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;

public class EmptyViewManager {

    @BindView(R.id.btnTry)
    Button btnTry;

    View emptyView;
    private BaseActivity activity;
    /**
     * While it is null, tapping retry does nothing.
     */
    RefreshListener listener = null;

    public EmptyViewManager(BaseActivity activity) {
        this.activity = activity;
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null);
        ButterKnife.bind(this, emptyView);

    }

    public void show() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setPadding(0, 0, 0, 0);
    }

    public void hide() {
        emptyView.setVisibility(View.GONE);
        // Besides being GONE, the view gets a negative top padding equal to its height; for
        // example, a height of 120 gives a padding of -120. Before the first layout the height is
        // 0, so the padding stays 0. show resets the padding to 0.
        emptyView.setPadding(0, -emptyView.getHeight(), 0, 0);
    }

    @OnClick(R.id.btnTry)
    void onClickTry() {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
