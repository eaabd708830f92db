/*
 * Renders each returned book order as a list row showing the borrow and return dates, cover,
 * title, author, fee label and amount, day count and per-day price. getView reuses a recycled row
 * through the holder kept in its tag, then fills every field from the order at that position. The
 * price views are shown or hidden depending on whether the fee is missing, lower than an original
 * fee, or zero. The order list is held by reference, so its owner changes the list and then calls
 * notifyDataSetChanged.
 */
package com.tornenia.android.personal.mbook;

import android.graphics.Paint;
import android.util.Log;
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
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.BookOrderDTO;

import java.util.Date;
import java.util.List;

public final class MyReturnAdapter extends BaseAdapter {
    /**
     * MyReturnFragment passes its own orders list here, so rows follow its additions and clears
     * once it calls notifyDataSetChanged.
     */
    private List<BookOrderDTO> orders;
    private LayoutInflater inflater;
    private BaseActivity activity;

    public MyReturnAdapter(BaseActivity activity, List<BookOrderDTO> orders) {
        this.activity = activity;
        this.orders = orders;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return this.orders.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the order; the fragment's click handler reads
        // orders.get(position) itself.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyReturnAdapter.ViewHolder holder;
        // A recycled view is reused only when its tag holds a holder; otherwise a new row is
        // inflated and bound once.
        if (convertView != null && convertView.getTag() != null) {
            holder = (MyReturnAdapter.ViewHolder)convertView.getTag();
        } else {
            // With a null parent, the layout_ attributes on the row's root element are not
            // applied.
            convertView = this.inflater.inflate(R.layout.my_return_list_item, (ViewGroup)null);
            holder = new MyReturnAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Any exception during binding is logged, and the partly filled row is still returned, so
        // one malformed order does not stop the list from drawing.
        try {
            BookOrderDTO order = this.orders.get(position);
            // Both timestamps go through Date(long), so they are read as milliseconds since the
            // epoch.
            Date startReadDate = new Date(order.getAddTime());
            String startReadDateStr = StringUtils.formatDate(startReadDate);
            holder.tvTime.setText("借：" + startReadDateStr);
            Date endReadDate = new Date(order.getReturnTime());
            String endReadDateStr = StringUtils.formatDate(endReadDate);
            holder.tvReturnTime.setText("还：" + endReadDateStr);
            // The cover view is sized through CoverSizeHelper, with 4 as its count argument,
            // before the image loader draws into it.
            CoverSizeHelper.fitGridCoverSize(this.activity, 4, holder.ivCover);
            this.activity.appComponent.imageLoader.displayImage(order.getCoverImage(), holder.ivCover, this.activity.appComponent.displayOptions);
            holder.tvBookName.setText(order.getBookName());
            holder.tvAuthor.setText(order.getAuthor());
            String label;
            // An order with no related order code gets the total_fee label, and one with a related
            // code gets the destroy_cost label.
            if (StringUtils.isEmpty(order.getRelatedOrderCode())) {
                label = this.activity.getString(R.string.total_fee);
                holder.tvFeeType.setText(label);
            } else {
                label = this.activity.getString(R.string.destroy_cost);
                holder.tvFeeType.setText(label);
            }

            // A null order price leaves tvTotalFee blank; otherwise the yuan prefix is joined to
            // StringUtils.formatPrice of the value.
            label = order.getOrderPrice() == null ? "" : this.activity.getString(R.string.book_detail_yuan) + StringUtils.formatPrice(order.getOrderPrice().doubleValue());
            holder.tvTotalFee.setText(label);
            String valueText;
            // Null, zero and negative day counts all show as 0天; days = 7 shows 7天.
            if (order.getDays() != null && order.getDays() > 0) {
                valueText = order.getDays() + "天";
                holder.tvTotalDays.setText(valueText);
            } else {
                valueText = "0天";
                holder.tvTotalDays.setText(valueText);
            }

            // label now holds the per-day suffix appended to both price texts below.
            label = this.activity.getString(R.string.book_per_day);
            // With no fee at all, all three price views are hidden and the row returns early.
            if (order.getFee() == null) {
                holder.tvOrgPrice.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvFree.setVisibility(View.GONE);
                return convertView;
            }
            // A missing original fee is set to the fee on the order object itself, so the discount
            // test below sees a zero gap.
            if (order.getOrgFee() == null) {
                order.setOrgFee(order.getFee());
            }

            // 原价高于现价时显示划线原价
            if (order.getOrgFee() - order.getFee() > 0.001D) {
                // A discount counts only when the original fee exceeds the fee by more than 0.001.
                // For example, orgFee 0.5 and fee 0.0 strike out 0.5 and then show tvFree.
                valueText = this.activity.getString(R.string.book_detail_yuan) + order.getOrgFee() + label;
                holder.tvOrgPrice.setText(valueText);
                // Adds strike-through to the paint's existing flags.
                holder.tvOrgPrice.setPaintFlags(holder.tvOrgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvOrgPrice.setVisibility(View.VISIBLE);
                // Fees within 0.001 of zero count as free, so tvFree takes tvPrice's place.
                if (order.getFee() > -0.001D && order.getFee() < 0.001D) {
                    holder.tvPrice.setVisibility(View.GONE);
                    holder.tvFree.setVisibility(View.VISIBLE);
                } else {
                    valueText = this.activity.getString(R.string.book_detail_yuan) + order.getFee() + label;
                    holder.tvPrice.setText(valueText);
                    // Clears the strike-through flag, because this view may be a recycled one.
                    holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvFree.setVisibility(View.GONE);
                }
            } else if (order.getFee() > -0.001D && order.getFee() < 0.001D) {
                // No discount and a zero fee: only the free marker is shown.
                holder.tvOrgPrice.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvFree.setVisibility(View.VISIBLE);
            } else {
                // No discount and a nonzero fee: only tvPrice is shown. The Double fee is
                // concatenated directly, so 2.0 prints as 2.0 rather than through formatPrice.
                holder.tvOrgPrice.setVisibility(View.GONE);
                valueText = this.activity.getString(R.string.book_detail_yuan) + order.getFee() + label;
                holder.tvPrice.setText(valueText);
                holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvFree.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.w("MyReturnAdapter", "Failed to bind order row at position " + position, e);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvReturnTime)
        TextView tvReturnTime;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvBookName)
        TextView tvBookName;
        @BindView(R.id.tvAuthor)
        TextView tvAuthor;
        @BindView(R.id.tvFeeType)
        TextView tvFeeType;
        @BindView(R.id.tvTotalFee)
        TextView tvTotalFee;
        @BindView(R.id.tvTotalDays)
        TextView tvTotalDays;
        @BindView(R.id.tvOrgPrice)
        TextView tvOrgPrice;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvFree)
        TextView tvFree;

        public ViewHolder(View view) {
            // ButterKnife.bind fills the annotated fields through
            // MyReturnAdapter$ViewHolder_ViewBinding; the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

}
