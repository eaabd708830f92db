/*
 * Adapts a list of nearby stores to a ListView, with each row showing a store name and a distance
 * line. Rows reuse their view and a ViewHolder kept in the view's tag, so the id lookups happen
 * once per inflated row.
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
import com.tornenia.android.book.bean.NearbyStoreDTO;
import com.tornenia.android.common.BaseActivity;

import java.util.List;

//书店
public final class BookStoreAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so the row count follows the caller's list when the adapter is refreshed.
     */
    private List<NearbyStoreDTO> stores;
    private BaseActivity context;

    public BookStoreAdapter(BaseActivity context, List<NearbyStoreDTO> stores) {
        this.context = context;
        this.stores = stores;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.stores.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the row id, so ids shift when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view without a tag is inflated afresh, since no holder can be recovered from
        // it.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_book_store_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        try {
            NearbyStoreDTO store = stores.get(position);
            holder.tvStoreName.setText(store.getStoreName());
            // The distance line joins the book_distance string, the raw distance value and the
            // meter string, in that order.
            holder.tvDistance.setText(context.getString(R.string.book_distance) + store.getDistance() + context.getString(R.string.meter));
        } catch (Exception e) {
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvDistance)
        TextView tvDistance;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
