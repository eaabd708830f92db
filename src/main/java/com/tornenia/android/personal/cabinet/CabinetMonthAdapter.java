/*
 * Supplies the cells of a three-column book grid. Each cell shows its own book's cover, title and
 * price, plus the title and price of whichever other book in its row of three has the longer name.
 * getView recycles cells through a ViewHolder stored as the view's tag and wires a click that
 * opens book detail with the book code. The list is held by reference, so its owner changes it in
 * place and then calls notifyDataSetChanged.
 */
package com.tornenia.android.personal.cabinet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.book.CoverSizeHelper;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.cabinet.bean.CabinetMemberBookDTO;

import java.util.List;

public final class CabinetMonthAdapter extends BaseAdapter {
    BaseActivity activity;
    private List<CabinetMemberBookDTO> books;
    private LayoutInflater inflater;

    static class ViewHolder {

        @BindView(R.id.llBookInfo)
        LinearLayout llBookInfo;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTitleOther)
        TextView tvTitleOther;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvPriceOther)
        TextView tvPriceOther;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public CabinetMonthAdapter(BaseActivity activity, List<CabinetMemberBookDTO> books) {
        this.activity = activity;
        // Kept by reference: CabinetMonthDataFragment clears and refills this same list object.
        this.books = books;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return books.size();
    }

    /**
     * Returns the position itself, not the book; code that needs the book must index the list.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view is reused only if it carries a ViewHolder tag; otherwise a fresh cell is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.cabinet_book_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        try {
            if (position <= books.size()) {
                // Sizes the cover for a 3-column grid, matching the row-of-three grouping below.
                CoverSizeHelper.fitGridCoverSize(activity, 3, viewHolder.ivCover);

                final CabinetMemberBookDTO book = books.get(position);
                // The listener is replaced on every bind, so a recycled cell opens the book it now
                // shows.
                viewHolder.llBookInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, BookDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bookCode", book.getBookCode());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
                // Cleared first, so a field that fails below is left empty instead of showing a
                // recycled cell's earlier book.
                viewHolder.tvPrice.setText("");
                viewHolder.tvTitleOther.setText("");
                viewHolder.tvPriceOther.setText("");

                activity.appComponent.imageLoader.displayImage(book.getCoverImage(), viewHolder.ivCover, activity.appComponent.displayOptions);
                viewHolder.tvTitle.setText(book.getBookName());
                // Price text is the label string, then the formatted price, then the currency unit
                // string. The price is unboxed with doubleValue, so a null price throws into the
                // catch and leaves the cleared fields blank.
                viewHolder.tvPrice.setText(activity.getString(R.string.cabinet_original_price) + StringUtils.formatPrice(book.getPrice().doubleValue()) + activity.getString(R.string.charge_yuan));

                // the "other" views take the longer title of the other books in the same row of three
                CabinetMemberBookDTO bookExt = null;
                // Column 0 starts with the next book, or with the book itself when it is the last
                // one. It then switches to the book two ahead if that name is strictly longer.
                // With name lengths [4, 7, 9], position 0 picks index 2. In a list of 4 books,
                // position 3 pairs with itself.
                if (position%3 == 0) {
                    if (books.size() > position+1) {
                        bookExt = books.get(position+1);
                    } else {
                        bookExt = book;
                    }
                    if (books.size() > position+2) {
                        CabinetMemberBookDTO book2 = books.get(position + 2);
                        if (book2.getBookName().length() > bookExt.getBookName().length()){
                            bookExt = book2;
                        }
                    }
                } else if (position%3 == 1) {
                    bookExt = books.get(position-1);
                    if (books.size() > position+1) {
                        CabinetMemberBookDTO book1 = books.get(position + 1);
                        if (book1.getBookName().length() > bookExt.getBookName().length()) {
                            bookExt = book1;
                        }
                    }
                } else if (position%3 == 2) {
                    bookExt = books.get(position-2);
                    CabinetMemberBookDTO book3 = books.get(position-1);
                    if (book3.getBookName().length() > bookExt.getBookName().length()) {
                        bookExt = book3;
                    }
                }

                viewHolder.tvTitleOther.setText(bookExt.getBookName());
                viewHolder.tvPriceOther.setText(activity.getString(R.string.cabinet_original_price) + StringUtils.formatPrice(bookExt.getPrice().doubleValue()) + activity.getString(R.string.charge_yuan));
            }
        } catch (Exception ex) {

        }
        // The cell is returned even if filling it threw partway, so the grid still gets a view for
        // every position.
        return convertView;
    }
}
