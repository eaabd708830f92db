/*
 * Owns the "load more" footer view inflated from layout_footer, which holds a progress bar and a
 * tip text. hide collapses the footer, and setLoadMoreTip replaces the tip text.
 */
package com.tornenia.android.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;

/**
 * 底部加载更多
 */
public class FooterViewManager {
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tvShowLoadMoreTip)
    TextView tvShowLoadMoreTip;

    /**
     * Public so that code outside this class can attach or show the footer.
     */
    public View footerView;
    private BaseActivity activity;

    public FooterViewManager(BaseActivity activity) {
        this.activity = activity;
        footerView = LayoutInflater.from(activity).inflate(R.layout.layout_footer, null);
        ButterKnife.bind(this, footerView);
    }

    public void hide() {
        footerView.setVisibility(View.GONE);
        // The negative top padding equals the current height, for example -80 for a footer 80
        // pixels tall. It is 0 when the footer has not been laid out yet.
        footerView.setPadding(0, -footerView.getHeight(), 0, 0);
    }

    public void setLoadMoreTip(String msg) {
        // tvShowLoadMoreTip is set by the bind in the constructor, so this call works on any
        // constructed instance.
        tvShowLoadMoreTip.setText(msg);
    }
}
