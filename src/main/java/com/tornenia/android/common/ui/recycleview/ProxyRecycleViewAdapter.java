/*
 * Presents headers, inner adapter items, footers and, when an empty view is given, one empty row
 * as a single list in that order. With H headers, N items and F footers, positions below H are
 * headers, H to H+N-1 are items at pos-H, the next F are footers and H+N+F is the empty row.
 * getItemViewType encodes each region as a view type and onCreateViewHolder decodes it, wrapping
 * header, footer and empty views as they are while delegating items to the inner adapter. Grid and
 * staggered layouts give every row except inner items the full width.
 */
package com.tornenia.android.common.ui.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ProxyRecycleViewAdapter extends RecyclerView.Adapter {
    private String tag = "ProxyRecycleViewAdapter";
    RecyclerView.Adapter innerAdapter;
    /**
     * Shared with the owning view and read on every call, so their sizes are always current.
     */
    private List<View> headerViews;
    private List<View> footerViews;
    private View emptyView;

    public ProxyRecycleViewAdapter(RecyclerView.Adapter adapter, List<View> headerViews, List<View> footerViews, View emptyView) {
        this.innerAdapter = adapter;
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.emptyView = emptyView;
    }

    public final boolean isHeaderPosition(int position) {
        return position < this.headerViews.size();
    }

    public final boolean isFooterPosition(int position) {
        int headerSize = this.headerViews.size();
        int footerSize = this.footerViews.size();
        int adapterItemSize = this.innerAdapter.getItemCount();
        return position >= headerSize + adapterItemSize && position < headerSize + footerSize + adapterItemSize;
    }

    public final boolean isEmptyPosition(int position) {
        return position == this.headerViews.size() + this.innerAdapter.getItemCount() + this.footerViews.size();
    }

    public final int getItemCount() {
        int i = this.innerAdapter.getItemCount() + this.headerViews.size() + this.footerViews.size();
        // The empty row is counted whenever an empty view exists, even when there are items;
        // CommonRecycleView then hides or shows it.
        return emptyView == null ? i : (i + 1);
    }

    /**
     * Example with 2 headers, 3 items, 1 footer: pos 1 gives 1, pos 4 gives 200, pos 5 gives 100,
     * pos 6 gives 300. The ranges hold only while there are fewer than 100 headers and fewer than
     * 100 footers.
     */
    public final int getItemViewType(int pos) {
        int numHeaders = this.headerViews.size();
        if (pos < numHeaders) {
            return pos;    //header type: 0-99
        }

        int adjAdapterItemCount = this.innerAdapter.getItemCount();
        int adapterPos = pos - numHeaders;
        if (adapterPos >= 0 && adapterPos < adjAdapterItemCount) {
            // Every inner item gets type 200, and that is the type onCreateViewHolder passes to
            // the inner adapter.
            return 200;  //adapter type: 200
        }

        int adjFooterViewCount = this.footerViews.size();

        if (pos >= numHeaders + adjAdapterItemCount && pos < (numHeaders + adjAdapterItemCount + adjFooterViewCount)) {
            return 100 + pos - adjAdapterItemCount - numHeaders;           //footer type: 100-199
        }

        return 300;                           //empty view type: 300
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Set only if a grid manager is present when the adapter attaches, and it replaces any
            // lookup already on that manager.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderPosition(position) || isFooterPosition(position) || isEmptyPosition(position)
                            ? gridManager.getSpanCount() : 1);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder;
        if (type >= 0 && type < 100) {
            // The header view itself becomes the holder's item view; the index is the view type.
            viewHolder = new ProxyViewHolder(headerViews.get(type + 0));
        } else if (type >= 100 && type < 200) {
            viewHolder = new ProxyViewHolder(footerViews.get(type - 100));
        } else if (300 == type) {
            viewHolder = new ProxyViewHolder(emptyView);
        } else {
            if (200 == type) {
                viewHolder = this.innerAdapter.onCreateViewHolder(parent, type);
            } else {
                viewHolder = this.innerAdapter.onCreateViewHolder(parent, type);
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        int numHeaders = this.headerViews.size();
        if (pos >= numHeaders) {
            int adjAdapterItemCount = this.innerAdapter.getItemCount();
            int adapterPos = pos - numHeaders;
            if (adapterPos < adjAdapterItemCount) {
                this.innerAdapter.onBindViewHolder(holder, adapterPos);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && (isFooterPosition(holder.getLayoutPosition()) || isHeaderPosition(holder.getLayoutPosition()) || isEmptyPosition(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    final class ProxyViewHolder extends RecyclerView.ViewHolder {
        public ProxyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
