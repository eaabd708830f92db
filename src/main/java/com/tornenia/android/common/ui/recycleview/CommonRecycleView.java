/*
 * Wraps a caller's adapter in a ProxyRecycleViewAdapter that shows header views before the
 * caller's items, footer views after them and one empty-state row last, and keeps that proxy in
 * step. Each setAdapter call builds a fresh EmptyViewManager and proxy, moves the data observer
 * from the old inner adapter to the new one, and installs the proxy. The observer shifts every
 * change notice from the caller's adapter by the header count, forwards it to the proxy, then
 * recomputes the empty view. The header and footer lists are handed to the proxy by reference, so
 * later additions change the proxy's counts directly.
 */
package com.tornenia.android.common.ui.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tornenia.android.common.ui.EmptyViewManager;

import java.util.ArrayList;
import java.util.List;

public class CommonRecycleView extends RecyclerView {
    private String tag = "CommonRecycleView";
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    private boolean emptyViewVisible = false;
    private String emptyTips = "暂无数据";

    private ProxyRecycleViewAdapter proxyAdapter;
    private Context hostContext;
    private EmptyViewManager emptyViewManager;
    /**
     * Registered on the caller's adapter, not the proxy. Positions are shifted past the headers:
     * with 2 headers, an insert at caller position 0 is announced as proxy position 2.
     */
    private AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        public final void onChanged() {
            proxyAdapter.notifyDataSetChanged();

            //当数据改变通知proxy adapter去刷新
            updateEmptyView();
        }

        public final void onItemRangeChanged(int positionStart, int itemCount) {
            proxyAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            updateEmptyView();
        }

        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            proxyAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            updateEmptyView();
        }

        public final void onItemRangeInserted(int positionStart, int itemCount) {
            proxyAdapter.notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            updateEmptyView();
        }

        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            proxyAdapter.notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            updateEmptyView();
        }

        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Forwards one move, with both positions shifted by the header count.
            proxyAdapter.notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            updateEmptyView();
        }
    };

    public CommonRecycleView(Context context) {
        super(context);
        this.hostContext = context;
    }

    public CommonRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
    }

    public CommonRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.hostContext = context;
    }

    /**
     * Does nothing until setAdapter has created the manager and proxy. When showing is on, the
     * empty view appears only if the proxy holds nothing but headers, footers and its single empty
     * row, i.e. the caller's adapter has 0 items: with 1 header and 1 footer, a count of 3 shows
     * it. When hidden, a top padding of minus its current height collapses it; that height is 0
     * before the first layout.
     */
    private void updateEmptyView() {
        if (emptyViewManager != null && emptyViewManager.emptyView != null && proxyAdapter != null) {
            if (emptyViewVisible) {
                boolean visible = proxyAdapter.getItemCount() == headerViews.size() + footerViews.size() + 1;
                emptyViewManager.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (visible) {
                    emptyViewManager.emptyView.setPadding(0, 0, 0, 0);
                } else {
                    emptyViewManager.emptyView.setPadding(0, -emptyViewManager.emptyView.getHeight(), 0, 0);
                }
            } else {
                emptyViewManager.emptyView.setVisibility(View.GONE);
                emptyViewManager.emptyView.setPadding(0, -emptyViewManager.emptyView.getHeight(), 0, 0);
            }
        }
    }

    public final void showEmptyView() {
        emptyViewVisible = true;
        updateEmptyView();
    }

    /**
     * The proxy reads the same list, so a full refresh is enough to place the new footer after the
     * items.
     */
    public final void addFooterView(View v) {
        footerViews.add(v);
        if (proxyAdapter != null) {
            proxyAdapter.notifyDataSetChanged();
        }
    }

    public final void hideEmptyView() {
        emptyViewVisible = false;
        updateEmptyView();
    }

    public ProxyRecycleViewAdapter getProxyRecycleViewAdapter() {
        return proxyAdapter;
    }

    /**
     * Returns the live list the proxy reads; after changing it the caller must notify the proxy.
     */
    public List<View> getmFooterViews() {
        return footerViews;
    }

    public List<View> getmHeaderViews() {
        return headerViews;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous inner adapter so its changes stop reaching the
        // new proxy.
        if (this.proxyAdapter != null) {
            ProxyRecycleViewAdapter oldAdapter = this.proxyAdapter;
            AdapterDataObserver observer = this.adapterDataObserver;
            if (oldAdapter.innerAdapter != null) {
                oldAdapter.innerAdapter.unregisterAdapterDataObserver(observer);
            }
        }

        // A new manager is made on every call and given the tips stored by setEmptyTips.
        emptyViewManager = new EmptyViewManager(hostContext, CommonRecycleView.this);
        emptyViewManager.setTips(emptyTips);
        this.proxyAdapter = new ProxyRecycleViewAdapter(adapter, headerViews, footerViews, emptyViewManager.emptyView);
        ProxyRecycleViewAdapter newAdapter = this.proxyAdapter;
        AdapterDataObserver observer = this.adapterDataObserver;
        if (newAdapter.innerAdapter != null) {
            // The observer is registered before the proxy is installed, so no change notice is
            // missed.
            newAdapter.innerAdapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(this.proxyAdapter);
        updateEmptyView();
    }

    /**
     * Stored so a later setAdapter applies it; applied at once if a manager already exists.
     */
    public void setEmptyTips(String emptyTips) {
        this.emptyTips = emptyTips;
        if (emptyViewManager != null) {
            emptyViewManager.setTips(this.emptyTips);
        }
    }
}
