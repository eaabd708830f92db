/*
 * Adapts a list of books to ListView rows showing cover, title, author and a price block. getView
 * reuses a recycled row's ViewHolder from its tag or inflates a new row. It then loads the cover
 * and chooses which of the original price, current price and free label to show. Because rows are
 * recycled, every branch sets the visibility of all three price views, so none keeps the state of
 * a previous book.
 */
package com.tornenia.android.book;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.bean.BookDTO;
import com.tornenia.android.common.BaseActivity;

import java.util.List;

public final class CommonBookAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The DTOs are read and, when the original fee is null, modified in place during getView.
     */
    private List<BookDTO> books;
    private BaseActivity context;

    public CommonBookAdapter(BaseActivity context, List<BookDTO> books) {
        this.context = context;
        this.books = books;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.books.size();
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
        ViewHolder holder;

        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_common_book_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        try {
            CoverSizeHelper.fitGridCoverSize(context, 3, holder.ivPic);
            BookDTO book = books.get(position);

            // Cover loading goes through the activity's appComponent image loader with its shared
            // display options.
            context.appComponent.imageLoader.displayImage(book.getCoverImage(), holder.ivPic,
                    context.appComponent.displayOptions);

            holder.tvTitle.setText(book.getBookName());
            holder.tvAuthor.setText(book.getAuthor());

            //原始价格
            if (book.getOrgFee() == null) {
                // Filling a missing original fee with the current fee writes back into the DTO, so
                // later passes over this book skip this step, and the difference below comes out
                // as zero.
                book.setOrgFee(book.getFee());
            }

            // Fees are compared with a 0.001 tolerance to absorb floating-point error: an original
            // of 5.0 and a fee of 3.0 give 2.0, so the struck-through original is shown; equal
            // fees, or an original below the fee, fall to the else branch and hide it.
            if (book.getOrgFee() - book.getFee() > 0.001) {
                holder.tvOrgPrice.setText(context.getString(R.string.book_detail_yuan) + book.getOrgFee() + context.getString(R.string.book_per_day));
                // Adds strike-through to the paint's existing flags.
                holder.tvOrgPrice.setPaintFlags(holder.tvOrgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvOrgPrice.setVisibility(View.VISIBLE);

                // A fee within 0.001 of zero counts as free: the current price is hidden and the
                // free label appears beside the struck-through original.
                if (book.getFee() > -0.001 && book.getFee() < 0.001) {
                    holder.tvPrice.setVisibility(View.GONE);
                    holder.tvFree.setVisibility(View.VISIBLE);
                } else {
                    holder.tvPrice.setText(context.getString(R.string.book_detail_yuan) + book.getFee() + context.getString(R.string.book_per_day));
                    // Clears the strike-through flag so the current price is drawn without
                    // strike-through.
                    holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvFree.setVisibility(View.GONE);
                }
            } else {
                // With no discount, for example a null original filled from a fee of 0, only the
                // free label appears; a nonzero fee shows just the plain current price.
                if (book.getFee() > -0.001 && book.getFee() < 0.001) {
                    holder.tvOrgPrice.setVisibility(View.GONE);
                    holder.tvPrice.setVisibility(View.GONE);
                    holder.tvFree.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOrgPrice.setVisibility(View.GONE);
                    holder.tvPrice.setText(context.getString(R.string.book_detail_yuan) + book.getFee() + context.getString(R.string.book_per_day));
                    holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvFree.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while binding hides the whole price block instead of leaving values from
            // a recycled row on screen.
            holder.tvOrgPrice.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvFree.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvAuthor)
        TextView tvAuthor;
        @BindView(R.id.tvOrgPrice)
        TextView tvOrgPrice;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvFree)
        TextView tvFree;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
