/*
 * Fills a list adapter with one row per book order, showing date, cover, title, author, total and
 * a daily fee. Rows are recycled through a ViewHolder stored as the view tag. Each row gets an
 * OrderClickListener bound to its order, which forwards taps on two row areas to the optional
 * actionListener. The fee area shows one of several states chosen from fee and orgFee: hidden,
 * free, plain price, or a struck-through original price beside either the new price or the free
 * label.
 */
package com.tornenia.android.personal.mbook;

import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.CoverSizeHelper;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.BookOrderDTO;

import java.util.Date;
import java.util.List;

/**
 * 当前借阅adapter
 */
public final class MyBorrowAdapter extends BaseAdapter {
    /**
     * Holds the row's views after ButterKnife fills them, so a recycled row skips the id lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvBookName)
        TextView tvBookName;
        @BindView(R.id.tvAuthor)
        TextView tvAuthor;
        @BindView(R.id.tvTotalFee)
        TextView tvTotalFee;
        @BindView(R.id.rlBreakage)
        RelativeLayout rlBreakage;
        @BindView(R.id.rlQRCode)
        RelativeLayout rlQRCode;
        @BindView(R.id.tvOrgPrice)
        TextView tvOrgPrice;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvFree)
        TextView tvFree;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /** 按钮监听器 */
    final class OrderClickListener implements View.OnClickListener {
        private BookOrderDTO order;
        /**
         * @param order 该监听器对应的order
         */
        public OrderClickListener(BookOrderDTO order) {
            this.order = order;
        }
        /**
         * Dispatches by the clicked view's id: rlBreakage reports onReturnAction and rlQRCode
         * reports onDetailAction, both with this listener's order; other ids are ignored.
         */
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlBreakage:
                    // actionListener may be left unset, in which case taps do nothing.
                    if (actionListener != null) {
                        actionListener.onReturnAction(order);
                    }
                    break;
                case R.id.rlQRCode:
                    if (actionListener != null) {
                        actionListener.onDetailAction(order);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    private LayoutInflater        inflater;
    private List<BookOrderDTO>    orders;
    private BaseActivity          activity;
    /**
     * 事件监听对象
     */
    BookOrderActionListener       actionListener;
    public MyBorrowAdapter(BaseActivity activity, List<BookOrderDTO> orders) {
        this.activity = activity;
        // The caller's list is kept by reference, so later changes to it show up after
        // notifyDataSetChanged.
        this.orders = orders;
        inflater = LayoutInflater.from(activity);
    }
    @Override
    public final int getCount() {
        return orders.size();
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
        View view;
        ViewHolder holder;
        // Only a tagged view is reused; rows returned from the failure path carry no tag and are
        // inflated afresh.
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }else {
            view = inflater.inflate(R.layout.my_borrow_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // Any exception stops filling the row at that point, and a freshly inflated, untagged row is
        // returned instead.
        try {
            BookOrderDTO order = orders.get(position);
            // Date(long) reads addTime as milliseconds since the epoch.
            holder.tvTime.setText(StringUtils.formatDate(new Date(order.getAddTime())));
            CoverSizeHelper.fitGridCoverSize(activity, 4, holder.ivCover);
            activity.appComponent.imageLoader.displayImage(order.getCoverImage(), holder.ivCover, activity.appComponent.displayOptions);
            holder.tvBookName.setText(order.getBookName());
            holder.tvAuthor.setText(order.getAuthor());
            holder.tvTotalFee.setText(activity.getString(R.string.book_detail_yuan) + StringUtils.formatPrice(order.getOrderPrice()));
            // A new listener is made on every bind, replacing the one left on the row by its
            // previous order.
            OrderClickListener listener = new OrderClickListener(order);
            holder.rlBreakage.setOnClickListener(listener);
            holder.rlQRCode.setOnClickListener(listener);
            // Without a fee, all three price views are hidden and the row is returned early,
            // before the discount logic reads the fee.
            if (order.getFee() == null) {
                holder.tvOrgPrice.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvFree.setVisibility(View.GONE);
                return view;
            }
            // A missing original fee is filled with the current fee, so the difference below is 0
            // and the row counts as undiscounted; this also writes into the order object.
            if (order.getOrgFee() == null) {
                order.setOrgFee(order.getFee());
            }
            // The comparison uses a 0.001 tolerance: orgFee 2.0 and fee 1.5 give 0.5, so the
            // struck-through original is shown beside the new price; orgFee 1.5 and fee 1.5 fall
            // to the else branch.
            if ((order.getOrgFee() - order.getFee() > 0.001)) {
                // 有活动
                holder.tvOrgPrice.setText(activity.getString(R.string.book_detail_yuan) + order.getOrgFee() + activity.getString(R.string.book_per_day));
                // Adds strike-through to the paint's existing flags. tvPrice clears its own
                // strike-through because rows are recycled.
                holder.tvOrgPrice.setPaintFlags(holder.tvOrgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvOrgPrice.setVisibility(View.VISIBLE);
                // A fee within 0.001 of zero counts as free, so a fee of 0.0 shows the free label
                // rather than a price of 0.
                if (order.getFee() > -0.001 && order.getFee() < 0.001) {
                    holder.tvPrice.setVisibility(View.GONE);
                    holder.tvFree.setVisibility(View.VISIBLE);
                } else {
                    holder.tvPrice.setText(activity.getString(R.string.book_detail_yuan) + order.getFee() + activity.getString(R.string.book_per_day));
                    holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvFree.setVisibility(View.GONE);
                }
            }else {
                if (order.getFee() > -0.001 && order.getFee() < 0.001) {
                    // 免费
                    holder.tvOrgPrice.setVisibility(View.GONE);
                    holder.tvPrice.setVisibility(View.GONE);
                    holder.tvFree.setVisibility(View.VISIBLE);
                } else {
                    // 收费
                    holder.tvOrgPrice.setVisibility(View.GONE);
                    holder.tvPrice.setText(activity.getString(R.string.book_detail_yuan) + order.getFee() + activity.getString(R.string.book_per_day));
                    holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvFree.setVisibility(View.GONE);
                }
            }
        }
        catch(Exception e) {
            // The error is logged with the position before the blank row replaces the half-filled
            // one.
            Log.e("MyBorrowAdapter", "failed to bind order at " + position, e);
            view = inflater.inflate(R.layout.my_borrow_list_item, null);
        }
        return view;
    }
}
