/*
 * Shows a member's charge log as list rows. getView reuses a row and its tagged ViewHolder when it
 * can. It then writes the type name, detail, formatted pay time, a signed amount and an optional
 * bonus line from the DTO at that position. Amounts pass through AmountSign.applySign, so certain
 * log types appear negative.
 */
package com.tornenia.android.personal.chargedetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.MemberChargeLogDTO;

import java.util.Date;
import java.util.List;

public final class MyCunsumeAdapter extends BaseAdapter {

    private BaseActivity activity;
    private List<MemberChargeLogDTO> items;
    private LayoutInflater inflater;


    public MyCunsumeAdapter(BaseActivity activity, List<MemberChargeLogDTO> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the list entry; getView reads the entry straight
        // from items.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A recycled view that has no tag is treated like no view at all, so it is re-inflated and
        // given a fresh holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.my_consume_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            MemberChargeLogDTO item = items.get(position);

            viewHolder.tvType.setText(item.getTypeName());
            viewHolder.tvDetail.setText(item.getDetail());
            viewHolder.tvTime.setText(StringUtils.formatDateTime(new Date(item.getPayTime())));

            // Type 3 with an order price of 12.5 gives -12.5, which is then formatted and followed
            // by the charge_yuan text.
            double amount = AmountSign.applySign(item.getType(), item.getOrderPrice());
            viewHolder.tvOrderPrice.setText(StringUtils.formatPrice(amount) + activity.getString(R.string.charge_yuan));

            // Both branches set visibility because rows are reused; without the GONE branch a row
            // could keep a bonus line from an earlier item.
            if (item.getBonusPrice() > 0) {
                viewHolder.tvBonus.setVisibility(View.VISIBLE);
                viewHolder.tvBonus.setText(activity.getString(R.string.bonus_consume) + StringUtils.formatPrice(item.getBonusPrice()) + activity.getString(R.string.charge_yuan));
            } else {
                viewHolder.tvBonus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while filling the row blanks every text and hides the bonus line, so
            // no text from a reused row stays behind.
            viewHolder.tvType.setText("");
            viewHolder.tvDetail.setText("");
            viewHolder.tvTime.setText("");
            viewHolder.tvOrderPrice.setText("");
            viewHolder.tvBonus.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.tvType) TextView tvType;
        @BindView(R.id.tvDetail) TextView tvDetail;
        @BindView(R.id.tvTime) TextView tvTime;
        @BindView(R.id.tvOrderPrice) TextView tvOrderPrice;
        @BindView(R.id.tvBonus) TextView tvBonus;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
