/*
 * Abstract list fragment that holds paging state and turns numbered messages on loadHandler into
 * updates of a pull-to-refresh frame, a footer view and a listener. Subclasses supply the listener
 * and the frame, which initListViews stores, and must assign footerManager themselves. Messages 1,
 * 2, 5 and 6 use the frame, and messages 3, 5 and 6 use the footer, so both must be set before
 * those messages are sent.
 */
package com.tornenia.android.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.FooterLoadingViewManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public abstract class BaseListFragment extends BaseFragment {

    protected boolean hasMoreData = false;

    protected boolean footerFinished = false;

    /**
     * Counts pages from 1. Messages 1 and 2 advance it, and this class never resets it.
     */
    protected int currentPage = 1;
    protected int pageSize = 20;

    /**
     * Null-checked before every use, so createLoadListener may return null.
     */
    private StateListener loadListener;
    protected FooterLoadingViewManager footerManager;
    private PtrClassicFrameLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * An override must call super, or the frame stays null and later messages throw.
     */
    @CallSuper
    protected void initListViews() {
        loadListener = createLoadListener();
        refreshLayout = createRefreshLayout();
    }

    protected Handler loadHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // Cases 1 and 2 do the same work: advance the page, end the refresh and report
                // true.
                case 1:
                    currentPage++;
                    refreshLayout.refreshComplete();
                    if (loadListener != null)
                        loadListener.onVisibilityChanged(true);
                    break;
                case 2:
                    currentPage++;
                    refreshLayout.refreshComplete();
                    if (loadListener != null)
                        loadListener.onVisibilityChanged(true);
                    break;
                case 3:
                    footerManager.footerView.setVisibility(View.VISIBLE);
                    footerManager.setText(getString(R.string.footer_loading_state_loading));
                    if (loadListener != null)
                        loadListener.onVisibilityChanged(false);
                    break;
                // Only reports false; the footer and the frame are untouched.
                case 4:
                    if (loadListener != null)
                        loadListener.onVisibilityChanged(false);
                    break;
                // Reports true and asks the listener to refresh, then ends the refresh and hides
                // the footer; currentPage is not reset here.
                case 5:
                    if (loadListener != null) {
                        loadListener.onVisibilityChanged(true);
                        loadListener.onRefresh();
                    }

                    refreshLayout.refreshComplete();
                    footerManager.footerView.setVisibility(View.GONE);
                    break;
                // The finish text shows at once and the footer hides 500 ms later. footerFinished
                // is set here but never cleared in this class.
                case 6:
                    footerFinished = true;
                    footerManager.footerView
                            .postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    footerManager.footerView.setVisibility(View.GONE);
                                }
                            }, 500L);
                    footerManager.setText(getString(R.string.footer_loading_state_finish));
                    refreshLayout.refreshComplete();
                    if (loadListener != null)
                        loadListener.onVisibilityChanged(true);
                    break;
            }
            // Every message also reaches the base handleMessage, which does nothing.
            super.handleMessage(msg);
        }
    };

    protected abstract StateListener createLoadListener();

    protected abstract PtrClassicFrameLayout createRefreshLayout();

    public final boolean isHasMoreData() {
        return hasMoreData;
    }

}
