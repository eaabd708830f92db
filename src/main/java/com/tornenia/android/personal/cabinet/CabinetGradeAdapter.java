/*
 * Lists cabinet books for a grid with three items per row. Each item shows its own cover, title
 * and original price, plus the title and price of the book in the same row whose name is longest
 * among the others. Views are recycled through a ViewHolder kept in the item's tag. Tapping the
 * info area opens BookDetailActivity with the book's code.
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
import com.tornenia.android.personal.cabinet.bean.CabinetBookDTO;

import java.util.List;

public final class CabinetGradeAdapter extends BaseAdapter {

    BaseActivity activity;
    /**
     * Held by reference, so changes to the list show up on the next getCount and getView calls. A
     * null list makes getCount throw.
     */
    private List<CabinetBookDTO> books;
    private LayoutInflater inflater;

    public CabinetGradeAdapter(BaseActivity activity, List<CabinetBookDTO> books) {
        this.activity = activity;
        this.books = books;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return books.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the CabinetBookDTO at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CabinetBookDTO homeBookOtherPojo = null;
        // A recycled view that has no holder tag is replaced by a fresh inflation rather than
        // cast.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, so the parent's layout params are not applied to the item
            // root.
            convertView = inflater.inflate(R.layout.cabinet_book_list_item,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Any exception while filling the item, such as a null price or book name, is caught
        // below. The view is then returned with whatever had been set up to that point.
        try {
            if (position <= books.size()) {
                // 默认一行3个，计算图片的宽高
                CoverSizeHelper.fitGridCoverSize(activity, 3, holder.ivCover);
                final CabinetBookDTO homeBookPojo = books.get(position);

                // 封面
                activity.appComponent.imageLoader.displayImage(homeBookPojo.getCoverImage(), holder.ivCover, activity.appComponent.displayOptions);

                holder.tvTitle.setText(homeBookPojo.getBookName());
                holder.tvPrice.setText(activity.getString(R.string.cabinet_original_price)
                        + StringUtils.formatPrice(homeBookPojo.getPrice().doubleValue()) + activity.getString(R.string.charge_yuan));

                // 取同一行中书名最长的另一本书
                if (position % 3 == 0) {
                    // 头
                    if (books.size() > position + 1) {
                        // Head of a row: takes the next book, then the one after it if that name
                        // is longer. With 5 books at position 3, size 5 > 4 picks books[4], and 5
                        // > 5 fails, so there is no third book to compare. The size check runs
                        // first, so the comparison never reads a null homeBookOtherPojo.
                        homeBookOtherPojo = books.get(position + 1);
                    }
                    if (books.size() > position + 2 && books.get(position + 2).getBookName().length() > homeBookOtherPojo.getBookName().length()) {
                        homeBookOtherPojo = books.get(position + 2);
                    }
                } else if (position % 3 == 1) {
                    // A middle item always has a head at position - 1. The tail replaces it only
                    // if the tail exists and its name is strictly longer. With names of length 4
                    // at position 3 and 6 at position 5, position 4 starts from books[3] and
                    // switches to books[5].
                    homeBookOtherPojo = books.get(position - 1);
                    if (books.size() > position + 1 && books.get(position + 1).getBookName().length() > homeBookOtherPojo.getBookName().length()) {
                        homeBookOtherPojo = books.get(position + 1);
                    }
                } else if (position % 3 == 2) {
                    // 尾
                    homeBookOtherPojo = books.get(position - 2);
                    // Tail of a row: both earlier positions exist, so no size checks are needed.
                    // On equal name lengths the head wins, because the comparison is strict.
                    if (books.get(position - 1).getBookName().length() > homeBookOtherPojo.getBookName().length()) {
                        homeBookOtherPojo = books.get(position - 1);
                    }
                }
                // 该行只有这一本书
                if (homeBookOtherPojo == null) {
                    // Only the head of a row with no following book gets here, for example
                    // position 6 when the list holds 7 books.
                    homeBookOtherPojo = homeBookPojo;
                }

                // 标题
                holder.tvTitleOther.setText(homeBookOtherPojo.getBookName());
                holder.tvPriceOther.setText(activity.getString(R.string.cabinet_original_price)
                        + StringUtils.formatPrice(homeBookOtherPojo.getPrice().doubleValue()) + activity.getString(R.string.charge_yuan));

                // 跳转到图书详情页
                holder.llBookInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity,
                                BookDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bookCode", homeBookPojo.getBookCode());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            // 绑定出错时保留当前视图
        }
        return convertView;
    }

    /**
     * Holds the six views of one list item, which ButterKnife binds from the ids in the
     * annotations when the holder is constructed.
     */
    static class ViewHolder {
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
        @BindView(R.id.llBookInfo)
        LinearLayout llBookInfo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
