/*
 * Adapts a list of MainListBooks sections to rows, each showing a section name, a "more" link and
 * a horizontal list of that section's books. getView gives every row a fresh horizontal layout
 * manager and a fresh HomePageV2BookAdapter. It passes on the shared click callback and the row
 * position, and wires up a RowRefreshListener and a MoreBooksClickListener that both point back at
 * this adapter. If binding fails, the row is logged and reset to empty.
 */
package com.tornenia.android.homepage;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.StatusCallback;
import com.tornenia.android.common.ui.recycleview.HorizontalRecyclerView;
import com.tornenia.android.homepage.bean.MainListBooks;

import java.util.List;

public final class HomePageV2Adapter extends BaseAdapter {
    private BaseActivity activity;
    private List<MainListBooks> mainListBooks;
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so it refers only to the adapter of the most recently
     * bound row.
     */
    HomePageV2BookAdapter bookAdapter;
    /**
     * Written by each row's horizontal list through RowRefreshListener, so it holds whatever the
     * last report said.
     */
    boolean refreshEnabled = true;
    /**
     * Set by the owner after construction. It is handed to each row's book adapter and used by
     * MoreBooksClickListener, which does nothing while this is null.
     */
    StatusCallback clickListener=null;

    public HomePageV2Adapter(BaseActivity activity, List<MainListBooks> mainListBooks) {
        this.activity = activity;
        this.mainListBooks = mainListBooks;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        new StringBuilder(" size : ").append(mainListBooks.size());
        return mainListBooks.size();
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.home_book_v2_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        try {
            MainListBooks mainListBook = mainListBooks.get(position);
            viewHolder.tvTitle.setText(mainListBook.getName());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rvBookInfoList.setLayoutManager(mLayoutManager);
            viewHolder.rvBookInfoList.setItemAnimator(new DefaultItemAnimator());
            // Creating a new adapter on each bind means a recycled row shows the section at its
            // new position instead of the old books.
            bookAdapter = new HomePageV2BookAdapter(activity, mainListBook.getBookList());
            viewHolder.rvBookInfoList.setAdapter(bookAdapter);
            // Rows bound before clickListener is set do not receive it until they are bound again.
            if(clickListener!=null) {
                bookAdapter.statusCallback = clickListener;
            }
            bookAdapter.listPosition=position;
            viewHolder.rvBookInfoList.setRecycleViewRefreshListener(new RowRefreshListener(this));

            viewHolder.tvMore.setOnClickListener(new MoreBooksClickListener(this, mainListBook));
        } catch (Exception e) {
            Log.e("HomePageV2Adapter", "Failed to bind row " + position, e);
            // Clearing the title, the list adapter and the more listener keeps a recycled row from
            // showing another section's data after a failed bind.
            viewHolder.tvTitle.setText(null);
            viewHolder.rvBookInfoList.setAdapter(null);
            viewHolder.tvMore.setOnClickListener(null);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvMore) TextView tvMore;
        @BindView(R.id.rvBookInfoList) HorizontalRecyclerView rvBookInfoList;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Besides the row list itself, only the last bound row's book adapter is notified.
        if(bookAdapter!=null)
            bookAdapter.notifyDataSetChanged();
    }
}
