/*
 * Builds an inflated header view that holds a horizontal RecyclerView of tabs, and exposes its
 * adapter and a pull-to-refresh flag. The adapter reads the caller's tab list on every count and
 * bind. Tapping a tab clears every tab's selected flag, sets the tapped tab, redraws all items and
 * then calls the registered listener.
 */
package com.tornenia.android.category;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.category.bean.CategoryTabDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.ui.recycleview.HorizontalRecyclerView;
import com.tornenia.android.common.ui.recycleview.RecycleViewRefreshListener;

import java.util.List;

/**
 * A horizontal strip of tabs, shown as a list header. It keeps the caller's tab list by reference
 * (callers append tabs and call adapter.notifyDataSetChanged()); one tab is selected at a time.
 */
public class CategoryTabManager {
    /**
     * Inflated with no parent; the caller decides where this view is attached.
     */
    public View view;
    /**
     * Exposed so callers can call notifyDataSetChanged after they change the shared tab list.
     */
    public RecyclerView.Adapter adapter;
    /**
     * False while the strip holds a horizontal gesture, so pull-to-refresh waits.
     */
    public boolean pullRefreshEnabled = true;

    private BaseActivity activity;
    private List<CategoryTabDTO> tabs;
    private TagSelectListener listener = null;

    public CategoryTabManager(BaseActivity activity, List<CategoryTabDTO> tabs) {
        this.activity = activity;
        this.tabs = tabs;
        view = LayoutInflater.from(activity).inflate(R.layout.layout_category_tab, null);
        HorizontalRecyclerView rvTabs = (HorizontalRecyclerView) view.findViewById(R.id.rvTabs);
        rvTabs.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TabAdapter();
        rvTabs.setAdapter(adapter);
        // HorizontalRecyclerView reports through this callback; the class only records the value,
        // and callers read pullRefreshEnabled to decide whether pull-to-refresh may start.
        rvTabs.setRecycleViewRefreshListener(new RecycleViewRefreshListener() {
            @Override
            public void setRefreshEnabled(boolean enabled) {
                pullRefreshEnabled = enabled;
            }
        });
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null turns notification off.
     */
    public void setOnTabSelectedListener(TagSelectListener listener) {
        this.listener = listener;
    }

    private final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // The size is read from the shared list each time, so tabs added by the caller appear
            // after the next notify.
            return tabs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(activity).inflate(R.layout.layout_category_tab_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the item
            // view.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategoryTabDTO tab = tabs.get(position);
            TextView tvTab = (TextView) holder.itemView.findViewById(R.id.tvTab);
            tvTab.setText(tab.getLabel());
            tvTab.setSelected(tab.getSelected());
            // Selected tabs get white text; all others get the left_tab_title color.
            tvTab.setTextColor(activity.getResources().getColor(tab.getSelected() ? R.color.white : R.color.left_tab_title));
            // A new click listener is set on each bind, so a recycled item view always refers to
            // the tab it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tab is cleared, the tapped one included, before it is set, so tapping
                    // a tab that is already selected still calls the listener.
                    for (CategoryTabDTO other : tabs) {
                        other.setSelected(false);
                    }
                    tab.setSelected(true);
                    // A full rebind redraws both the old and the new selection, because the
                    // previous selected position is not tracked.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onTagSelected(tab);
                    }
                }
            });
        }
    }
}
