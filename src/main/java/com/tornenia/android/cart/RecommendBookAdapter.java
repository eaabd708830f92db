/*
 * Feeds the recommendation grid from a list it shares with its activity, so changes to that list
 * appear after notifyDataSetChanged. getView reuses a row's ViewHolder from the view tag when one
 * is present, sizes the cover for three per row, loads the image, and fills the title and daily
 * price. Each row also shows the name and fee of one other book from its group of three
 * consecutive positions: whichever of its group-mates has the longer name.
 */
package com.tornenia.android.cart;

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

public final class RecommendBookAdapter extends BaseAdapter {
    private BaseActivity activity;
    /**
     * The caller's list is not copied but read directly, so its size is the item count.
     */
    private List<BookInfoDTO> books;
    private LayoutInflater inflater;


    public RecommendBookAdapter(BaseActivity activity, List<BookInfoDTO> books) {
        this.activity = activity;
        this.books = books;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return this.books.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, boxed, rather than the book at that position.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is treated like a new one and inflated afresh.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.recommend_book_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        try {
            CoverSizeHelper.fitGridCoverSize(activity, 3, holder.ivPic);

            BookInfoDTO b = books.get(position);

            // pic
            activity.appComponent.imageLoader.displayImage(b.getImgUrl(), holder.ivPic,activity.appComponent.displayOptions);

            // title
            holder.tvTitle.setText(b.getBookName());

            // price

            holder.tvPrice.setText(activity.getString(R.string.book_detail_yuan) + b.getFee() + activity.getString(R.string.book_per_day));

            // the other book in the same row of three with the longest name
            BookInfoDTO selisedOther = null;

            // Groups are positions 3k, 3k+1 and 3k+2. The other book is whichever of the two
            // group-mates has the longer name, and the earlier one wins ties. For example, at
            // position 4, books 3 and 5 are compared.
            if (position % 3 == 0) {
                // At the first position of a group, later items that don't exist are skipped. With
                // four books, position 3 has no mate; with five books, its only mate is position
                // 4.
                if (books.size() > position + 1) {
                    selisedOther = books.get(position + 1);
                }

                if (books.size() > position + 2) {

                    BookInfoDTO otherChild = books.get(position + 2);
                    if (otherChild.getBookName().length() > selisedOther.getBookName().length()) {
                        selisedOther = otherChild;
                    }
                }

            } else if (position % 3 == 1) {
                selisedOther = books.get(position - 1);

                if (books.size() > position + 1) {

                    BookInfoDTO otherChild = books.get(position + 1);
                    if (otherChild.getBookName().length() > selisedOther.getBookName().length()) {
                        selisedOther = otherChild;
                    }
                }
            } else if (position % 3 == 2) {
                // The last position of a group always has two earlier mates, so no bounds checks
                // are needed.
                selisedOther = books.get(position - 2);

                BookInfoDTO otherChild = books.get(position - 1);
                if (otherChild.getBookName().length() > selisedOther.getBookName().length()) {
                    selisedOther = otherChild;
                }
            }


            // When there is no mate, both fields are cleared, so a recycled row doesn't keep the
            // previous row's text.
            if (selisedOther != null) {
                holder.tvTitleOther.setText(selisedOther.getBookName());
                holder.tvPriceOther.setText(selisedOther.getFee());
            } else {
                holder.tvTitleOther.setText("");
                holder.tvPriceOther.setText("");
            }
        } catch (Exception e) {
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTitleOther)
        TextView tvTitleOther;
        @BindView(R.id.tvPriceOther)
        TextView tvPriceOther;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
