/*
 * Adapts a list of SearchRecordPO into rows of search_record_list_item, each showing the record's
 * text. Rows are recycled through a ViewHolder stored in the view's tag. The list passed in is
 * read directly, so callers change it and then notify the adapter.
 */
package com.tornenia.android.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.bean.SearchRecordPO;
import com.tornenia.android.common.BaseActivity;

import java.util.List;

/**
 * 搜索记录
 */
public final class SearchRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private BaseActivity activity;

    /**
     * Not copied, so getCount and getView always see the caller's current contents.
     */
    private List<SearchRecordPO> records;

    public SearchRecordAdapter(BaseActivity context, List<SearchRecordPO> records) {
        this.activity = context;
        this.records = records;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view is reused only if its tag carries a holder; otherwise a fresh row is
        // inflated and tagged.
        if (view != null) {
            if (view.getTag() != null)
                holder = (ViewHolder) view.getTag();
        }
        if (holder == null) {
            view = inflater.inflate(R.layout.search_record_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        try {

            SearchRecordPO o = records.get(position);

            holder.tvText.setText(o.getText());
        } catch (Exception e) {
        }
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.tvText)
        TextView tvText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
