/*
 * Shows books as rows of a cover image and a book name, taken from a list of SimpleBookDTO. Rows
 * are reused through a ViewHolder kept in each view's tag, and every bind sizes the cover, starts
 * loading its image and sets the title.
 */
package com.tornenia.android.readingtest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.CoverSizeHelper;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.readingtest.bean.SimpleBookDTO;

import java.util.ArrayList;
import java.util.List;

public final class ReadingExamBooksAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty default, so the adapter reads the caller's list
     * directly; changes to that list need notifyDataSetChanged to show.
     */
    private List<SimpleBookDTO> books = new ArrayList<>();

    private BaseActivity activity;
    private LayoutInflater inflater;

    static class ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivPic)
        ImageView ivPic;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ReadingExamBooksAdapter(BaseActivity activity, List<SimpleBookDTO> books) {
        this.activity = activity;
        this.books = books;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the SimpleBookDTO.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.reading_exam_books_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            if (position <= books.size()) {
                SimpleBookDTO book = books.get(position);
                // Sizes the cover view on every bind and before loading starts, so new and
                // recycled rows get the same dimensions.
                CoverSizeHelper.fitGridCoverSize(activity, 3, holder.ivPic);
                activity.appComponent.imageLoader.displayImage(book.getCoverImage(), holder.ivPic,
                        activity.appComponent.displayOptions);
                holder.tvTitle.setText(book.getBookName());
            }
        } catch (Exception e) {
            // On any exception, the cover and title are cleared, so a recycled row does not keep
            // the previous book's content.
            holder.ivPic.setImageDrawable(null);
            holder.tvTitle.setText("");
        }
        return convertView;
    }
}
