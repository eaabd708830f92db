/*
 * Adapts a list of BookInfoDTO entries to a grid with three books per row. getView reuses the
 * ViewHolder stored in a recycled view's tag, sizes the cover for three columns, loads the cover
 * through the activity's shared image loader, and sets the title and daily fee. It also fills a
 * second title and fee taken from another book in the same row of three. Any exception during
 * binding is caught, and the partly bound view is returned anyway.
 */
package com.tornenia.android.homepage;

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
import com.tornenia.android.homepage.bean.BookInfoDTO;

import java.util.List;

public final class HomePageAdapter extends BaseAdapter {
    private BaseActivity activity;
    private List<BookInfoDTO> bookList;
    private LayoutInflater inflater;
    public HomePageAdapter(BaseActivity activity,List<BookInfoDTO> bookList){
        this.activity   = activity;
        this.bookList   = bookList;
        this.inflater   = LayoutInflater.from(activity);
    }


    @Override
    public final int getCount() {
        // The constructor keeps the caller's list reference rather than a copy, so changes to that
        // list show up here.
        return bookList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the book at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view without a tag holds no ViewHolder, so it is inflated again instead of being cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.home_book_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        try {
            CoverSizeHelper.fitGridCoverSize(activity, 3, viewHolder.ivPic);
            BookInfoDTO bookInfoDTO = bookList.get(position);
            activity.appComponent.imageLoader.displayImage(bookInfoDTO.getImgUrl(), viewHolder.ivPic, activity.appComponent.displayOptions);
            viewHolder.tvTitle.setText(bookInfoDTO.getBookName());
            viewHolder.tvPrice.setText(activity.getString(R.string.book_detail_yuan) + bookInfoDTO.getFee() + activity.getString(R.string.book_per_day));
            // Pick another book from the same row of three, preferring the longer title
            BookInfoDTO bookInfoOther = null;
            // Example: at position 3, the first cell of the row holding 3 to 5, the candidate is
            // book 4, and book 5 replaces it if its name is longer. If the list ends at 3, there
            // is no other book and both fields are blanked.
            if (position % 3 == 0) {
                if (bookList.size() > position + 1)
                    bookInfoOther = bookList.get(position + 1);
                if (bookList.size() > position + 2 && bookList.get(position + 2).getBookName().length() > bookInfoOther.getBookName().length())
                    bookInfoOther = bookList.get(position + 2);
            }
            else if (position % 3 == 1) {
                // For the middle cell the row's first book always exists, so position - 1 is read
                // without a size check.
                bookInfoOther = bookList.get(position - 1);
                if (bookList.size() > position + 1 && bookList.get(position + 1).getBookName().length() > bookInfoOther.getBookName().length())
                    bookInfoOther = bookList.get(position + 1);
            }
            else if (position % 3 == 2) {
                bookInfoOther = bookList.get(position - 2);
                if (bookList.get(position - 1).getBookName().length() > bookInfoOther.getBookName().length())
                    bookInfoOther = bookList.get(position - 1);
            }
            if (bookInfoOther == null) {
                viewHolder.tvTitleOther.setText("");
                viewHolder.tvPriceOther.setText("");
            } else {
                viewHolder.tvTitleOther.setText(bookInfoOther.getBookName());
                viewHolder.tvPriceOther.setText(bookInfoOther.getFee());
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivPic) ImageView ivPic;
        @BindView(R.id.tvTitle)TextView tvTitle;
        @BindView(R.id.tvTitleOther)TextView tvTitleOther;
        @BindView(R.id.tvPrice)TextView tvPrice;
        @BindView(R.id.tvPriceOther)TextView tvPriceOther;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
